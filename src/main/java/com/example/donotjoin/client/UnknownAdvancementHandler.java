/*
 * Builds an UnknownAdvancementToast from the given texts and hands it to the client's toast
 * handler, skipping this when f_91074_ is null.
 */
package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;

public final class UnknownAdvancementHandler {

    private UnknownAdvancementHandler() {
    }

    public static void show(String title, String description) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Here nothing is queued and the texts are dropped, not kept for later.
        if (minecraft.f_91074_ == null) {
            return;
        }

        minecraft.m_91300_()
                .m_94922_(new UnknownAdvancementToast(title, description));
    }
}

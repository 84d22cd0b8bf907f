/*
 * Sends one fixed text to the in-game GUI the first time show is called. Later calls do nothing
 * until hide resets the flag. The send goes through execute, so it runs on the client thread.
 */
package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class MissingSkinOverlay {

    private static boolean shown = false;

    public static void show() {
        if (shown) return;
        shown = true;

        Minecraft.m_91087_().execute(() ->
                Minecraft.m_91087_().f_91065_.m_93076_()
                        .m_93785_(Component.m_237113_("<player79> check your skin."))
        );
    }

    public static void hide() {
        shown = false;
    }
}

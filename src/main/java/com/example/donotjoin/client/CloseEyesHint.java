/*
 * Sends the close-eyes hint to chat once, at the end of a client tick where both client fields are
 * set. The static shown flag blocks repeats, and it is cleared on any tick where either field is
 * null, so the hint comes back the next time both are set.
 */
package com.example.donotjoin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CloseEyesHint {

    private static boolean shown = false;

    private CloseEyesHint() {}

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {

        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91073_ != null && mc.f_91074_ != null) {

            // Checked only inside the non-null branch, so the reset in the else branch still runs
            // on every tick spent outside a world.
            if (shown) return;

            shown = true;

            mc.f_91074_.m_5661_(
                    Component.m_237113_("Hold C to Close Your Eyes"),
                    false
            );

        } else {

            // Reset hint when leaving world
            shown = false;

        }
    }
}

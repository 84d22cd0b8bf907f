/*
 * Plays the corrupted click sound whenever a mouse button is pressed on a screen while
 * UICorruptionEvent reports corruption. It passes coordinates from the f_91074_ field, the MASTER
 * source, and a volume and pitch of 1. It handles the Pre phase and never cancels the event, so
 * the screen still gets the click.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.event.UICorruptionEvent;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class CorruptedUISounds {

    @SubscribeEvent
    public static void onButtonClick(ScreenEvent.MouseButtonPressed.Pre event) {

        if (!UICorruptionEvent.isCorrupted()) return;

        Minecraft mc = Minecraft.m_91087_();

        // Skipped whenever either field is null, so no sound plays then even while corruption is
        // on.
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        mc.f_91073_.m_7785_(
                mc.f_91074_.m_20185_(),
                mc.f_91074_.m_20186_(),
                mc.f_91074_.m_20189_(),
                ModSounds.UI_CLICK_CORRUPTED.get(),
                SoundSource.MASTER,
                1.0f,
                1.0f,
                false
        );
    }
}

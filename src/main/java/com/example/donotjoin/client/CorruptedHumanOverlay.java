/*
 * Shows a chase image over the HUD while CorruptedHumanEntity.CLIENT_CHASING is set and a level
 * query finds at least one CorruptedHumanEntity. The image is picked at random from three and held
 * for at least 500 ms of wall-clock time before the next pick. The current image and the swap time
 * are static and shared across frames.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.entity.CorruptedHumanEntity;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// ================= CLIENT =================

@Mod.EventBusSubscriber(
        modid = "do_not_join",
        value = Dist.CLIENT
)
public class CorruptedHumanOverlay {

    private static final ResourceLocation[] IMAGES = {
            new ResourceLocation("do_not_join", "textures/gui/corrupted_human_chase_image1.png"),
            new ResourceLocation("do_not_join", "textures/gui/corrupted_human_chase_image2.png"),
            new ResourceLocation("do_not_join", "textures/gui/corrupted_human_chase_image3.png")
    };

    private static final Random RANDOM = new Random();

    /**
     * Starts as the first image. Because nextSwap starts at 0, the first frame drawn picks a
     * random image anyway.
     */
    private static ResourceLocation current = IMAGES[0];

    private static long nextSwap = 0;

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {

        // Only show while a chase is flagged on the client.
        if (!CorruptedHumanEntity.CLIENT_CHASING) return;

        Minecraft mc = Minecraft.m_91087_();

        if (mc.f_91074_ == null) return;

        // The flag and this query must both pass. The query runs again on every frame while the
        // flag is set.
        boolean chasing = mc.f_91073_ != null
                && !mc.f_91073_.m_45976_(
                        CorruptedHumanEntity.class,
                        mc.f_91074_.m_20191_().m_82400_(64)
                ).isEmpty();

        if (!chasing) {
            return;
        }

        long time = System.currentTimeMillis();

        // The timing uses wall-clock time, so it does not depend on frame or tick rate: at 60
        // frames per second each image stays about 30 frames. A pick can repeat the previous
        // image, so with three images about a third of swaps show no change.
        if (time >= nextSwap) {

            current = IMAGES[RANDOM.nextInt(IMAGES.length)];

            nextSwap = time + 500;
        }

        RenderSystem.enableBlend();

        event.getGuiGraphics().m_280163_(
                current,
                0,
                0,
                0.0F,
                0.0F,
                mc.m_91268_().m_85445_(),
                mc.m_91268_().m_85446_(),
                mc.m_91268_().m_85445_(),
                mc.m_91268_().m_85446_()
        );

        RenderSystem.disableBlend();
    }
}

/*
 * Checks that the minecraft_2009 level changes the client and player only while the player is
 * there: HUD overlays are removed, the hand is hidden, the post shader is dropped, view bobbing is
 * off, falls do no damage and the block outline is drawn differently. Before each test the host is
 * booted again and horror events are turned off. The saved config value is put back once all tests
 * are done. Each test moves the player in through goTo and checks what the last client frame or
 * the render state shows.
 */
package com.example.donotjoin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModDimensions;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** In minecraft_2009 the HUD is stripped, the hand hidden, bobbing off, fall damage gone and the block outline old-style. */
class Minecraft2009Test {
    /**
     * Each id is checked as an "overlay minecraft:<id>" entry of the last frame; chat_panel is not
     * listed because it must stay.
     */
    private static final List<String> STRIPPED =
            List.of("hotbar", "crosshair", "player_health", "armor_level", "food_level", "air_level", "experience_bar", "jump_bar");
    /**
     * Config.horrorEvents is static, so its value from before these tests is kept here and
     * restored in restoreConfig.
     */
    private static boolean horrorEvents;

    @BeforeAll
    static void keepConfig() {
        Host.boot();
        horrorEvents = Config.horrorEvents;
    }

    @AfterAll
    static void restoreConfig() { Config.horrorEvents = horrorEvents; }

    @BeforeEach
    void boot() {
        Host.boot();
        Config.horrorEvents = false; // no timed event lands in the middle of a test
    }

    /**
     * Places the player at (0.5, y, 0.5) facing yaw 0, pitch 0, then ticks twice so the client
     * frame reflects the new level.
     */
    private static void goTo(ResourceKey<Level> key, double y) {
        Host.player.m_8999_(Host.server.m_129880_(key), 0.5, y, 0.5, 0f, 0f);
        Host.tick(2);
    }

    @Test
    void hudIsStrippedAndTheHandHiddenOnlyThere() {
        // One tick gives a first frame, so the overworld baseline has something to check.
        Host.tick(1);
        assertTrue(Host.client.lastFrame().containsAll(STRIPPED.stream().map(o -> "overlay minecraft:" + o).toList()));
        assertTrue(Host.client.f_91063_.handRendered);
        goTo(ModDimensions.MINECRAFT_2009, 64);
        List<String> frame = Host.client.lastFrame();
        STRIPPED.forEach(o -> assertFalse(frame.contains("overlay minecraft:" + o), o));
        assertTrue(frame.contains("overlay minecraft:chat_panel"));
        assertFalse(Host.client.f_91063_.handRendered);
        goTo(Level.f_46428_, 64);
        assertTrue(Host.client.lastFrame().contains("overlay minecraft:hotbar") && Host.client.f_91063_.handRendered);
    }

    @Test
    void enteringDropsThePostEffectAndBobbingUntilLeaving() {
        // Bobbing is turned on and a post shader loaded first, so entering has something to drop
        // and leaving has a value to restore.
        Host.client.f_91066_.m_231830_().m_231514_(true);
        Host.client.f_91063_.m_109128_(new ResourceLocation("minecraft", "shaders/post/invert.json"));
        goTo(ModDimensions.MINECRAFT_2009, 64);
        assertNull(Host.client.f_91063_.m_109149_());
        assertFalse(Host.client.f_91066_.m_231830_().m_231551_());
        goTo(Level.f_46428_, 64);
        assertTrue(Host.client.f_91066_.m_231830_().m_231551_());
    }

    @Test
    void fallsHurtElsewhereButNotThere() {
        // The player starts 20 blocks above the ground at 64, and 60 ticks is enough for the fall
        // to land.
        goTo(Level.f_46428_, 84);
        Host.tick(60);
        assertTrue(Host.player.m_21223_() < 20f, "a 20-block fall hurts in the overworld");
        // Health is reset to full so the second fall is measured from 20.
        Host.player.m_21153_(20f);
        goTo(ModDimensions.MINECRAFT_2009, 84);
        Host.tick(60);
        assertEquals(20f, Host.player.m_21223_());
        assertEquals(0f, Host.player.f_19789_);
    }

    @Test
    void blockOutlineIsThickAndOnTopThenTheDefaultsComeBack() {
        // Slot 0 holds the line width and slot 1 holds depth testing as 1 or 0, both read while
        // the highlight event fires.
        float[] atOutline = new float[2];
        MinecraftForge.EVENT_BUS.addListener((RenderHighlightEvent.Block e) -> {
            atOutline[0] = RenderSystem.lineWidth;
            atOutline[1] = RenderSystem.depthTest ? 1 : 0;
        });
        // Pitch 90 looks straight down, so the hit result is the block underfoot.
        Host.player.m_8999_(Host.server.m_129880_(ModDimensions.MINECRAFT_2009), 0.5, 64, 0.5, 0f, 90f);
        Host.tick(20);
        assertEquals(HitResult.Type.BLOCK, Host.client.hitResult.m_6662_(), "looking down at the ground");
        assertEquals(4f, atOutline[0], "thick lines while the outline is drawn");
        assertEquals(0f, atOutline[1], "outline drawn over everything");
        // Width 1 and depth testing on show the defaults come back after the level is drawn.
        assertEquals(1f, RenderSystem.lineWidth, "after the level");
        assertTrue(RenderSystem.depthTest, "after the level");
    }
}

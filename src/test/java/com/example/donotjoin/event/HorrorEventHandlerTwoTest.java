package com.example.donotjoin.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.entity.DoppelgangerEntity;
import com.example.donotjoin.entity.Player79StalkEntity;
import com.example.donotjoin.entity.ScopophobiaEntity;
import com.example.donotjoin.entity.TheTemplateEntity;
import com.example.donotjoin.entity.UsEntity;
import com.example.donotjoin.registry.ModDimensions;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** HorrorEventHandlerTwo's (H2 below) timer and its `/donotjoinevent` names, as the player meets them. */
class HorrorEventHandlerTwoTest {

    @BeforeEach
    void boot() {
        Host.boot();
    }

    static ServerLevel ow() { return Host.server.m_129880_(Level.f_46428_); }

    /** One tick that the handlers see at game time t. */
    static void at(long t) {
        ow().setGameTime(t - 1);
        Host.tick(1);
    }

    /** To the darkness and back: the return to the overworld restarts H2's timer and ends a close-eyes event. */
    static void hop() {
        // Both moves happen with no tick between, so the player spends no tick in the darkness.
        Host.player.m_8999_(Host.server.m_129880_(ModDimensions.THE_DARKNESS), 0.5, 66, 0.5, 0, 0);
        Host.player.m_8999_(ow(), 0.5, 64, 0.5, 0, 0);
    }

    static <T extends Entity> List<T> all(Class<T> type) {
        return ow().entityList().stream().filter(e -> type.isInstance(e) && !e.m_213877_()).map(type::cast).toList();
    }

    static double flat(Entity e) {
        // Horizontal distance only, so spawn heights do not affect the ranges checked.
        return Math.hypot(e.m_20185_() - Host.player.m_20185_(), e.m_20189_() - Host.player.m_20189_());
    }

    static boolean got(String line) { return Host.received.contains(line); }

    @Test // Back in the overworld at 1201 the next event is 8400-10799 ticks out; it fires in H2's window (9600-11999), not before.
    void timerFiresInItsWindowAfterTheFirstDelay() {
        ServerLevel ow = ow();
        boolean fired = false;
        for (int i = 0; i < 20 && !fired; i++) { // a few outcomes show nothing (no log, no template): roll again
            // Reset before each hop: 1201 + 8400 = 9601, so nothing can be due yet at 9600.
            ow.setGameTime(1201);
            hop();
            // Counts before the window, to compare with after.
            int lines = Host.received.size(), entities = ow.entityList().size();
            at(9600);
            assertEquals(lines, Host.received.size());
            assertEquals(entities, ow.entityList().size());
            at(11999);
            // A new line, a new entity or a trip out of the overworld all count as the event.
            fired = Host.received.size() > lines || ow.entityList().size() > entities || Host.player.m_9236_() != ow;
        }
        assertTrue(fired);
        // Leave no pending return or close-eyes event behind: restart the timers, then let a darkness return pass.
        ow.setGameTime(12000);
        hop();
        // An event fired at 11999 at the latest has its darkness return due by 11999 + 1200 =
        // 13199.
        at(13199);
        assertSame(ow, Host.player.m_9236_());
    }

    @Test // template, scopophobia, invisiblescopophobia: the template 70 blocks away; scopophobia 30 blocks away, the invisible one hunting the player.
    void templateAndScopophobiaAtTheirDistances() {
        assertEquals(1, Host.command("donotjoinevent template"));
        assertTrue(got("system: Triggered event: template"));
        // Within 0.01 of 70: the template's distance is fixed, not drawn from a range.
        assertEquals(70, flat(all(TheTemplateEntity.class).get(0)), 0.01);

        assertEquals(1, Host.command("donotjoinevent scopophobia"));
        ScopophobiaEntity seen = all(ScopophobiaEntity.class).get(0);
        assertEquals(30, flat(seen), 0.01);
        assertFalse(seen.isInvisibleEvent());
        assertEquals(1, Host.command("donotjoinevent invisiblescopophobia"));
        // The one from the first command is still there, so the new one is second.
        ScopophobiaEntity hunter = all(ScopophobiaEntity.class).get(1);
        assertEquals(30, flat(hunter), 0.01);
        assertTrue(hunter.isInvisibleEvent());
        // The invisible one targets the player from the start.
        assertSame(Host.player, hunter.m_5448_());
    }

    @Test // One doppelganger named as the player 25-50 blocks away; another only once it is gone.
    void doppelgangerCopiesThePlayerAndComesBackOnceGone() {
        assertEquals(1, Host.command("donotjoinevent doppelganger"));
        List<DoppelgangerEntity> clones = all(DoppelgangerEntity.class);
        assertEquals(1, clones.size());
        DoppelgangerEntity clone = clones.get(0);
        double d = flat(clone);
        assertTrue(d >= 24 && d <= 51, "distance " + d);
        // One tick for the new entity to reach the client.
        Host.tick(1);
        // The client copy shows the player's name from the synced data.
        assertTrue(Host.client.f_91073_.entityList().stream()
                .anyMatch(e -> e instanceof DoppelgangerEntity && e.m_7755_().getString().equals("Dev")));

        // With one doppelganger alive, a second command adds none.
        Host.command("donotjoinevent doppelganger");
        assertEquals(1, all(DoppelgangerEntity.class).size());
        clone.m_146870_();
        // A tick lets the removal take effect before the next command.
        Host.tick(1);
        Host.command("donotjoinevent doppelganger");
        assertEquals(1, all(DoppelgangerEntity.class).size());
        // A new instance, not the removed one back.
        assertTrue(all(DoppelgangerEntity.class).get(0) != clone);
    }

    @Test // darkness: into the_darkness on its y65 floor, back in the overworld once 1200 ticks have passed.
    void darknessSendsThePlayerAwayAndBack() {
        // The clock before the command; the 1200-tick return counts from here.
        long t = ow().m_46467_();
        assertEquals(1, Host.command("donotjoinevent darkness"));
        assertSame(Host.server.m_129880_(ModDimensions.THE_DARKNESS), Host.player.m_9236_());
        // One above the floor at Y 65.
        assertEquals(66, Host.player.m_20186_(), 1e-6);
        // One tick for the client to switch levels.
        Host.tick(1);
        assertEquals(ModDimensions.THE_DARKNESS, Host.client.f_91073_.m_46472_());
        // One tick before the return falls due.
        at(t + 1199);
        assertEquals(ModDimensions.THE_DARKNESS, Host.player.m_9236_().m_46472_());
        assertEquals(66, Host.player.m_20186_(), 1e-6, "still on the floor");
        at(t + 1200);
        assertSame(ow(), Host.player.m_9236_());
        // The client follows one tick after the server.
        Host.tick(1);
        assertEquals(Level.f_46428_, Host.client.f_91073_.m_46472_());
    }

    /** Where the structure templates (one stone block each) stand on the grass around the player. */
    static List<BlockPos> placed() {
        List<BlockPos> found = new ArrayList<>();
        // Only Y 64 is scanned, within 62 blocks each way: enough for 30-60 plus slack.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-62, 64, -62), new BlockPos(62, 64, 62)))
            if (ow().m_8055_(p).m_60713_(Blocks.f_50069_)) found.add(p);
        return found;
    }

    @Test // structure: a template lands on the surface 30-60 blocks away; then a 12000-tick cooldown.
    void structurePlacedOnceThenCoolsDown() {
        long t = 4_000_000_000_000_000_000L; // past any cooldown an earlier test left
        ow().setGameTime(t);
        assertEquals(1, Host.command("donotjoinevent structure"));
        assertEquals(1, placed().size());
        // Measured from the origin, since the player stands at 0.5, 0.5.
        double d = Math.hypot(placed().get(0).m_123341_(), placed().get(0).m_123343_());
        assertTrue(d >= 28 && d <= 62, "distance " + d);
        // 11999 ticks after the placement all twenty tries fall in the cooldown.
        ow().setGameTime(t + 11999);
        for (int i = 0; i < 20; i++) Host.command("donotjoinevent structure");
        assertEquals(1, placed().size());
        // At exactly 12000 the cooldown is over.
        ow().setGameTime(t + 12000);
        Host.command("donotjoinevent structure");
        assertEquals(2, placed().size());
    }

    @Test // usstalk, noise, falsemice: Us 25 blocks away; a voice and falsemiceonvenus heard at the player.
    void usStalksAndSoundsPlay() {
        assertEquals(1, Host.command("donotjoinevent usstalk"));
        double d = flat(all(UsEntity.class).get(0));
        // 25 blocks with 1.5 of slack.
        assertTrue(Math.abs(d - 25) <= 1.5, "distance " + d);

        Host.command("donotjoinevent noise");
        Host.command("donotjoinevent falsemice");
        Host.tick(1);
        // Accepts voice and voice2 through voice8.
        assertTrue(Host.received.stream().anyMatch(l -> l.matches("sound: do_not_join:voice[2-8]?")));
        assertTrue(got("sound: do_not_join:falsemiceonvenus"));
    }

    @Test // player79stalk: nothing without a log; with logs around, Player79Stalk beside one 40-69 (+-6) blocks away and a chat line.
    void player79StalksBesideALog() {
        Host.command("donotjoinevent player79stalk");
        assertTrue(all(Player79StalkEntity.class).isEmpty());
        // A log every 12 blocks across -78..78 leaves some in the 40-69 ring in any direction.
        for (int x = -78; x <= 78; x += 12)
            for (int z = -78; z <= 78; z += 12)
                ow().m_7731_(new BlockPos(x, 64, z), Blocks.f_49999_.m_49966_(), 3);
        // Only lines after this point are searched for the chat line.
        int lines = Host.received.size();
        Host.command("donotjoinevent player79stalk");
        Player79StalkEntity stalk = all(Player79StalkEntity.class).get(0);
        double d = flat(stalk);
        assertTrue(d >= 32 && d <= 78, "distance " + d);
        // Only the -x neighbour is checked, so the stalker must stand on that side of the log.
        assertTrue(ow().m_8055_(stalk.m_20183_().m_7918_(-1, 0, 0)).m_204336_(BlockTags.f_13106_));
        assertTrue(Host.received.subList(lines, Host.received.size()).stream().anyMatch(l -> l.startsWith("system: <player79> ")));
    }

    @Test // unknownscreenshot: a fake screenshot line in chat.
    void unknownScreenshotSaysSaved() {
        Host.command("donotjoinevent unknownscreenshot");
        assertTrue(Host.received.stream().anyMatch(l -> l.matches("system: Saved screenshot as .+\\.png")));
    }

    @Test // sandbox (the eyes tracked outside H2's window too): eyes shut < 40 ticks do nothing; >= 40 then open: jumpscare or sandbox, both seen.
    void sandboxAfterEyesClosedFortyTicks() {
        KeyMapping eyes = KeyMapping.byName("key.do_not_join.close_eyes");
        ServerLevel sandbox = Host.server.m_129880_(ModDimensions.SANDBOX);
        boolean jumpscare = false, moved = false;
        // Each long close picks one outcome at random, so up to 16 rounds to see both.
        for (int i = 0; i < 16 && !(jumpscare && moved); i++) {
            // Ends any close-eyes event from the previous round and restarts the timers.
            hop();
            Host.received.clear();
            assertEquals(1, Host.command("donotjoinevent sandbox"));
            Host.tick(1);
            assertTrue(got("actionbar: close your eyes."));
            eyes.setDown(true);
            // 20 ticks closed is under the 40-tick threshold.
            Host.tick(20);
            assertTrue(Host.player.getPersistentData().m_128471_("EyesClosed"));
            eyes.setDown(false);
            Host.tick(3);
            assertSame(ow(), Host.player.m_9236_());
            assertFalse(got("sound: do_not_join:close_your_eyes"));
            eyes.setDown(true);
            // 42 ticks closed passes the 40-tick threshold.
            Host.tick(42);
            eyes.setDown(false);
            Host.tick(3);
            if (Host.player.m_9236_() == sandbox) {
                moved = true;
                assertFalse(got("sound: do_not_join:close_your_eyes"));
                // An opaque black fill over the whole window.
                String cover = "fill 0 0 " + Host.client.m_91268_().m_85445_() + " " + Host.client.m_91268_().m_85446_() + " #ff000000";
                assertTrue(Host.client.lastFrame().contains(cover));
                Host.tick(15);
                assertTrue(Host.client.lastFrame().contains(cover), "still covered 15-17 ticks after the teleport");
                Host.tick(5); // the cover is lifted 20 ticks after the teleport
                assertFalse(Host.client.lastFrame().stream().anyMatch(l -> l.endsWith("#ff000000")));
                assertEquals(65, Host.player.m_20186_(), 1e-6, "standing on the sandbox floor");
            } else {
                jumpscare = true;
                assertTrue(got("sound: do_not_join:close_your_eyes"));
                assertTrue(Host.client.lastFrame().contains("blit do_not_join:textures/gui/close_your_eyes.png"));
            }
        }
        assertTrue(jumpscare && moved);
        // Takes the player from the sandbox back to the overworld, with no close-eyes event left,
        // for later tests.
        hop();
    }
}

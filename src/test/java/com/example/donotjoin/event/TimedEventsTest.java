package com.example.donotjoin.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.SilencePacket;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The timed and triggered server events, as the player meets them. */
class TimedEventsTest {

    private ServerLevel overworld;

    @BeforeEach
    void boot() {
        Host.boot();
        overworld = Host.server.m_129880_(Level.f_46428_);
        ModNetwork.sendToPlayer(new SilencePacket(-1), Host.player); // an earlier test's silence window ends
    }

    private static Entity first(ServerLevel level, Set<EntityType<?>> types) {
        // The first match in iteration order, or null when none.
        for (Entity e : level.m_8583_()) if (types.contains(e.m_6095_())) return e;
        return null;
    }

    private static double flat(Entity a, Entity b) {
        return Math.hypot(a.m_20185_() - b.m_20185_(), a.m_20189_() - b.m_20189_());
    }

    private static long count(String prefix) {
        return Host.received.stream().filter(s -> s.startsWith(prefix)).count();
    }

    // Cave ambush: a player at Y<=45 in the overworld meets a cave mob 12-35 blocks off; on the surface never.
    @Test
    void caveAmbushOnlyUnderground() {
        // The cave spans -36..36 at Y 40-41 around the player's column.
        for (int x = -36; x <= 36; x++)
            for (int z = -36; z <= 36; z++)
                for (int y = 40; y <= 41; y++) overworld.m_7731_(new BlockPos(x, y, z), Blocks.f_50016_.m_49966_(), 3);
        Set<EntityType<?>> cave = Set.of(ModEntities.FORGOTTEN.get(), ModEntities.THE_DANGLER.get(),
                ModEntities.THE_SPLIT.get(), ModEntities.NOT_SEEN.get());
        // On the surface (y64): 100 five-second checks, nothing comes.
        for (int i = 0; i < 100; i++) {
            // Each single tick after this assignment counts as one five-second check, so 100 ticks
            // stand for 100 checks.
            Host.player.f_19797_ = 99;
            Host.tick(1);
        }
        assertEquals(null, first(overworld, cave));
        // Y 40 is under the Y 45 limit.
        Host.player.m_8999_(overworld, 0.5, 40, 0.5, 0, 0);
        Entity mob = null;
        for (int i = 0; i < 400 && mob == null; i++) {
            Host.player.f_19797_ = 99;
            Host.tick(1);
            mob = first(overworld, cave);
        }
        assertNotNull(mob, "no cave mob in 400 checks");
        double d = flat(mob, Host.player);
        // 11-36 is the 12-35 range with a block of slack.
        assertTrue(d >= 11 && d <= 36, "distance " + d);
    }

    // Standing by the old village's bell (its start is chunk 21,0), the player meets an OutCast 20-35 blocks off, with
    // its sound.
    @Test
    void outCastNearBell() {
        // Chunk 21 spans x 336-351, so the bell at x 344 lies in it.
        assertEquals(Blocks.f_50680_, overworld.m_8055_(new BlockPos(344, 64, 8)).m_60734_());
        // Two blocks east of the bell.
        Host.player.m_8999_(overworld, 346.5, 64, 8.5, 0, 0);
        Set<EntityType<?>> outcast = Set.of(ModEntities.OUTCAST.get());
        Entity mob = null;
        for (int i = 0; i < 9000 && mob == null; i++) {
            Host.tick(1);
            mob = first(overworld, outcast);
        }
        assertNotNull(mob, "no OutCast in 9000 ticks");
        double d = flat(mob, Host.player);
        assertTrue(d >= 19 && d <= 36, "distance " + d);
        assertTrue(Host.received.contains("sound: do_not_join:outcast_spawn"), Host.received.toString());
    }

    // Nightmare: waking in the overworld sometimes (25%) lands the player on safe ground in minecraft_2009 or grasslands.
    @Test
    void nightmareOnWaking() {
        BlockPos bed = new BlockPos(0, 64, 0);
        overworld.m_8615_(13000); // night
        // At 25% per waking, 60 misses in a row is 0.75^60, about 3e-8.
        for (int i = 0; i < 60 && Host.player.m_9236_() == overworld; i++) {
            assertEquals(null, Host.player.m_7720_(bed));
            Host.player.m_6145_(true, true);
        }
        var key = Host.player.m_9236_().m_46472_();
        assertTrue(key == ModDimensions.MINECRAFT_2009 || key == ModDimensions.GRASSLANDS, key.toString());
        BlockPos feet = Host.player.m_20183_();
        assertTrue(Host.player.m_9236_().m_8055_(feet.m_7495_()).m_280296_(), "ground under " + feet);
        assertTrue(Host.player.m_9236_().m_8055_(feet).m_60795_(), "feet in a block at " + feet);
    }

    private boolean clickSounds() {
        long before = count("sound: do_not_join:uiclickcorrupted");
        Host.client.mouseClick(10, 10, 0);
        return count("sound: do_not_join:uiclickcorrupted") > before;
    }

    // UI corruption: from game time 48000 on, a 200-tick window every 48000 ticks in which screen clicks sound corrupted.
    @Test
    void uiCorruptionWindow() {
        Config.horrorEvents = false; // the jump in game time would make a timed horror event (e.g. silence) due
        Host.client.m_91152_(new TitleScreen(false, new LogoRenderer()));
        assertFalse(clickSounds());
        // From this jump, clicks sound 2 and 200 ticks in but not 202.
        long t = 1L << 40;
        overworld.setGameTime(t);
        Host.tick(2);
        assertTrue(clickSounds());
        Host.tick(198);
        assertTrue(clickSounds());
        Host.tick(2);
        assertFalse(clickSounds());
        overworld.setGameTime(t + 47000);
        Host.tick(1);
        assertFalse(clickSounds());
        // 48100 is 100 ticks into the next window, 48000 after the first.
        overworld.setGameTime(t + 48100);
        Host.tick(1);
        assertTrue(clickSounds());
        // Lets the window run out before the screen closes.
        Host.tick(200);
        Host.client.m_91152_(null);
        Config.horrorEvents = true;
    }

    // Fake join: 6000 ticks after login "player79 joined the game", its tab-list row, then 26 lines from player79.
    @Test
    void player79FakeJoin() {
        boolean events = Config.horrorEvents;
        Config.horrorEvents = false; // no timed horror event in between
        try {
            // One tick short of the 6000 after login.
            Host.tick(5999);
            assertFalse(Host.received.stream().anyMatch(s -> s.contains("player79 joined the game")));
            Host.tick(1);
            assertTrue(Host.received.contains("system: player79 joined the game"), Host.received.toString());
            // Held for one tick only; the frame then must show the fake player's name.
            Host.client.f_91066_.f_92099_.setDown(true);
            Host.tick(1);
            assertTrue(Host.client.lastFrame().contains("text player79"), Host.client.lastFrame().toString());
            Host.client.f_91066_.f_92099_.setDown(false);
            // Up to 3200 ticks for the 26 lines, then 200 more to show no 27th comes.
            for (int i = 0; i < 3200 && count("system: <player79> ") < 26; i++) Host.tick(1);
            Host.tick(200);
            assertEquals(26, count("system: <player79> "), Host.received.toString());
        } finally {
            Config.horrorEvents = events;
        }
    }

    private String reply(String said) {
        Host.chat(said);
        // The reply comes within 101 ticks; the last player79 line is taken as the answer.
        Host.tick(101);
        List<String> lines = Host.received.stream().filter(s -> s.startsWith("system: <player79> ")).toList();
        return lines.get(lines.size() - 1).substring("system: <player79> ".length());
    }

    // Chat replies: player79 answers by keyword ("hi" only as a word), and "come to me" brings a Player79 about 30 blocks off.
    @Test
    void player79ChatReplies() {
        assertTrue(List.of("hello.", "I've been here.", "you noticed me.", "don't look behind you.").contains(reply("hi there")));
        assertTrue(List.of("always.", "yes.", "even now.", "i never stopped.", "look and see.").contains(reply("are you watching me")));
        assertTrue(List.of("turn around.", "don't.", "nothing... yet.", "i'm waiting.", "keep facing forward.").contains(reply("what is behind me")));
        // Starts with the §k formatting code.
        assertTrue(reply("which way is this").startsWith("§k"));
        Host.chat("come to me");
        assertTrue(Host.received.contains("system: <player79> i'm coming..."), Host.received.toString());
        Set<EntityType<?>> p79 = Set.of(ModEntities.PLAYER79.get());
        Entity mob = null;
        int ticks = 0;
        while (mob == null && ticks++ < 80) {
            Host.tick(1);
            mob = first(overworld, p79);
        }
        assertNotNull(mob);
        // It arrives no sooner than 58 ticks after the message and within 80.
        assertTrue(ticks >= 58, "came after " + ticks);
        assertEquals(30, flat(mob, Host.player), 1.0);
    }

    // Testificate: every villager joining a level is named TESTIFICATE, name shown; its client copy too.
    @Test
    void villagersAreTestificates() {
        Entity villager = EntityType.f_20492_.m_20615_(overworld);
        villager.m_7678_(3.5, 64, 3.5, 0, 0);
        overworld.m_7967_(villager);
        // One tick for the name to be set and the client copy to appear.
        Host.tick(1);
        assertEquals("TESTIFICATE", villager.m_7770_().getString());
        assertTrue(villager.m_20151_());
        Entity copy = null;
        for (Entity e : Host.client.f_91073_.entityList()) if (e.m_20148_().equals(villager.m_20148_())) copy = e;
        assertNotNull(copy);
        assertEquals("TESTIFICATE", copy.m_7755_().getString());
    }
}

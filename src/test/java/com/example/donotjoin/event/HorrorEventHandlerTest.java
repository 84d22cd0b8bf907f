package com.example.donotjoin.event;

import static org.junit.jupiter.api.Assertions.*;

import com.example.donotjoin.entity.*;
import com.example.donotjoin.network.SilencePacket;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModSounds;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** HorrorEventHandler's timer and every name it takes, run as the player's command (H1, H2, H3 below: HorrorEventHandler,
 *  ...Two, ...Three). */
class HorrorEventHandlerTest {

    // ---- shared with CommandsAndConfigTest (same package)

    static ServerLevel ow() { return Host.server.m_129880_(Level.f_46428_); }

    static ServerPlayer p() { return Host.player; }

    /** Fresh game whose handlers hold no due work from earlier tests: a tick far ahead in each
     *  handler's window lets every stale timer expire (in a cave, so no timed event starts new work),
     *  then a clean server starts (game time 0), and a silence left on the client runs out. */
    static void fresh() {
        Host.boot();
        // At y40 the player counts as in a cave, so no timed event starts.
        p().m_6021_(0.5, 40, 0.5);
        // These are 2400 apart, so one tick lands in each handler's window: 50,000,000 is in
        // window 20833 (H2's), then come H3's and H1's.
        for (long t : new long[]{50_000_000, 50_002_400, 50_004_800}) at(t);
        Host.boot();
        // 110 ticks covers a 100-tick silence.
        for (int i = 0; i < 110 && SilencePacket.isSilenced(); i++) Host.tick(1);
    }

    /** One game tick whose handlers see game time t. */
    static void at(long t) {
        // Set one short because the tick advances the time before the handlers see it.
        ow().setGameTime(t - 1);
        Host.tick(1);
    }

    /** The player's /donotjoinevent command; checks the answer for a known name. */
    static void cmd(String name) {
        Host.received.clear();
        assertEquals(1, Host.command("donotjoinevent " + name));
        // The message supplier is only built on failure.
        assertTrue(Host.received.contains("system: Triggered event: " + name), Host.received::toString);
    }

    static <T extends Entity> List<T> near(Class<T> type) {
        // Overworld entities within 100 blocks of the player's box.
        return ow().m_45976_(type, p().m_20191_().m_82400_(100));
    }

    static double flat(Entity e) {
        return Math.hypot(e.m_20185_() - p().m_20185_(), e.m_20189_() - p().m_20189_());
    }

    /** How far along the player's back e stands (1 = straight behind). */
    static double behind(Entity e) {
        Vec3 look = p().m_20154_();
        // Horizontal look dotted with the unit direction to e, then negated: 1 is straight behind,
        // 0 is to the side and -1 is straight ahead.
        return -(look.f_82479_ * (e.m_20185_() - p().m_20185_()) + look.f_82481_ * (e.m_20189_() - p().m_20189_())) / flat(e);
    }

    static void fillInventory() {
        for (int i = 0; i < 36; i++) p().m_150109_().f_35974_.set(i, new ItemStack(Items.f_42453_));
    }

    static long corrupted() {
        return p().m_150109_().f_35974_.stream().filter(s -> s.m_41786_().getString().equals("§kcorrupted§r")).count();
    }

    /** Anything an event leaves: a line or sound to the player, a mob, darkness, a renamed item, a trip. */
    static boolean happened() {
        // Any one of these counts, so an event that leaves none of them reads as not fired.
        return !Host.received.isEmpty() || ow().entityList().stream().anyMatch(e -> !(e instanceof Player))
                || p().m_21023_(MobEffects.f_216964_) || corrupted() > 0 || p().m_9236_() != ow();
    }

    /** In a cave, the window's handler sets its timer again from t (H1: 6000-7999 ticks). */
    static void caveTick(long t) {
        p().m_6021_(0.5, 40, 0.5);
        at(t);
        // Back on the surface, so later ticks are not in a cave.
        p().m_6021_(0.5, 64, 0.5);
    }

    /** Surface tick at t: did an event fire? */
    static boolean fires(long t) {
        // Cleared first, so only this tick's lines count.
        Host.received.clear();
        at(t);
        return happened();
    }

    @BeforeEach
    void boot() {
        fresh();
    }

    // Windows 0,3,6,9.. of 2400 ticks are H1's (7200-tick cycle).
    @Test
    void timerFiresAfterItsDelayOnlyInItsWindowAndWaitsInCaves() {
        fillInventory();
        boolean fired = false;
        // Rounds of 21600 ticks, three 7200-tick cycles, keep each offset in the same window. Up
        // to ten rounds, because the delay is random.
        for (long a = 0; a < 10 * 21600 && !fired; a += 21600) {
            p().m_6074_();                       // dead in the window: the timer is dropped;
            ow().setGameTime(a + 1270);
            Host.tick(25);                       // alive again: first sighting, next at a+7291..a+9295
            assertTrue(p().m_6084_());
            assertFalse(fires(a + 7280), "before the 6000-tick delay");
            assertFalse(fires(a + 9700), "due, but in H2's window");
            // a+9500 is still window 3, H1's, so the cave resets the timer from here.
            caveTick(a + 9500);                  // in a cave: pushed to a+15500..
            assertFalse(fires(a + 9501), "paused in the cave");
            fired = fires(a + 21700);            // due (next window of H1's)
        }
        assertTrue(fired);
    }

    // "run" and a DontLook 60 blocks behind, facing the player; again once its 400-tick window is over.
    @Test
    void dontLookSpawnsBehindAndComesAgainAfterItsWindow() {
        // Time 100 is in window 0, H1's.
        at(100);
        cmd("run");
        assertTrue(Host.received.contains("system: run"));
        DontLookEntity d = near(DontLookEntity.class).get(0);
        assertEquals(60, flat(d), 1.5);
        assertTrue(behind(d) > 0.95, "behind: " + behind(d));
        Vec3 look = d.m_20154_();
        // It faces the player: its look dotted with the unit direction to the player exceeds 0.99.
        assertTrue((look.f_82479_ * (p().m_20185_() - d.m_20185_()) + look.f_82481_ * (p().m_20189_() - d.m_20189_())) / flat(d) > 0.99);
        cmd("dontlook");                       // its window is still open: nothing new
        assertFalse(Host.received.contains("system: run"));
        d.m_146870_();
        // The spawn came near time 100, so its 400-tick window is over by 600.
        at(600);                               // window over: released
        cmd("dontlook");
        assertTrue(Host.received.contains("system: run"));
        assertEquals(1, near(DontLookEntity.class).size());
    }

    // DontLook's jumpscare turns the player's own view onto its head, as the server aims it.
    @Test
    void dontLookJumpscareTurnsThePlayersView() {
        p().m_146922_(90);
        cmd("run");
        DontLookEntity d = near(DontLookEntity.class).get(0);
        d.m_6021_(p().m_20185_() - 2, p().m_20186_(), p().m_20189_());
        for (int i = 0; i < 220 && !d.isJumpscare(); i++) Host.tick(1);
        assertTrue(d.isJumpscare() && p().m_146909_() < -30, "aimed up at its head: " + p().m_146909_());
        // The client's view matches the server's within 1e-3.
        assertEquals(p().m_146908_(), Host.client.f_91074_.m_146908_(), 1e-3);
        assertEquals(p().m_146909_(), Host.client.f_91074_.m_146909_(), 1e-3);
    }

    // flashback, in H2's window too: 200 ticks of darkness, "RUN" every 20 ticks, the image every 40.
    @Test
    void flashbackRunsItsCourseOutsideH1Window() {
        // 2400 is window 1, H2's.
        at(2400);
        cmd("flashback");
        assertEquals(200, p().m_21124_(MobEffects.f_216964_).m_19557_());
        int images = 0;
        for (int i = 0; i < 200; i++) {
            Host.tick(1);
            if (Host.client.lastFrame().contains("blit do_not_join:textures/gui/flashback1.png")) images++;
        }
        long runs = Host.received.stream().filter(l -> l.equals("system: RUN")).count();
        // One line per 20 ticks over 200 ticks gives 10, or 9 when one falls at the edge of the
        // loop.
        assertTrue(runs >= 9 && runs <= 10, "RUN lines: " + runs);
        assertTrue(images >= 35 && images <= 50, "image frames: " + images);
        Host.received.clear();
        Host.tick(40);
        assertFalse(Host.received.contains("system: RUN"));
        assertFalse(Host.client.lastFrame().contains("blit do_not_join:textures/gui/flashback1.png"));
    }

    // player79: one of its nine lines, with 40 ticks of darkness.
    @Test
    void player79SaysOneLineWithDarkness() {
        cmd("player79");
        List<String> lines = List.of("where is my friend?", "look again", "behind you", "you didn't leave", "wake up",
                "this isn't your world", "why did you come here", "you shouldn't be here", "why are you ignoring me");
        // substring(19) drops "system: <player79> ", which is 19 characters long.
        assertTrue(Host.received.stream().anyMatch(l -> l.startsWith("system: <player79> ") && lines.contains(l.substring(19))));
        assertEquals(40, p().m_21124_(MobEffects.f_216964_).m_19557_());
    }

    // whisper is heard; lookup says "look up", whispers and puts Player79 40 blocks overhead.
    @Test
    void lookupShowsPlayer79OverheadAndWhisperIsHeard() {
        String whisper = "sound: " + ModSounds.PLAYER79_WHISPER.get().m_11660_();
        cmd("whisper");
        assertTrue(Host.received.contains(whisper));
        cmd("lookup");
        assertTrue(Host.received.containsAll(List.of("system: <player79> look up", whisper)));
        assertEquals(-80, Host.client.f_91074_.m_146909_(), 1e-3, "the player's own view looks up");
        Player79Entity sky = near(Player79Entity.class).get(0);
        assertTrue(sky.getPersistentData().m_128471_("SkyWatcher"));
        // Straight overhead, with no horizontal distance.
        assertEquals(0, flat(sky), 0.01);
        Host.tick(20);
        assertEquals(p().m_20186_() + 40, sky.m_20186_(), 0.5);   // it stays up there
    }

    // silence: its line; every sound stops, none is heard 91 ticks on, and sound is back once its 100 ticks are over.
    @Test
    void silenceStopsSoundsForAHundredTicks() {
        Runnable play = () -> ow().m_5594_(null, p().m_20183_(), ModSounds.PLAYER79_WHISPER.get(), SoundSource.HOSTILE, 1, 1);
        play.run();
        assertFalse(Host.client.m_91106_().playing().isEmpty());
        cmd("silence");
        assertTrue(Host.received.contains("system: <player79> be quiet"));
        Host.tick(1);
        assertTrue(Host.client.m_91106_().playing().isEmpty());
        Host.received.clear();
        // One tick plus 90 makes 91 ticks since the silence.
        Host.tick(90);
        play.run();
        assertTrue(Host.received.isEmpty(), "still silent");
        // 106 ticks in all, past the 100.
        Host.tick(15);
        play.run();
        assertFalse(Host.received.isEmpty(), "sound is back");
    }

    // inventory: one non-empty stack renamed; an empty inventory stays as it is.
    @Test
    void inventoryCorruptsOneStack() {
        cmd("inventory");
        assertEquals(0, corrupted());
        fillInventory();
        cmd("inventory");
        assertEquals(1, corrupted());
        assertTrue(p().m_150109_().f_35974_.stream().anyMatch(s -> s.m_41786_().m_7383_().color() == ChatFormatting.DARK_RED));
    }

    // unknown: a quarter of the tries bring an Unknown 8-28 blocks away (its whisper, volume 1, carries 16 blocks).
    @Test
    void unknownSometimesAppearsNearby() {
        // At one in four per try, 60 misses in a row has odds of about 0.75^60, roughly 3e-8.
        for (int i = 0; i < 60 && near(UnknownEntity.class).isEmpty(); i++) cmd("unknown");
        List<UnknownEntity> u = near(UnknownEntity.class);
        assertEquals(1, u.size());
        assertTrue(flat(u.get(0)) >= 7.5 && flat(u.get(0)) <= 29, "distance " + flat(u.get(0)));
    }

    // forgotten: 18-42 blocks away on solid ground; not while one is within 60.
    @Test
    void forgottenStandsOnGroundAndIsAlone() {
        cmd("forgotten");
        ForgottenEntity f = near(ForgottenEntity.class).get(0);
        // The lower bound is wider than 18.
        assertTrue(flat(f) >= 12 && flat(f) <= 43, "distance " + flat(f));
        // The block under its feet is solid.
        assertTrue(ow().m_8055_(f.m_20183_().m_7495_()).m_60804_(ow(), f.m_20183_().m_7495_()));
        cmd("forgotten");
        // The second call, with one within 60 blocks, adds nothing.
        assertEquals(1, near(ForgottenEntity.class).size());
    }

    // system, far behind (the cave sound at its spot, volume 1, carries 16 blocks: the player never hears it)
    @Test
    void systemStandsFarBehind() {
        cmd("system");
        SystemEntity s = near(SystemEntity.class).get(0);
        assertTrue(flat(s) >= 44 && flat(s) <= 55, "distance " + flat(s));
        assertTrue(behind(s) > 0.95, "behind: " + behind(s));
    }

    // theysee: nothing above Y 45; below, 18-35 blocks behind in the dark.
    @Test
    void theySeeOnlyUnderground() {
        cmd("theysee");
        assertTrue(near(TheySeeEntity.class).isEmpty());
        // Clears y40-44 over 75 by 75 blocks, so there is room below Y 45 for it to stand.
        for (BlockPos b : BlockPos.m_121940_(new BlockPos(-37, 40, -37), new BlockPos(37, 44, 37)))
            ow().m_7731_(b, Blocks.f_50016_.m_49966_(), 3);
        p().m_6021_(0.5, 40, 0.5);
        cmd("theysee");
        TheySeeEntity t = near(TheySeeEntity.class).get(0);
        assertTrue(flat(t) >= 17 && flat(t) <= 36, "distance " + flat(t));
        assertTrue(behind(t) > 0.8, "behind: " + behind(t));
        assertTrue(ow().m_46803_(t.m_20183_()) <= 7);
    }

    // player79hunt, in H3's window too: the hunter chases and kills on reaching 3 blocks (at most one blow before).
    @Test
    void huntKillsThePlayerItReaches() {
        // 4800 is window 2, H3's.
        at(4800);
        cmd("player79hunt");
        assertTrue(Host.received.contains("system: <player79> here i come"));
        Player79Entity h = near(Player79Entity.class).get(0);
        assertEquals(30, flat(h), 0.5);
        assertSame(p(), h.m_5448_());
        // least keeps the lowest value seen while the player is alive. At least 14 means at most
        // one blow landed.
        float least = 20;
        for (int i = 0; i < 200 && p().m_6084_(); i++) {
            least = Math.min(least, p().m_21223_());
            Host.tick(1);
        }
        assertFalse(p().m_6084_());
        assertTrue(least >= 14, "beaten down to " + least);
        assertTrue(h.m_213877_());
    }

    // player79grasslands: on reaching the player, Player79 sends them onto grass in the grasslands.
    @Test
    void grasslandsPlayer79TakesThePlayerAway() {
        cmd("player79grasslands");
        assertTrue(Host.received.contains("system: <player79> play with me"));
        assertEquals(40, flat(near(Player79Entity.class).get(0)), 3);
        for (int i = 0; i < 200 && p().m_9236_() == ow(); i++) Host.tick(1);
        assertEquals(ModDimensions.GRASSLANDS, p().m_9236_().m_46472_());
        assertTrue(p().m_9236_().m_8055_(p().m_20183_().m_7495_()).m_60713_(Blocks.f_50440_));
    }

    // 10% of sleeps break the bed, at most once a day.
    @Test
    void bedBreaksAtMostOncePerDay() {
        BlockPos foot = new BlockPos(3, 64, 0), head = foot.m_121945_(Direction.SOUTH);
        // Two different days, so the once-a-day limit is checked on each.
        for (long day : new long[]{777_001, 777_002}) {
            ow().m_8615_(day * 24000 + 13000);
            int broken = 0;
            // At 10% per sleep, 200 sleeps with no break at all has odds of about 0.9^200, roughly
            // 7e-10.
            for (int i = 0; i < 200; i++) {
                // The bed is placed again every try, because a break removes it.
                ow().m_7731_(foot, Blocks.f_50066_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.SOUTH).m_61124_(BedBlock.f_49440_, BedPart.FOOT), 3);
                ow().m_7731_(head, Blocks.f_50066_.m_49966_().m_61124_(BedBlock.f_54117_, Direction.SOUTH).m_61124_(BedBlock.f_49440_, BedPart.HEAD), 3);
                Host.received.clear();
                Player.BedSleepingProblem problem = p().m_7720_(foot);
                if (problem == null) continue;      // asleep (waking could bring a nightmare)
                assertEquals(Player.BedSleepingProblem.OTHER_PROBLEM, problem);
                assertTrue(ow().m_8055_(foot).m_60795_() && ow().m_8055_(head).m_60795_());
                assertTrue(Host.received.contains("system: don't sleep."));
                broken++;
            }
            // Exactly one break per day, never more.
            assertEquals(1, broken, "day " + day);
        }
    }
}

package com.example.donotjoin.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.client.MissingSkinManager;
import com.example.donotjoin.client.SlowMotionManager;
import com.example.donotjoin.client.WrongCoordinatesManager;
import com.example.donotjoin.client.ZeroGravityHudHandler;
import com.example.donotjoin.entity.ForgottenEntity;
import com.example.donotjoin.entity.GlitchEntity;
import com.example.donotjoin.entity.NotSeenEntity;
import com.example.donotjoin.entity.TheDanglerEntity;
import com.example.donotjoin.entity.TheSplitEntity;
import com.example.donotjoin.entity.UnknownPhase2Entity;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModBlocks;
import com.example.donotjoin.registry.ModDimensions;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** HorrorEventHandlerThree's (H3 below) timer, its `/donotjoinevent` names and their expiry, and `cave`. */
class HorrorEventHandlerThreeTest {

    /** A game time at the start of H3's window (4800 of every 7200); F + 1200 is still in it. */
    static final long F = 99_998_400L;

    /**
     * The paradise clock is separate from the overworld's; the trip test and boot set it on its
     * own.
     */
    static ServerLevel ow() { return Host.server.m_129880_(Level.f_46428_); }

    static ServerLevel paradise() { return Host.server.m_129880_(ModDimensions.PARADISE); }

    /**
     * The tick moves the clock on by one, so the handlers run with the clock at exactly t.
     */
    static void at(long t) {
        ow().setGameTime(t - 1);
        Host.tick(1);
    }

    /** One tick at game time t with the player underground, where every handler's timer waits (H3's is set to t + 1200). */
    static void jump(long t) {
        Host.player.m_6021_(0.5, 40, 0.5);
        at(t);
        // Moving back to Y 64 after the tick means the following ticks count toward the t + 1200
        // event instead of waiting.
        Host.player.m_6021_(0.5, 64, 0.5);
    }

    @BeforeEach
    void boot() {
        Host.boot();
        // The handler's state is per player and outlives the server: let what earlier tests left run out
        // (a pending trip to paradise is taken; a return is only made from paradise), then start at F with
        // the next timed event due at F + 1200.
        long late = 4_000_000_000_000_000_800L; // also in H3's window: the other timers are left alone
        // No timed event meanwhile: a trip taken in that jump leaves the player out of the cave, and an event
        // fired then would only end near that far time.
        Config.horrorEvents = false;
        // This also sets H3's next event to late + 1200, which no test reaches; the jump to F
        // below replaces it.
        jump(late);
        Host.player.m_8999_(paradise(), 0.5, 80, 0.5, 0, 0);
        // A return from paradise is timed on paradise's own clock, so that clock is pushed past
        // any due time before the tick.
        paradise().setGameTime(late);
        Host.tick(1);
        Host.player.m_8999_(ow(), 0.5, 64, 0.5, 0, 0);
        // Every test counts from here: the clock stands at F and H3's next event is at F + 1200.
        jump(F);
        Config.horrorEvents = true;
        // Cleared last, so tests see only lines their own steps caused.
        Host.received.clear();
    }

    static <T extends Entity> List<T> all(Class<T> type) {
        return ow().entityList().stream().filter(e -> type.isInstance(e) && !e.m_213877_()).map(type::cast).toList();
    }

    static double flat(Entity e) {
        // Horizontal distance only, so spawn heights do not affect the ranges checked.
        return Math.hypot(e.m_20185_() - Host.player.m_20185_(), e.m_20189_() - Host.player.m_20189_());
    }

    static boolean got(String line) { return Host.received.contains(line); }

    static boolean anyEffect() {
        // The size check takes the player as the overworld's only entity at the start; a second
        // entity means an event spawned something.
        return !Host.received.isEmpty() || ow().entityList().size() > 1 || MissingSkinManager.isActive()
                || WrongCoordinatesManager.isActive() || ZeroGravityHudHandler.isEnabled()
                || Host.client.lastFrame().contains("text <o> <o>");
    }

    @Test // Out of the cave, H3's next event comes 1200 ticks later in its window, not a tick sooner.
    void timerFiresAfterTheCave() {
        Host.command("betatext on");
        // The reply to the command above would otherwise count as an effect.
        Host.received.clear();
        // One tick short of the F + 1200 event that boot set.
        at(F + 1199);
        assertFalse(anyEffect());
        at(F + 1200);
        // One more tick for the event's effects to reach the client.
        Host.tick(1);
        assertTrue(anyEffect());
    }

    // missingskin, betatext, wrongcoordinates, zerohudgravity: each effect reaches the client and ends on time (600, 2400,
    // 2400, 3600 ticks), outside H3's window too.
    @Test
    void timedEffectsShowAndEnd() {
        Config.horrorEvents = false; // a timed horror event due in a jump could cover the frames checked here
        assertEquals(1, Host.command("betatext on"));
        for (String name : new String[] {"missingskin", "betatext", "wrongcoordinates", "zerohudgravity"})
            assertEquals(1, Host.command("donotjoinevent " + name));
        Host.tick(1);
        // The missingskin chat line arrives one tick after the command.
        assertTrue(got("chat: <player79> check your skin."));
        assertTrue(MissingSkinManager.isActive() && WrongCoordinatesManager.isActive() && ZeroGravityHudHandler.isEnabled());
        assertTrue(Host.client.lastFrame().contains("text <o> <o>"));
        // The commands ran with the clock at F, so missingskin (600) is still on at F + 599 and
        // gone at F + 600.
        jump(F + 599);
        assertTrue(MissingSkinManager.isActive());
        jump(F + 600);
        assertFalse(MissingSkinManager.isActive());
        jump(F + 2399);
        assertTrue(WrongCoordinatesManager.isActive());
        jump(F + 2400); // HorrorEventHandler's window
        // An extra tick lets the ended state reach the client frame.
        Host.tick(1);
        assertFalse(WrongCoordinatesManager.isActive());
        // Once the betatext event ends, the text that `betatext on` enables is drawn again.
        assertTrue(Host.client.lastFrame().contains("text Minecraft Beta 1.9 Prerelease"));
        assertTrue(ZeroGravityHudHandler.isEnabled());
        jump(F + 3600);
        assertFalse(ZeroGravityHudHandler.isEnabled());
        Config.horrorEvents = true;
    }

    @Test // glitch: a persistent GlitchEntity 20-50 blocks away, gone after 12000 ticks.
    void glitchStaysThenGoes() {
        assertEquals(1, Host.command("donotjoinevent glitch"));
        GlitchEntity glitch = all(GlitchEntity.class).get(0);
        double d = flat(glitch);
        // A block of slack on each side of the 20-50 range.
        assertTrue(d >= 19 && d <= 51, "distance " + d);
        assertTrue(glitch.m_21532_());
        // Spawned at F, so F + 11999 is the last tick it stays and F + 12000 the first without it.
        jump(F + 11_999);
        assertEquals(List.of(glitch), all(GlitchEntity.class));
        jump(F + 12_000);
        assertTrue(all(GlitchEntity.class).isEmpty());
    }

    @Test // unknownadvancement: an advancement toast "<o> <o>".
    void unknownAdvancementToast() {
        Host.command("donotjoinevent unknownadvancement");
        // Two ticks for the toast to reach the client.
        Host.tick(2);
        assertTrue(Host.received.stream().anyMatch(l -> l.startsWith("toast: <o> <o>")));
    }

    @Test // paradise: a title; 40 ticks later onto pink sand in paradise; 1200 paradise ticks later back at the spawn.
    void paradiseTripAndReturn() {
        Host.command("donotjoinevent paradise");
        // After 39 ticks the title is out but the 40-tick trip has not happened.
        Host.tick(39);
        assertTrue(got("title: you need a break?"));
        assertSame(ow(), Host.player.m_9236_());
        Host.tick(1);
        ServerLevel paradise = paradise();
        assertSame(paradise, Host.player.m_9236_());
        int x = Host.player.m_146903_(), z = Host.player.m_146907_();
        int top = paradise.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
        // The block just under the surface height in the player's column must be pink sand.
        assertTrue(paradise.m_8055_(new BlockPos(x, top - 1, z)).m_60713_(ModBlocks.PINK_SAND.get()));
        assertEquals(top, Host.player.m_20186_(), 1e-6, "standing on that sand");
        // Sent during the overworld's tick, before paradise's clock moved on: back 1200 paradise ticks later.
        paradise.setGameTime(paradise.m_46467_() - 1 + 1200 - 2);
        Host.tick(1);
        assertSame(paradise, Host.player.m_9236_());
        Host.tick(1);
        assertSame(ow(), Host.player.m_9236_());
        // Back at the spawn column, x and z both 0.5.
        assertEquals(0.5, Host.player.m_20185_(), 1e-6);
        assertEquals(0.5, Host.player.m_20189_(), 1e-6);
    }

    @Test // escape: UnknownPhase2 about 50 blocks away, "ESCAPE!" over the screen, two sounds, slow motion while it lives.
    void escapeChase() {
        Host.command("donotjoinevent escape");
        UnknownPhase2Entity chaser = all(UnknownPhase2Entity.class).get(0);
        double d = flat(chaser);
        // About 50, with a couple of blocks of slack.
        assertTrue(d >= 48 && d <= 51, "distance " + d);
        // Slow motion starts with the command, before any tick.
        assertTrue(SlowMotionManager.isActive());
        Host.tick(1);
        assertTrue(Host.client.lastFrame().contains("text ESCAPE!"));
        assertTrue(got("sound: do_not_join:unknownphasetwo_jumpscare"));
        assertTrue(got("sound: do_not_join:unknown_chase_theme"));
        chaser.m_146870_();
        // Slow motion ends with no tick after the chaser goes.
        assertFalse(SlowMotionManager.isActive());
    }

    @Test // `cave` fails above Y 45; in a cave it spawns Forgotten, Dangler, Split or NotSeen nearby.
    void caveEventOnlyUnderground() {
        // After boot the player stands at Y 64, above the Y 45 limit, so the command reports 0.
        assertEquals(0, Host.command("donotjoinevent cave"));
        assertTrue(got("system: Failed to trigger event."));
        // The cave spans -36..36 at Y 40-44; its edge matches the 36-block outer bound checked
        // below.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(-36, 40, -36), new BlockPos(36, 44, 36)))
            ow().m_7731_(p, Blocks.f_50016_.m_49966_(), 2);
        Host.player.m_6021_(0.5, 40, 0.5);
        List<Entity> cave = List.of();
        // The command succeeds each time but may place no mob, so up to 10 tries.
        for (int i = 0; i < 10 && cave.isEmpty(); i++) {
            assertEquals(1, Host.command("donotjoinevent cave"));
            cave = ow().entityList().stream().filter(e -> e instanceof ForgottenEntity || e instanceof TheDanglerEntity
                    || e instanceof TheSplitEntity || e instanceof NotSeenEntity).toList();
        }
        assertTrue(got("system: Triggered event: cave"));
        assertEquals(1, cave.size());
        double d = flat(cave.get(0));
        // 11-36 is the 12-35 range with slack; Y within 3 of 42, the middle of the cave's Y 40-44.
        assertTrue(d >= 11 && d <= 36 && Math.abs(cave.get(0).m_20186_() - 42) <= 3, "at " + cave.get(0).m_20183_());
    }
}

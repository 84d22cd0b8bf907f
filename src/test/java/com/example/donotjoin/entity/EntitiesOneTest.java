package com.example.donotjoin.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.example.donotjoin.client.particle.GlitchParticle;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.SilencePacket;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModItems;
import com.example.donotjoin.registry.ModSounds;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;
import standin.Host;

/** The first 15 entities: each met as its job brings it; what it does to the player, its sounds and packets,
 *  its despawn, and what its client copy plays, shows or locks. */
class EntitiesOneTest {
    /**
     * Kept once so the class leaves Config.horrorEvents as it found it.
     */
    static boolean horrorEvents;

    @BeforeAll
    static void keep() { Host.boot(); horrorEvents = Config.horrorEvents; }

    @AfterAll
    static void restore() { Config.horrorEvents = horrorEvents; }

    @BeforeEach
    void boot() {
        Host.boot();
        Config.horrorEvents = false; // no timed event lands in the middle of a test
        ModNetwork.sendToPlayer(new SilencePacket(-1), p()); // an earlier test's silence window ends
        Host.tick(2);
    }

    // ---- helpers

    static ServerPlayer p() { return Host.player; }

    static ServerLevel lvl(ResourceKey<Level> key) { return Host.server.m_129880_(key); }

    static ServerLevel ow() { return lvl(Level.f_46428_); }

    /** The player into that level; a stone floor at y65 around 0,0 where the level has none. */
    static ServerLevel go(ResourceKey<Level> key, boolean floor) {
        ServerLevel l = lvl(key);
        // 49 by 49 blocks, x and z from -24 to 24. The player then stands on it at y66.
        if (floor) for (BlockPos b : BlockPos.m_121940_(new BlockPos(-24, 65, -24), new BlockPos(24, 65, 24)))
            l.m_7731_(b, Blocks.f_50069_.m_49966_(), 3);
        p().m_8999_(l, 0.5, floor ? 66 : 64, 0.5, 0, 0);
        return l;
    }

    /** Spawned as the mod's own spawn code does: type.create(level), moveTo, addFreshEntity. */
    static <T extends Entity> T add(EntityType<T> type, ServerLevel l, double x, double y, double z) {
        T e = type.m_20615_(l);
        e.m_7678_(x, y, z, 0, 0);
        l.m_7967_(e);
        return e;
    }

    /** The player uses the egg on the overworld's grass at (x, 63, z): the mob stands at (x+.5, 64, z+.5). */
    static <T extends Entity> T egg(Item item, Class<T> type, int x, int z) {
        BlockPos ground = new BlockPos(x, 63, z);
        ItemStack stack = new ItemStack(item);
        stack.m_41661_(new UseOnContext(ow(), p(), InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(Vec3.m_82512_(ground), Direction.UP, ground, false)));
        // Takes the first match. An egg that spawned nothing fails here with
        // IndexOutOfBoundsException.
        return of(ow(), type).get(0);
    }

    static <T extends Entity> List<T> of(ServerLevel l, Class<T> type) {
        // Removed entities are left out, so a list shrinks as soon as one goes.
        return l.entityList().stream().filter(e -> type.isInstance(e) && !e.m_213877_()).map(type::cast).toList();
    }

    /** Turns the player's eyes onto the middle of e. */
    static void face(Entity e) {
        // Example: a target straight along +z gives atan2(1, 0) = 90°, so yaw 0. Pitch comes out
        // negative for targets above the eyes.
        Vec3 d = e.m_20191_().m_82399_().m_82546_(p().m_146892_());
        p().m_146922_((float) Math.toDegrees(Math.atan2(d.f_82481_, d.f_82479_)) - 90f);
        p().m_146926_((float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_))));
    }

    /** How straight e looks at the player (1 = dead on, horizontally). */
    static double looksAtPlayer(Entity e) {
        Vec3 look = e.m_20154_(), to = p().m_20182_().m_82546_(e.m_20182_());
        // Only x and z count. With both in one column a hypot is 0, the result is NaN, and a ">
        // 0.99" check fails.
        return (look.f_82479_ * to.f_82479_ + look.f_82481_ * to.f_82481_) / Math.hypot(look.f_82479_, look.f_82481_) / Math.hypot(to.f_82479_, to.f_82481_);
    }

    static double flat(Entity e) { return Math.hypot(e.m_20185_() - p().m_20185_(), e.m_20189_() - p().m_20189_()); }

    /** The client copy of a server entity, from the client level's entity list. */
    static Entity copy(Entity e) {
        // Null until the client level holds an entity with the same UUID, which is why callers
        // poll for it with until.
        return Host.client.f_91073_.entityList().stream().filter(c -> c.m_20148_().equals(e.m_20148_())).findFirst().orElse(null);
    }

    /** The animation the copy's (single) GeckoLib controller chose in the last frame. */
    static RawAnimation anim(Entity copy) {
        // Throws NoSuchElementException when the copy has no controller.
        return GeckoLibUtil.standinManager((GeoEntity) copy).getAnimationControllers().values().iterator().next().getCurrentRawAnimation();
    }

    static RawAnimation loop(String name) { return RawAnimation.begin().thenLoop(name); }

    static boolean playing(SoundEvent s) {
        return Host.client.m_91106_().playing().stream().anyMatch(i -> i.getLocation().equals(s.m_11660_()));
    }

    static boolean heard(SoundEvent s) { return Host.received.contains("sound: " + s.m_11660_()); }

    /** Ticks until the condition holds (at most max ticks); true when it did. */
    static boolean until(int max, BooleanSupplier done) {
        // Checked before each tick, so a condition already true costs no tick. The last check runs
        // after the max-th tick.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) Host.tick(1);
        return done.getAsBoolean();
    }

    static boolean playerHit(Entity by) {
        // True when the entity refuses a 5-point hit from the player.
        return !by.m_6469_(p().m_269291_().m_269333_(p()), 5);
    }

    /** Ticks on (the player healed each tick) until e has lived n - 1 ticks: still there; on tick n: gone. */
    static void lasts(Entity e, int n) {
        // Healing each tick keeps a chasing mob from killing the player before the lifetime runs
        // out. Example: n = 400 ticks on to age 399, checks it is present, then one more tick must
        // remove it.
        while (!e.m_213877_() && e.f_19797_ < n - 1) { p().m_21153_(20); Host.tick(1); }
        assertFalse(e.m_213877_(), "gone at tick " + e.f_19797_ + " of " + n);
        Host.tick(1);
        assertTrue(e.m_213877_(), "still there after tick " + n);
    }

    // ---- one test per entity

    // Aberration (the_darkness's spawns): faces the player; looked at, the overlay shows, its sound plays, 40 ticks later
    // it goes and the overlay with it. Outside the darkness it goes at once.
    @Test
    void aberrationVanishesAfterBeingLookedAt() {
        ServerLevel dark = go(ModDimensions.THE_DARKNESS, true);
        AberrationEntity a = add(ModEntities.ABERRATION.get(), dark, 0.5, 66, 10.5);
        String image = "blit do_not_join:textures/gui/imageflicker.png";
        // Turned away first, so the overlay and sound must wait for the player's look rather than
        // its own.
        p().m_146922_(180); // facing away
        Host.tick(5);
        assertTrue(looksAtPlayer(a) > 0.99);
        assertFalse(Host.client.lastFrame().contains(image));
        assertTrue(playerHit(a), "players cannot hurt it");
        face(a);
        Host.tick(3);
        assertTrue(Host.client.lastFrame().contains(image));
        assertTrue(heard(ModSounds.ABERRATION_DISAPPEAR.get()));
        p().m_146922_(180);
        // 3 + 35 = 38 ticks after being seen, it is still there. The next 5 ticks cover its 40.
        Host.tick(35);
        assertFalse(a.m_213877_());
        assertTrue(until(5, a::m_213877_));
        Host.tick(2);
        assertFalse(Host.client.lastFrame().contains(image));
        // Outside the_darkness it must go on its first tick.
        AberrationEntity out = add(ModEntities.ABERRATION.get(), ow(), 0.5, 64, 5.5);
        Host.tick(1);
        assertTrue(out.m_213877_());
    }

    // Claustrophobia (egg): within 16 blocks it hunts the player and hits; its client copy plays the chase
    // animation (AGGRESSIVE synced to it); farther off it calms down; after 6000 ticks it goes.
    @Test
    void claustrophobiaChasesAndItsCopyShowsIt() {
        ClaustrophobiaEntity c = egg(ModItems.CLAUSTROPHOBIA_SPAWN_EGG.get(), ClaustrophobiaEntity.class, 0, 10);
        RawAnimation chase = loop("animation.claustrophobia.chase");
        assertTrue(until(10, () -> copy(c) != null && chase.equals(anim(copy(c)))), "chase animation on the copy");
        assertTrue(until(60, () -> p().m_21223_() < 20), "hit");
        // 20 - 14: a single 6-point hit.
        assertEquals(14, p().m_21223_(), 1e-6);
        // About 60 blocks past it on z, far outside its 16-block range. Three ticks are enough to
        // drop the target.
        p().m_6021_(0.5, 64, 60.5 + c.m_20189_());
        Host.tick(3);
        assertNull(c.m_5448_());
        assertNotEquals(chase, anim(copy(c)));
        p().m_6021_(c.m_20185_(), 64, c.m_20189_() - 10); // hunted (and healed) till its time is up
        // Present through tick 6000, gone on 6001.
        lasts(c, 6001);
    }

    // CorruptedHuman (after the Human): holds the player still facing it, chases with its sound and garbled chat;
    // on catching them it sends them to their respawn point and goes.
    @Test
    void corruptedHumanFreezesCatchesAndSendsThePlayerHome() {
        ServerLevel old = go(ModDimensions.MINECRAFT_2009, false);
        CorruptedHumanEntity c = add(ModEntities.CORRUPTED_HUMAN.get(), old, 0.5, 64, 12.5);
        Host.received.clear();
        // A push plus yaw 90 (facing -x), so the zeroed speed and the turn to +z both show its
        // hold.
        p().m_20334_(0.3, 0, 0.3);
        p().m_146922_(90);
        Host.tick(1);
        assertEquals(0, p().m_20184_().m_165924_(), 1e-9);
        Vec3 look = p().m_20154_();
        assertTrue(look.f_82481_ > 0.99, "turned to face it: " + look);
        assertTrue(heard(ModSounds.CORRUPTED_HUMAN_CHASE.get()));
        // The chat line starts with the formatting codes §4§k, the garbled text.
        assertTrue(Host.received.stream().anyMatch(l -> l.startsWith("system: §4§k")), Host.received::toString);
        assertTrue(until(60, c::m_213877_));
        assertSame(ow(), p().m_9236_());
        // Its respawn point: the overworld at (0.5, 65, 0.5).
        assertEquals(new Vec3(0.5, 65, 0.5), p().m_20182_());
    }

    // DontLook (run): stares 200 ticks, then chases — its copy plays the chase loop and animation —
    // lunges in front of the player with its jumpscare sound and kills them; then it goes, and the loop with it.
    @Test
    void dontLookStalksChasesAndKills() {
        p().m_8999_(lvl(ModDimensions.THE_DARKNESS), 0.5, 66, 0.5, 0, 0); // back in the overworld: HorrorEventHandler forgets old ones
        p().m_8999_(ow(), 0.5, 64, 0.5, 0, 0);
        assertEquals(1, Host.command("donotjoinevent run"));
        DontLookEntity d = of(ow(), DontLookEntity.class).get(0);
        // 16 blocks off on z, so the distance can show it stays put while staring.
        p().m_6021_(d.m_20185_(), 64, d.m_20189_() + 16);
        Host.tick(3);
        assertEquals(loop("animation.dont_look.stare"), anim(copy(d)));
        assertFalse(playing(ModSounds.DONT_LOOK_LOUDNOISE.get()));
        // 3 + 190 = 193 ticks of its 200-tick stare.
        Host.tick(190);
        assertEquals(16, flat(d), 0.5, "still while it stares");
        assertTrue(until(15, () -> playing(ModSounds.DONT_LOOK_LOUDNOISE.get())), "chase sound on the copy");
        assertTrue(anim(copy(d)).toString().contains("animation.dont_look.chase"));
        assertTrue(until(40, d::isJumpscare));
        assertEquals(RawAnimation.begin().thenPlayAndHold("animation.dont_look.jumpscare"), anim(copy(d)));
        assertTrue(flat(d) < 2);
        assertTrue(heard(ModSounds.DONTLOOK_JUMPSCARE.get()));
        assertTrue(until(45, () -> p().m_21224_()));
        assertTrue(until(2, d::m_213877_));
        Host.tick(2);
        assertFalse(playing(ModSounds.DONT_LOOK_LOUDNOISE.get()), "chase sound stops");
    }

    // DontLook, the player out of its reach on a block 60 above it (within its 128): gone after 1200 ticks.
    @Test
    void dontLookGoesAfterAMinute() {
        p().m_8999_(lvl(ModDimensions.THE_DARKNESS), 0.5, 66, 0.5, 0, 0);
        p().m_8999_(ow(), 0.5, 64, 0.5, 0, 0);
        assertEquals(1, Host.command("donotjoinevent run"));
        DontLookEntity d = of(ow(), DontLookEntity.class).get(0);
        // Stone 59 above its block. Standing on it puts the player 60 above, inside 128 but out of
        // its reach.
        BlockPos top = d.m_20183_().m_6630_(59);
        ow().m_7731_(top, Blocks.f_50069_.m_49966_(), 3);
        p().m_6021_(d.m_20185_(), top.m_123342_() + 1, d.m_20189_());
        lasts(d, 1200);
    }

    // Doppelganger (event `doppelganger`): a player's hit turns it into a Player79 hunting them, with a scream; meeting the player
    // does the same, unless a Player79 is already around: then it only vanishes.
    @Test
    void doppelgangerTurnsIntoPlayer79() {
        assertEquals(1, Host.command("donotjoinevent doppelganger"));
        DoppelgangerEntity d = of(ow(), DoppelgangerEntity.class).get(0);
        // 8 blocks off, so that meeting does not count. The hit alone must turn it.
        p().m_6021_(d.m_20185_(), d.m_20186_(), d.m_20189_() + 8);
        Host.received.clear();
        d.m_6469_(p().m_269291_().m_269333_(p()), 1);
        assertTrue(d.m_213877_());
        Player79Entity p79 = of(ow(), Player79Entity.class).get(0);
        // The Player79 takes the Doppelganger's exact position.
        assertEquals(d.m_20182_(), p79.m_20182_());
        assertSame(p(), p79.m_5448_());
        Host.tick(1);
        assertTrue(heard(ModSounds.PLAYER79_SCREAM.get()));
        assertEquals(1, Host.command("donotjoinevent doppelganger"));
        DoppelgangerEntity d2 = of(ow(), DoppelgangerEntity.class).get(0);
        // 2 blocks off counts as meeting. With a Player79 already there, it only vanishes.
        p().m_6021_(d2.m_20185_() + 2, d2.m_20186_(), d2.m_20189_());
        Host.tick(1);
        assertTrue(d2.m_213877_());
        assertEquals(List.of(p79), of(ow(), Player79Entity.class));
    }

    // Forgotten (forgotten): looked at, it vanishes — mostly quietly, sometimes with its jumpscare sound and image.
    // Unseen (the player beyond its 28-block look reach) it goes after 601 counted passes (every 2nd tick).
    @Test
    void forgottenVanishesWhenSeenSometimesWithAJumpscare() {
        boolean quiet = false, scare = false;
        // Which outcome happens is random, so up to 40 spawns are tried until both have been seen.
        for (int i = 0; i < 40 && !(quiet && scare); i++) {
            assertEquals(1, Host.command("donotjoinevent forgotten"));
            ForgottenEntity f = of(ow(), ForgottenEntity.class).get(0);
            assertTrue(playerHit(f));
            Host.received.clear();
            for (int t = 0; t < 6 && !f.m_213877_(); t++) {
                p().m_6021_(f.m_20185_(), f.m_20186_(), f.m_20189_() + 8); // the fake kind may have jumped away
                face(f);
                Host.tick(1);
            }
            assertTrue(f.m_213877_());
            Host.tick(1);
            boolean s = heard(ModSounds.FORGOTTEN_JUMPSCARE.get());
            assertEquals(s, Host.client.lastFrame().contains("blit do_not_join:textures/gui/jumpscare_forgotten.png"));
            if (s) Host.tick(41); // the image lasts 40 ticks
            if (s) scare = true; else quiet = true;
        }
        assertTrue(quiet && scare);
        assertEquals(1, Host.command("donotjoinevent forgotten"));
        ForgottenEntity f = of(ow(), ForgottenEntity.class).get(0);
        // 40 blocks off, past its 28-block reach. 601 passes, one every 2nd tick, make 1202 ticks.
        p().m_6021_(f.m_20185_(), f.m_20186_(), f.m_20189_() + 40);
        lasts(f, 1202);
    }

    // Glitch (glitch): held in place without AI, glitch specks keep arriving around it on the client.
    @Test
    void glitchStaysPutScatteringParticles() {
        GlitchEntity g = add(ModEntities.GLITCH.get(), ow(), 0.5, 64, 15.5);
        g.m_21530_();
        Host.tick(10);
        assertEquals(new Vec3(0.5, 64, 15.5), g.m_20182_());
        assertNotNull(copy(g));
        assertTrue(Host.client.f_91061_.particles.stream().anyMatch(x -> x instanceof GlitchParticle));
    }

    // Human (minecraft_2009's spawn every 1200 ticks with "can you trust me?"): locks the player's view, pulls them in
    // and — on the client copy — locks their input; within 3 blocks a CorruptedHuman appears 20 behind.
    @Test
    void humanHypnotizesPullsAndTurnsCorrupted() {
        ServerLevel old = go(ModDimensions.MINECRAFT_2009, false);
        KeyMapping forward = Host.client.f_91066_.f_92085_;
        try {
            // Forward held down so the lock reads as 0 and the release as 1. The finally releases
            // it for later tests.
            forward.setDown(true);
            // 1199 becomes 1200 on the next tick, the spawn interval.
            old.setGameTime(1199);
            Host.received.clear();
            Host.tick(1);
            assertTrue(Host.received.contains("system: can you trust me?"));
            HumanEntity h = of(old, HumanEntity.class).get(0);
            assertTrue(flat(h) >= 31 && flat(h) <= 66, "distance " + flat(h));
            // 8 blocks along +x from it with yaw 0 (facing +z), so a look along -x proves the
            // turn.
            p().m_6021_(h.m_20185_() + 8, h.m_20186_(), h.m_20189_());
            p().m_146922_(0);
            Host.tick(4);
            assertTrue(p().m_20154_().f_82479_ < -0.99, "turned to it");
            assertTrue(Host.client.f_91074_.m_20154_().f_82479_ < -0.99, "the client's view turned too");
            assertNotNull(copy(h));
            assertTrue(HumanEntity.CLIENT_HYPNOTIZED, "input locked on the client");
            assertEquals(0f, Host.client.f_91074_.input.f_108567_);
            double before = flat(h);
            Host.tick(5);
            // Five ticks must close at least 0.4 blocks.
            assertTrue(flat(h) < before - 0.4, "pulled in");
            assertTrue(until(60, h::m_213877_));
            CorruptedHumanEntity c = of(old, CorruptedHumanEntity.class).get(0);
            // 20 blocks behind, give or take 1.5.
            assertEquals(20, flat(c), 1.5);
            Host.tick(2);
            assertFalse(HumanEntity.CLIENT_HYPNOTIZED);
            assertEquals(1f, Host.client.f_91074_.input.f_108567_);
        } finally {
            forward.setDown(false);
        }
    }

    // Missing (the_shack): stares at the player and vanishes once they come within 10 blocks.
    @Test
    void missingStaresAndVanishesUpClose() {
        ServerLevel shack = go(ModDimensions.THE_SHACK, true);
        MissingEntity m = add(ModEntities.MISSING.get(), shack, 0.5, 66, 20.5);
        Host.tick(3);
        assertTrue(looksAtPlayer(m) > 0.99);
        assertTrue(playerHit(m));
        // z 9.5 against 20.5 is 11 blocks, outside 10, so it stays.
        p().m_6021_(0.5, 66, 9.5);
        Host.tick(3);
        assertFalse(m.m_213877_());
        // z 11.5 is 9 blocks off, inside 10, so it goes on the next tick.
        p().m_6021_(0.5, 66, 11.5);
        Host.tick(1);
        assertTrue(m.m_213877_());
    }

    // NotSeen (egg; cave ambush): faces the player; within 5 blocks a loud cave sound and it is gone; with no player
    // within 128 it goes at once; else after 1200 ticks.
    @Test
    void notSeenScreamsAndGoesUpClose() {
        NotSeenEntity n = egg(ModItems.NOT_SEEN_SPAWN_EGG.get(), NotSeenEntity.class, 0, 20);
        Host.tick(3);
        assertTrue(looksAtPlayer(n) > 0.99);
        assertFalse(n.m_213877_());
        Host.received.clear();
        // The egg at z 20 stands at 20.5. z 16.5 is 4 blocks off, inside 5.
        p().m_6021_(0.5, 64, 16.5);
        Host.tick(1);
        assertTrue(n.m_213877_());
        assertTrue(heard(SoundEvents.f_11689_.m_203334_()));
        // 200 blocks out, so no player is within 128.
        NotSeenEntity far = add(ModEntities.NOT_SEEN.get(), ow(), 200.5, 64, 0.5);
        Host.tick(1);
        assertTrue(far.m_213877_());
        // At z 40.5 and the player at 16.5, it is 24 blocks off, so only the 1200-tick limit ends
        // it.
        lasts(egg(ModItems.NOT_SEEN_SPAWN_EGG.get(), NotSeenEntity.class, 0, 40), 1200);
    }

    // Old (egg; city spawns): hovers without falling, faces the player; gone after 400 ticks, or at once when the
    // player comes within 10 blocks.
    @Test
    void oldHoversAndVanishesAfterItsTimeOrUpClose() {
        OldEntity o = egg(ModItems.OLD_SPAWN_EGG.get(), OldEntity.class, 0, 20);
        // Lifted to y 70. Still being there after 10 ticks shows it does not fall.
        o.m_6021_(o.m_20185_(), 70, o.m_20189_());
        Host.tick(10);
        assertEquals(70, o.m_20186_(), 1e-6);
        assertTrue(looksAtPlayer(o) > 0.99);
        assertTrue(playerHit(o));
        // 10 + 389 = 399 ticks: still there. Two more pass 400.
        Host.tick(389);
        assertFalse(o.m_213877_());
        Host.tick(2);
        assertTrue(o.m_213877_());
        OldEntity near = egg(ModItems.OLD_SPAWN_EGG.get(), OldEntity.class, 0, 20);
        // z 12.5 against 20.5 is 8 blocks, inside 10.
        p().m_6021_(0.5, 64, 12.5);
        Host.tick(1);
        assertTrue(near.m_213877_());
    }

    // OutCast (egg; bells): its spawn sound; within 15 blocks it chases — the copy plays outcast_chase —
    // and stops when the player is far; caught up, one 8-damage hit and it is gone, the loop with it.
    @Test
    void outCastChasesWithItsSoundOnTheCopyAndStrikesOnce() {
        Host.received.clear();
        OutCastEntity o = egg(ModItems.OUTCAST_SPAWN_EGG.get(), OutCastEntity.class, 0, 12);
        assertTrue(heard(ModSounds.OUTCAST_SPAWN.get()));
        assertTrue(until(5, () -> playing(ModSounds.OUTCAST_CHASE.get())), "chase loop on the copy");
        // 40 blocks off, past its 15-block range, then back to 8.
        p().m_6021_(0.5, 64, o.m_20189_() - 40);
        assertTrue(until(6, () -> !playing(ModSounds.OUTCAST_CHASE.get())), "loop ends with the chase");
        p().m_6021_(0.5, 64, o.m_20189_() - 8);
        assertTrue(until(6, () -> playing(ModSounds.OUTCAST_CHASE.get())));
        assertTrue(until(40, o::m_213877_));
        // 20 - 8: its one hit.
        assertEquals(12, p().m_21223_(), 1e-6);
        Host.tick(2);
        assertFalse(playing(ModSounds.OUTCAST_CHASE.get()));
    }

    // Player79 (egg; many events): within 40 blocks it sprints at the player — its copy plays the chase animation —
    // and hits for 6; it goes after 200 counted passes (every 2nd tick), or with no player within 128.
    @Test
    void player79ChasesAndHits() {
        Player79Entity e = egg(ModItems.PLAYER79_SPAWN_EGG.get(), Player79Entity.class, 0, 20);
        assertEquals("player79", e.m_7770_().getString());
        assertTrue(until(6, () -> copy(e) != null && loop("animation.player79.chase").equals(anim(copy(e)))));
        assertTrue(until(40, () -> p().m_21223_() < 20));
        // 20 - 6: one hit.
        assertEquals(14, p().m_21223_(), 1e-6);
        assertTrue(playerHit(e));
        // 200 counted passes, one every 2nd tick, make 400 ticks.
        lasts(e, 400);
        Player79Entity far = egg(ModItems.PLAYER79_SPAWN_EGG.get(), Player79Entity.class, 0, 20);
        // About 300 blocks away, past 128.
        p().m_6021_(300.5, 64, 0.5);
        Host.tick(2);
        assertTrue(far.m_213877_());
    }

    // Player79 on its way: water in the 3x3 layer under its feet turns to cobblestone, a boat beside it is smashed and
    // drops a boat.
    @Test
    void player79PavesWaterAndSmashesBoats() {
        // Water at x 1..2, z 29..31, y63. At x 0.5 the mob stands on block x 0, so its 3x3 layer
        // covers x -1..1: x 1 turns to cobblestone and x 2 stays water.
        for (BlockPos b : BlockPos.m_121940_(new BlockPos(1, 63, 29), new BlockPos(2, 63, 31)))
            ow().m_7731_(b, Blocks.f_49990_.m_49966_(), 3);
        Boat boat = add(EntityType.f_20552_, ow(), 1.5, 64, 32.5);
        Player79Entity e = add(ModEntities.PLAYER79.get(), ow(), 0.5, 64, 30.5);
        Host.tick(2);
        assertTrue(ow().m_8055_(new BlockPos(1, 63, 30)).m_60713_(Blocks.f_50652_));
        assertTrue(ow().m_8055_(new BlockPos(2, 63, 30)).m_60713_(Blocks.f_49990_));
        assertTrue(boat.m_213877_());
        assertTrue(of(ow(), ItemEntity.class).stream().anyMatch(i -> i.m_32055_().m_41720_() == Items.f_42453_));
        assertFalse(e.m_213877_());
    }

    // Player79Stalk (player79stalk): stands still staring; gone once the player comes within 10 blocks, else after
    // 600 ticks.
    @Test
    void player79StalkStaresAndVanishesUpClose() {
        Player79StalkEntity s = add(ModEntities.PLAYER79_STALK.get(), ow(), 0.5, 64, 30.5);
        Host.tick(10);
        assertEquals(new Vec3(0.5, 64, 30.5), s.m_20182_());
        assertTrue(looksAtPlayer(s) > 0.99);
        // z 19.5 against 30.5 is 11 blocks, outside 10. At z 21.5 it is 9, inside.
        p().m_6021_(0.5, 64, 19.5);
        Host.tick(2);
        assertFalse(s.m_213877_());
        p().m_6021_(0.5, 64, 21.5);
        Host.tick(1);
        assertTrue(s.m_213877_());
        lasts(add(ModEntities.PLAYER79_STALK.get(), ow(), 0.5, 64, 40.5), 600);
    }

    // Scopophobia (scopophobia): frozen while on screen, creeping in while not, gone within 3 blocks; eyes held shut
    // 8 s near it bring an invisible one 24-40 blocks away.
    @Test
    void scopophobiaMovesOnlyUnseenAndEyesClosedBringAnother() {
        // Switched on for this test only. The finally restores it.
        boolean was = Config.scopophobia;
        Config.scopophobia = true;
        KeyMapping eyes = KeyMapping.REGISTERED.stream().filter(k -> k.name().equals("key.do_not_join.close_eyes")).findFirst().orElseThrow();
        try {
            assertEquals(1, Host.command("donotjoinevent scopophobia"));
            ScopophobiaEntity s = of(ow(), ScopophobiaEntity.class).get(0);
            Host.tick(3);
            face(s);
            Host.tick(1);
            double d = flat(s);
            eyes.setDown(true);
            // 8 s is 160 ticks. 165 leaves 5 to spare.
            Host.tick(165);
            eyes.setDown(false);
            assertEquals(d, flat(s), 0.3, "still while looked at");
            List<ScopophobiaEntity> hidden = of(ow(), ScopophobiaEntity.class).stream().filter(Entity::m_20145_).toList();
            assertEquals(1, hidden.size());
            // Placed 24-40 blocks out; unseen behind the player, it may have come 0.625 a tick since.
            double walked = hidden.get(0).f_19797_ * 0.625;
            // Example: age 10 allows 6.25 walked, so a flat distance of 16.75 still meets the
            // lower bound.
            assertTrue(flat(hidden.get(0)) + walked >= 23 && flat(hidden.get(0)) <= 42, "distance " + flat(hidden.get(0)));
            // Turned 180° so it is behind the player and free to move.
            p().m_146922_(p().m_146908_() + 180);
            Host.tick(10);
            assertTrue(flat(s) < d - 3, "comes when unseen");
            assertTrue(until(80, s::m_213877_));
            // Gone within 3 blocks. 3.5 allows for its last step.
            assertTrue(flat(s) <= 3.5);
        } finally {
            eyes.setDown(false);
            Config.scopophobia = was;
        }
    }

    // Scopophobia: two of them near the player while the eyes stay shut still bring a hidden one after 8 s, not 4.
    @Test
    void scopophobiaEyesClosedCountOncePerTickHoweverManyAreNear() {
        KeyMapping eyes = KeyMapping.REGISTERED.stream().filter(k -> k.name().equals("key.do_not_join.close_eyes")).findFirst().orElseThrow();
        p().m_6021_(0.5, 64, 0.5);
        p().m_146922_(0); // both in view, so neither comes closer
        add(ModEntities.SCOPOPHOBIA.get(), ow(), -2.5, 64, 20.5);
        add(ModEntities.SCOPOPHOBIA.get(), ow(), 3.5, 64, 20.5);
        BooleanSupplier hidden = () -> of(ow(), ScopophobiaEntity.class).stream().anyMatch(Entity::m_20145_);
        try {
            eyes.setDown(true);
            // Counting each nearby one would double the rate and bring one at 80 ticks (4 s). 150
            // ticks with none rules that out.
            assertFalse(until(150, hidden), "none before 8 s");
            // Up to 165 ticks in all, which covers 160.
            assertTrue(until(15, hidden));
        } finally {
            eyes.setDown(false);
        }
    }
}

package com.example.donotjoin.entity;

import static com.example.donotjoin.entity.EntitiesOneTest.face;
import static com.example.donotjoin.entity.EntitiesOneTest.flat;
import static com.example.donotjoin.entity.EntitiesOneTest.looksAtPlayer;
import static com.example.donotjoin.entity.EntitiesOneTest.of;
import static org.junit.jupiter.api.Assertions.*;

import com.example.donotjoin.client.SlowMotionManager;
import com.example.donotjoin.client.SplitJumpscareScreen;
import com.example.donotjoin.client.particle.BlackDripParticle;
import com.example.donotjoin.client.particle.ZeroParticle;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModItems;
import com.example.donotjoin.registry.ModSounds;
import java.util.List;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;
import standin.Host;

/** The other 14 entities (System .. Zero): each met as its job brings it; what it does to the player, its
 *  sounds and packets, its despawn, and the state its client copy's controller shows. Plus renderers. */
class EntitiesTwoTest {
    static boolean horrorEvents;

    @BeforeAll
    static void keep() { Host.boot(); horrorEvents = Config.horrorEvents; }

    @AfterAll
    static void restore() { Config.horrorEvents = horrorEvents; }

    @BeforeEach
    void boot() {
        Host.boot();
        // Host.boot runs first, so the flag is turned off after whatever boot sets.
        Config.horrorEvents = false; // no timed event lands in the middle of a test
    }

    // ---- helpers

    static ServerPlayer p() { return Host.player; }

    static ServerLevel lvl(ResourceKey<Level> key) { return Host.server.m_129880_(key); }

    static ServerLevel ow() { return lvl(Level.f_46428_); }

    static void fill(ServerLevel l, BlockPos a, BlockPos b, Block block) {
        // Flag 3 also passes the change on to clients, so the client copy sees the same blocks.
        for (BlockPos x : BlockPos.m_121940_(a, b)) l.m_7731_(x, block.m_49966_(), 3);
    }

    /** The player into that level, on a stone floor at y65 (radius r around 0,0), at 0.5,66,0.5 facing +z. */
    static ServerLevel go(ResourceKey<Level> key, int r) {
        ServerLevel l = lvl(key);
        fill(l, new BlockPos(-r, 65, -r), new BlockPos(r, 65, r), Blocks.f_50069_);
        p().m_8999_(l, 0.5, 66, 0.5, 0, 0);
        return l;
    }

    /** Spawned as the mod's own spawn code does: type.create(level), moveTo, addFreshEntity. */
    static <T extends Entity> T add(EntityType<T> type, ServerLevel l, double x, double y, double z) {
        T e = type.m_20615_(l);
        e.m_7678_(x, y, z, 0, 0);
        // Positioned before it is added, so its first tick already sees the final place.
        l.m_7967_(e);
        return e;
    }

    /** The player uses the egg on the overworld's grass at (x, 63, z): the mob stands at (x+.5, 64, z+.5). */
    static <T extends Entity> T egg(Item item, Class<T> type, int x, int z) {
        // The egg is used on the top face of the block at y63, so the mob stands at y64.
        BlockPos ground = new BlockPos(x, 63, z);
        ItemStack stack = new ItemStack(item);
        stack.m_41661_(new UseOnContext(ow(), p(), InteractionHand.MAIN_HAND, stack,
                new BlockHitResult(Vec3.m_82512_(ground), Direction.UP, ground, false)));
        // This takes the first entity of that class in the overworld, so it relies on the per-test
        // boot leaving none behind.
        return of(ow(), type).get(0);
    }

    /** The entity a command put in the overworld. */
    static <T extends Entity> T cmd(String event, Class<T> type) {
        // The command must report exactly one success, so a failed command stops the test here
        // rather than on an empty list.
        assertEquals(1, Host.command("donotjoinevent " + event));
        return of(ow(), type).get(0);
    }

    /** The player stands d blocks from e along z (same y as e). */
    static void near(Entity e, double d) { p().m_6021_(e.m_20185_(), e.m_20186_(), e.m_20189_() - d); }

    /** The client copy of a server entity, from the client level's entity list. */
    static Entity copy(Entity e) {
        // Server and client copies are separate objects, matched by the shared id. The result is
        // null until the client has the entity.
        return Host.client.f_91073_.entityList().stream().filter(c -> c.m_20148_().equals(e.m_20148_())).findFirst().orElse(null);
    }

    /** The animation the copy's (single) GeckoLib controller chose in the last frame. */
    static RawAnimation anim(Entity e) {
        Entity c = copy(e);
        // This assumes at least one controller and reads the first. An entity with none throws
        // here.
        return c == null ? null : GeckoLibUtil.standinManager((GeoAnimatable) c).getAnimationControllers().values().iterator().next().getCurrentRawAnimation();
    }

    /**
     * Compared as a looping animation. When anim returns null because no client copy has arrived
     * yet, equals is false, so shows is false.
     */
    static boolean shows(Entity e, String loop) { return loop(loop).equals(anim(e)); }

    static RawAnimation loop(String name) { return RawAnimation.begin().thenLoop(name); }

    static boolean playing(SoundEvent s) {
        return Host.client.m_91106_().playing().stream().anyMatch(i -> i.getLocation().equals(s.m_11660_()));
    }

    /**
     * This checks the packets Host.received logged since its last clear, not what the client is
     * playing now. playing does the latter.
     */
    static boolean heard(SoundEvent s) { return Host.received.contains("sound: " + s.m_11660_()); }

    /**
     * Only the most recent frame counts, so an overlay that has since closed reads false.
     */
    static boolean drew(String texture) { return Host.client.lastFrame().contains("blit do_not_join:textures/gui/" + texture); }

    /**
     * Only particles still alive are checked, which is why the Dangler test ORs this over every
     * tick.
     */
    static boolean particle(Class<?> type) { return Host.client.f_91061_.particles.stream().anyMatch(type::isInstance); }

    /** Ticks until the condition holds (at most max ticks); true when it did. */
    static boolean until(int max, BooleanSupplier done) {
        // The condition is checked before each tick and once more at the end, so a condition
        // already true costs no tick, and until(3, c) runs at most 3 ticks but checks 4 times.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) Host.tick(1);
        return done.getAsBoolean();
    }

    /** A player's hit on it: true when refused. */
    static boolean refusesPlayer(Entity by) { return !by.m_6469_(p().m_269291_().m_269333_(p()), 5); }

    /** Ticks on (the player healed each tick) until e has lived n - 1 ticks: still there; on tick n: gone.
     *  Host.received then holds what that last tick sent. */
    static void lasts(Entity e, int n) {
        // The player is healed every tick so that a hit cannot end the run early. For n = 2400 the
        // loop stops once the entity has lived 2399 ticks; the single tick after it must remove
        // it.
        while (!e.m_213877_() && e.f_19797_ < n - 1) { p().m_21153_(20); Host.tick(1); }
        assertFalse(e.m_213877_(), "gone at tick " + e.f_19797_ + " of " + n);
        // Cleared just before the final tick, so callers such as the Iris test see only what the
        // removing tick sent.
        Host.received.clear();
        Host.tick(1);
        assertTrue(e.m_213877_(), "still there after tick " + n);
    }

    // ---- one test per entity

    // System (event `system`): stands still 45-54 blocks behind, staring at the player (its copy idling) while a wall
    // hides them, unhurt by them; gone after 120 counted passes (every other tick), about 240 ticks.
    @Test
    void systemStaresStillThenGoes() {
        SystemEntity s = cmd("system", SystemEntity.class);
        fill(ow(), new BlockPos(-3, 64, -20), new BlockPos(3, 67, -20), Blocks.f_50069_);
        Vec3 at = s.m_20182_();
        assertTrue(refusesPlayer(s));
        // 220 ticks of its roughly 240. until(40) then covers the rest.
        Host.tick(220);
        assertEquals(at.f_82479_, s.m_20185_(), 1e-6);
        assertEquals(at.f_82481_, s.m_20189_(), 1e-6);
        assertTrue(looksAtPlayer(s) > 0.99);
        assertTrue(shows(s, "animation.system.idle"));
        assertFalse(s.m_213877_());
        assertTrue(until(40, s::m_213877_));
        // Full health at the end means it never hurt the player.
        assertEquals(20, p().m_21223_(), 1e-6);
    }

    // System seeing the player: it runs at them with its image on their screen, its copy playing the chase
    // (CHASING synced to it); touching them it goes with its message, the player unhurt.
    @Test
    void systemChasesAndGoesOnTouch() {
        Host.received.clear();
        SystemEntity s = cmd("system", SystemEntity.class);
        // Its target goal looks for the player on one tick in ten, at random.
        assertTrue(until(80, () -> shows(s, "animation.system.chase")), "chase on the copy");
        assertTrue(drew("system.png"));
        assertTrue(until(150, s::m_213877_));
        assertTrue(Host.received.contains("system: Soon It will be ours now!"), Host.received::toString);
        assertEquals(20, p().m_21223_(), 1e-6);
    }

    // TheBinary (binary's spawns): watches still; looked at, the error overlay and its jumpscare sound; 40 ticks later the
    // player is in world_of_hell at 0.5,2,0.5 on its floor, the overlay gone, and so is it.
    @Test
    void binaryCaughtLookingSendsToWorldOfHell() {
        ServerLevel bin = go(ModDimensions.BINARY, 16);
        TheBinaryEntity b = add(ModEntities.THE_BINARY.get(), bin, 0.5, 66, 10.5);
        assertTrue(refusesPlayer(b));
        p().m_146922_(180);
        Host.tick(10);
        assertFalse(drew("binary_error.png"));
        assertEquals(new Vec3(0.5, 66, 10.5), b.m_20182_());
        face(b);
        Host.received.clear();
        Host.tick(1);
        assertTrue(drew("binary_error.png"));
        assertTrue(heard(ModSounds.BINARY_JUMPSCARE.get()));
        // Turning away again does not call off the sending once it has started.
        p().m_146922_(180);
        // 1 + 38 ticks since it was seen leaves the player still in its level. The move comes at
        // tick 40, with until(3) allowing one tick of slack.
        Host.tick(38);
        assertSame(bin, p().m_9236_());
        assertTrue(until(3, () -> p().m_9236_() == lvl(ModDimensions.WORLD_OF_HELL)));
        assertEquals(0.5, p().m_20185_(), 1e-6);
        assertEquals(0.5, p().m_20189_(), 1e-6);
        assertEquals(2, p().m_20186_(), 0.2);
        assertTrue(b.m_213877_());
        // The overlay closes one tick after the move.
        Host.tick(1);
        assertFalse(drew("binary_error.png"));
        Host.tick(20);
        // 20 ticks is time to land, and the height must be exactly 2.
        assertTrue(p().m_20096_() && p().m_20186_() == 2, "standing on the world of hell's floor");
    }

    // TheBug (egg): its spawn sound; turns water under it to cobblestone; hunts and bites (4), its chase sound within
    // 20 blocks; gone after 200 counted passes (400 ticks).
    @Test
    void bugHuntsPavesWaterAndGoes() {
        Host.received.clear();
        TheBugEntity b = egg(ModItems.BUG_SPAWN_EGG.get(), TheBugEntity.class, 0, 10);
        // With the player beyond its 64-block reach it holds still and only paves water all round it.
        p().m_6021_(0.5, 64, 80.5);
        List<BlockPos> pool = new ArrayList<>();
        // These are the eight blocks round (0, 63, 10), leaving out the one it stands on.
        for (BlockPos w : BlockPos.m_121940_(new BlockPos(-1, 63, 9), new BlockPos(1, 63, 11)))
            if (w.m_123341_() != 0 || w.m_123343_() != 10) pool.add(w);
        pool.forEach(w -> ow().m_7731_(w, Blocks.f_49990_.m_49966_(), 3));
        assertTrue(until(4, () -> pool.stream().allMatch(w -> ow().m_8055_(w).m_60713_(Blocks.f_50652_))));
        p().m_6021_(0.5, 64, 0.5);
        assertTrue(heard(ModSounds.BUG_SPAWN.get()));
        assertTrue(refusesPlayer(b));
        assertTrue(until(80, () -> p().m_21223_() < 20), "bitten");
        // 20 - 4 = 16.
        assertEquals(16, p().m_21223_(), 1e-6);
        assertTrue(until(40, () -> heard(ModSounds.BUG_CHASE.get())));
        assertTrue(until(400, () -> { p().m_21153_(20); return b.m_213877_(); })); // the player keeps healing
        // 200 passes every other tick is 400 ticks. The ±4 allows for the parity of the passes and
        // the ticks already run before the loop.
        assertTrue(b.f_19797_ >= 396 && b.f_19797_ <= 402, "lived " + b.f_19797_);
    }

    // TheDangler (egg; cave ambush): hangs in the air facing the player, dripping black; after 400 ticks its copy
    // plays the despawn animation (DESPAWNING synced to it) and 9 ticks later it is gone.
    @Test
    void danglerHangsDripsAndDespawnsOnTheCopyToo() {
        TheDanglerEntity d = egg(ModItems.THE_DANGLER_SPAWN_EGG.get(), TheDanglerEntity.class, 0, 8);
        // Lifted to y70, and it must still be at 70 after 380 ticks.
        d.m_6021_(d.m_20185_(), 70, d.m_20189_());
        assertTrue(refusesPlayer(d));
        boolean dripped = false;
        for (int i = 0; i < 380; i++) {
            Host.tick(1);
            dripped |= particle(BlackDripParticle.class);
        }
        assertTrue(dripped);
        assertEquals(70, d.m_20186_(), 1e-6);
        assertTrue(looksAtPlayer(d) > 0.99);
        assertTrue(shows(d, "idle"));
        RawAnimation despawn = RawAnimation.begin().thenPlay("animation.the_dangler.despawn");
        // Ticks 380 to 410 cover the 400-tick mark.
        assertTrue(until(30, () -> despawn.equals(anim(d))), "despawn animation on the copy");
        assertFalse(d.m_213877_());
        assertTrue(until(10, d::m_213877_));
    }

    // TheIris (egg; party_palace, sewers): its spawn sound, hunts and hits (6) with its chase sound; turns water
    // under it to cobblestone; after 1200 counted passes (every 2nd tick) it goes with its idle sound.
    @Test
    void irisHuntsWithItsSound() {
        Host.received.clear();
        TheIrisEntity i = egg(ModItems.IRIS_SPAWN_EGG.get(), TheIrisEntity.class, 0, 10);
        Host.tick(1);
        assertTrue(heard(ModSounds.IRIS_SPAWN.get()));
        assertTrue(refusesPlayer(i));
        assertTrue(until(160, () -> p().m_21223_() < 20), "hit");
        // 20 - 6 = 14.
        assertEquals(14, p().m_21223_(), 1e-6);
        assertTrue(heard(ModSounds.IRIS_CHASE.get()));
        p().m_6021_(i.m_20185_() + 10, 64, i.m_20189_()); // out of reach, still near
        // This is the block one step along x from the block under it.
        BlockPos under = i.m_20183_().m_7495_().m_7918_(1, 0, 0);
        ow().m_7731_(under, Blocks.f_49990_.m_49966_(), 3);
        Host.tick(2);
        assertEquals(Blocks.f_50652_, ow().m_8055_(under).m_60734_());
        // 1200 passes every second tick is 2400 ticks.
        lasts(i, 2400);
        assertTrue(heard(ModSounds.IRIS_IDLE.get()));
    }

    // TheSplit (egg; sewers, caves): passive far off; an unbroken stare turns it on the player; close up it vanishes
    // into the error screen with its sound, which closes itself 40 ticks later.
    @Test
    void splitStaredAtComesAndJumpscares() {
        TheSplitEntity s = egg(ModItems.THE_SPLIT_SPAWN_EGG.get(), TheSplitEntity.class, 0, 35);
        assertTrue(refusesPlayer(s));
        Host.tick(6);
        assertNull(s.m_5448_(), "passive");
        Host.received.clear();
        // The stare must be unbroken, so the player is turned to face it on every tick.
        assertTrue(until(40, () -> { face(s); return s.m_5448_() == p(); }), "a stare makes it aggressive");
        assertTrue(until(120, s::m_213877_));
        assertTrue(flat(s) <= 2.6);
        Host.tick(1);
        assertInstanceOf(SplitJumpscareScreen.class, Host.client.screen);
        assertTrue(Host.client.lastFrame().contains("blit do_not_join:textures/gui/error.png"));
        assertTrue(heard(ModSounds.ERROR.get()));
        // 40 ticks for the screen to close itself, plus one tick of slack.
        assertTrue(until(41, () -> Host.client.screen == null));
    }

    // TheSplit, passive, the player within its follow range but beyond 20 and looking away: it picks no target to walk at.
    @Test
    void splitPassivePicksNoTarget() {
        TheSplitEntity s = egg(ModItems.THE_SPLIT_SPAWN_EGG.get(), TheSplitEntity.class, 0, 35);
        near(s, 31); // a stroll at 0.108 a tick brings it at most 10.8 nearer in the 100 ticks
        p().m_146922_(180);
        for (int i = 0; i < 100; i++) {
            Host.tick(1);
            assertNull(s.m_5448_(), "tick " + i);
        }
    }

    // TheSplit saved with its chunk (m_7380_) and loaded again (m_7378_) keeps its base mob data, its health here.
    @Test
    void splitKeepsItsHealthThroughSaveAndLoad() {
        TheSplitEntity s = add(ModEntities.THE_SPLIT.get(), ow(), 0.5, 64, 30.5);
        // A value set before saving, so the loaded health can only come from the tag.
        s.m_21153_(50);
        CompoundTag tag = new CompoundTag();
        s.m_7380_(tag);
        // A fresh instance that is never added to a level, loaded from the tag alone.
        TheSplitEntity back = ModEntities.THE_SPLIT.get().m_20615_(ow());
        back.m_7378_(tag);
        assertEquals(50, back.m_21223_(), 1e-6);
    }

    // TheTemplate (event `template`): passive in the overworld; looked at, gone with its sound; in pumpkin_patch it hunts and hits,
    // its copy running (AGGRESSIVE synced to it); unseen, it goes after 1200 counted passes (every 2nd tick).
    @Test
    void templateVanishesWhenSeenAndHuntsInPumpkinPatch() {
        TheTemplateEntity t = cmd("template", TheTemplateEntity.class);
        assertTrue(refusesPlayer(t));
        near(t, 10);
        p().m_146922_(180);
        for (int i = 0; i < 10; i++) {
            Host.tick(1);
            assertFalse(shows(t, "run"));
        }
        assertNull(t.m_5448_());
        Host.received.clear();
        face(t);
        assertTrue(until(10, t::m_213877_));
        assertTrue(heard(ModSounds.TEMPLATE_DISAPPEAR.get()));

        ServerLevel patch = go(ModDimensions.PUMPKIN_PATCH, 20);
        p().m_146922_(180);
        TheTemplateEntity a = add(ModEntities.THE_TEMPLATE.get(), patch, 0.5, 66, 12.5);
        // It spawns 12 blocks ahead while the player faces away, so it hunts without being seen.
        assertTrue(until(10, () -> a.m_5448_() == p()));
        assertTrue(until(10, () -> shows(a, "run")), "run on the copy");
        assertTrue(until(80, () -> p().m_21223_() < 20), "hit");
        lasts(a, 2400);
    }

    // TheTemplate in the overworld (passive), the player right beside it looking away: it never hits them.
    @Test
    void templatePassiveNeverHits() {
        TheTemplateEntity t = add(ModEntities.THE_TEMPLATE.get(), ow(), 0.5, 64, 10.5);
        p().m_146922_(180);
        for (int i = 0; i < 100; i++) {
            // The player is put back 1 block behind it every tick, so they stay beside it even if
            // it wanders.
            p().m_6021_(t.m_20185_(), 64, t.m_20189_() - 1);
            Host.tick(1);
        }
        assertEquals(20, p().m_21223_(), 1e-6);
    }

    // TheTemplate saved with its chunk (m_7380_) and loaded again (m_7378_) keeps its base mob data, its health here.
    @Test
    void templateKeepsItsHealthThroughSaveAndLoad() {
        TheTemplateEntity t = add(ModEntities.THE_TEMPLATE.get(), ow(), 0.5, 64, 30.5);
        t.m_21153_(50);
        CompoundTag tag = new CompoundTag();
        t.m_7380_(tag);
        TheTemplateEntity back = ModEntities.THE_TEMPLATE.get().m_20615_(ow());
        back.m_7378_(tag);
        assertEquals(50, back.m_21223_(), 1e-6);
    }

    // TheySee (event `theysee`, caves): unwatched it jumps 6 behind the player and, within 6, holds them still with a cave sound
    // every 80 ticks; its copy stays idle (CHASING only in "house"); stared at it goes; it goes with no player
    // within 64, or above y55.
    @Test
    void theySeeFreezesThePlayerAndGoesWhenStaredAt() {
        fill(ow(), new BlockPos(-20, 40, -20), new BlockPos(20, 44, 20), Blocks.f_50016_);
        p().m_6021_(0.5, 40, 0.5);
        p().m_146922_(0);
        // 6 × cos20° ≈ 5.64, which is inside the 6 that flat(t) < 6 waits for.
        p().m_146926_(20); // looking ahead and down: the jump lands 6*cos20 behind
        TheySeeEntity t = add(ModEntities.THEY_SEE.get(), ow(), 0.5, 40, -12.5);
        assertTrue(refusesPlayer(t));
        assertTrue(until(45, () -> flat(t) < 6), "jumped behind the player");
        assertTrue(t.m_20189_() < 0);
        Host.received.clear();
        p().m_20256_(new Vec3(0.4, 0, 0));
        Host.tick(2);
        // The 0.4 push along x must be gone: no horizontal motion at all.
        assertEquals(0, p().m_20184_().m_165924_(), 1e-9, "held in place");
        // 90 ticks covers one 80-tick interval plus slack.
        assertTrue(until(90, () -> heard(SoundEvents.f_11689_.m_203334_())), "cave sound");
        assertTrue(shows(t, "animation.they_see.idle"));
        assertTrue(until(30, () -> { face(t); return t.m_213877_(); }), "stared away");
        // 80 blocks from the player, beyond 64.
        TheySeeEntity far = add(ModEntities.THEY_SEE.get(), ow(), 0.5, 40, 80.5); // no player within 64
        assertTrue(until(3, far::m_213877_));
        // The player at y64 is about 27 blocks from it (24 up, 13 along z), well within 64, so
        // only the height can make it go.
        TheySeeEntity up = add(ModEntities.THEY_SEE.get(), ow(), 0.5, 40, -12.5);
        p().m_6021_(0.5, 64, 0.5);
        assertTrue(until(3, up::m_213877_));
    }

    // Unknown (event `unknown`; egg): turns to the player slowly (3 degrees a pass); within 3 blocks it strikes: darkness on the
    // player, its jumpscare sound at them, and it is gone.
    @Test
    void unknownTurnsSlowlyAndStrikesUpClose() {
        p().m_146922_(0);
        UnknownEntity u = egg(ModItems.UNKNOWN_SPAWN_EGG.get(), UnknownEntity.class, 0, 12); // facing away (+z)
        assertTrue(refusesPlayer(u));
        Host.tick(20);
        float turned = Math.abs(u.m_146908_());
        // 20 ticks at 3 degrees a pass would be 60 if it turned every tick. 21 to 33 allows about
        // 7 to 11 passes, i.e. about one every other tick.
        assertTrue(turned >= 21 && turned <= 33, "turned " + turned);
        assertTrue(until(110, () -> looksAtPlayer(u) > 0.99));
        Host.received.clear();
        near(u, 2.5);
        assertTrue(until(2, u::m_213877_));
        assertTrue(p().m_21023_(MobEffects.f_216964_));
        Host.tick(1);
        assertTrue(heard(ModSounds.UNKNOWN_JUMPSCARE.get()));
    }

    // Unknown: every 200 ticks it moves to a spot behind the player (32 blocks at the first stage) by trees, out of the player's sight;
    // the fifth stage (tick 1000) strikes from wherever it stands.
    @Test
    void unknownRelocatesBehindTrees() {
        p().m_146922_(0);
        UnknownEntity u = egg(ModItems.UNKNOWN_SPAWN_EGG.get(), UnknownEntity.class, 0, 12);
        // a log wall on the half circle behind the player that the spots are picked from (z <= player's z), radius 28-30
        for (BlockPos b : BlockPos.m_121940_(new BlockPos(-31, 64, -31), new BlockPos(31, 68, 0))) {
            double r = Math.hypot(b.m_123341_() + 0.5, b.m_123343_() + 0.5);
            if (r >= 28 && r <= 30.5) ow().m_7731_(b, Blocks.f_49999_.m_49966_(), 3);
        }
        // Before tick 200 it must still stand where the egg put it, 12 blocks off. until(6) then
        // spans the 200th tick.
        Host.tick(196);
        assertEquals(12, flat(u), 0.01);
        assertTrue(until(6, () -> flat(u) > 20), "moved");
        assertEquals(32, flat(u), 2);
        assertTrue(u.m_20189_() <= 0.5, "behind the player");
        Vec3 eyes = p().m_146892_();
        // The ray from the eyes to half a block above its feet must hit a block in the log wall. A
        // MISS would mean it is in plain sight.
        assertNotEquals(net.minecraft.world.phys.HitResult.Type.MISS, ow().m_45547_(new net.minecraft.world.level.ClipContext(eyes,
                u.m_20182_().m_82520_(0, 0.5, 0), net.minecraft.world.level.ClipContext.Block.COLLIDER,
                net.minecraft.world.level.ClipContext.Fluid.NONE, p())).m_6662_(), "out of sight");
        assertFalse(p().m_21023_(MobEffects.f_216964_));
        // The fifth stage is at tick 5 × 200 = 1000.
        lasts(u, 1000);
        assertTrue(p().m_21023_(MobEffects.f_216964_));
    }

    // UnknownPhase2 (event `escape`): every 100 ticks it jumps up to 10 blocks toward the player (teleport flash on the
    // client, its copy's idle variant moves on via IDLE_INDEX); landing within 2.5 it kills them and goes.
    @Test
    void unknownPhase2JumpsInAndKills() {
        UnknownPhase2Entity u = cmd("escape", UnknownPhase2Entity.class);
        double d = flat(u);
        Host.tick(2);
        assertEquals(loop("animation.unknown_phase2.idle"), anim(u));
        // until(100) covers one 100-tick jump. The jump is expected to cover 10 ± 1.5 blocks.
        assertTrue(until(100, () -> flat(u) < d - 5), "jumped");
        assertEquals(d - 10, flat(u), 1.5);
        assertTrue(drew("unknown_teleport/frame0000.png"));
        // One more tick lets the new IDLE_INDEX reach the copy.
        Host.tick(1);
        assertEquals(loop("animation.unknown_phase2.idle2"), anim(u));
        // At 4 blocks, the next jump of up to 10 lands within 2.5.
        near(u, 4);
        assertTrue(until(100, u::m_213877_));
        assertTrue(p().m_21224_(), "killed");
        assertFalse(SlowMotionManager.isActive());
    }

    // UnknownPhase2, the player 120 blocks off (its 11 jumps of 10 fall short): gone after 1200 ticks, slow motion too.
    @Test
    void unknownPhase2GoesAfterAMinute() {
        UnknownPhase2Entity u = cmd("escape", UnknownPhase2Entity.class);
        near(u, 120);
        assertTrue(SlowMotionManager.isActive());
        lasts(u, 1200);
        assertFalse(SlowMotionManager.isActive());
    }

    // Us (event `usstalk`; party_palace): stalks slowly from afar (copy: stalk); within 15 it crawl-runs (CRAWLING
    // synced to its copy) and kills the player within 2, then goes.
    @Test
    void usStalksThenCrawlRunsAndKills() {
        UsEntity u = cmd("usstalk", UsEntity.class);
        assertTrue(refusesPlayer(u));
        double d = flat(u);
        Host.tick(2);
        assertTrue(shows(u, "animation.us.stalk"));
        assertTrue(until(60, () -> flat(u) < d - 1), "creeps in");
        // 12 is inside the 15 at which it crawl-runs.
        near(u, 12);
        assertTrue(until(4, () -> shows(u, "animation.us.crawlrun")), "crawl-run on the copy");
        assertTrue(until(60, () -> p().m_21224_()), "killed");
        assertTrue(until(2, u::m_213877_));
    }

    // Us, the player beyond its 80 (within the 128 that keeps mobs): idle, and gone after 2400 ticks.
    @Test
    void usGoesAfterTwoMinutes() {
        UsEntity u = cmd("usstalk", UsEntity.class);
        // 100 is beyond its 80 but inside 128, so the entity is kept and only the timer removes
        // it.
        near(u, 100);
        lasts(u, 2400);
    }

    // Veilwalker (world_of_hell): still for 20 ticks with the player within 30, then it chases: its sound, a post
    // shader on the client, slowness, its copy running (STALKING synced to it); within 3 it kills the player, the
    // shader and the sound stop, and it goes.
    @Test
    void veilwalkerWatchesThenChasesAndKills() {
        ServerLevel hell = go(ModDimensions.WORLD_OF_HELL, 30);
        VeilwalkerEntity v = add(ModEntities.VEILWALKER.get(), hell, 0.5, 66, 20.5);
        p().m_146922_(180);
        Host.received.clear();
        Host.tick(10);
        assertEquals(20.5, v.m_20189_(), 1e-6);
        assertTrue(shows(v, "idle"));
        // Still for 20 ticks, and 10 have already run, so until(12) leaves 2 ticks of slack.
        assertTrue(until(12, () -> v.m_5448_() == p()));
        assertTrue(until(3, () -> heard(ModSounds.VEILWALKER_CHASE.get())));
        assertTrue(playing(ModSounds.VEILWALKER_CHASE.get()));
        assertNotNull(Host.client.f_91063_.m_109149_());
        assertTrue(Host.client.f_91063_.m_109149_().id().m_135815_().startsWith("shaders/post/"));
        assertTrue(p().m_21023_(MobEffects.f_19597_));
        assertTrue(until(5, () -> shows(v, "run")), "run on the copy");
        assertTrue(until(80, () -> p().m_21224_()), "killed");
        assertTrue(v.m_213877_());
        Host.tick(1);
        // The shader is cleared one tick after the kill.
        assertNull(Host.client.f_91063_.m_109149_());
        assertFalse(playing(ModSounds.VEILWALKER_CHASE.get()));
    }

    // Witness (christ_house): roams until it sees the player within 20, holds still 20 ticks (SPOTTED), chases and
    // hits; 100 ticks out of sight it is LOST, 30 later roaming again — each shown by its copy (STATE
    // synced to it). Outside christ_house it goes at once.
    @Test
    void witnessSpotsChasesLosesOnTheCopy() {
        ServerLevel house = go(ModDimensions.CHRIST_HOUSE, 40);
        WitnessEntity w = add(ModEntities.WITNESS.get(), house, 0.5, 66, 10.5);
        assertTrue(until(4, () -> RawAnimation.begin().thenPlay("animation.the_witness.spotted").equals(anim(w))));
        assertTrue(until(25, () -> shows(w, "animation.the_witness.chase")));
        assertTrue(until(60, () -> p().m_21223_() < 20), "hit");
        // the player hides in a stone cell 30 blocks off
        fill(house, new BlockPos(-31, 66, -31), new BlockPos(-29, 69, -29), Blocks.f_50069_);
        fill(house, new BlockPos(-30, 66, -30), new BlockPos(-30, 67, -30), Blocks.f_50016_);
        p().m_6021_(-29.5, 66, -29.5);
        RawAnimation lost = RawAnimation.begin().thenPlay("animation.the_witness.losingtheplayer");
        // 110 ticks covers the 100 out of sight.
        assertTrue(until(110, () -> lost.equals(anim(w))), "lost on the copy");
        // 35 ticks covers the 30 after LOST. Either roaming animation counts.
        assertTrue(until(35, () -> shows(w, "animation.the_witness.roam") || shows(w, "animation.the_witness.idle")));
        WitnessEntity out = add(ModEntities.WITNESS.get(), ow(), 0.5, 64, 10.5);
        Host.tick(1);
        assertTrue(out.m_213877_());
    }

    // Zero (city): stands watching; within 15 it runs at the player (CHASING synced, its copy runs) and bursts on
    // touch with its sound and particles; with no player within 64 the chase is off; one goes at once when the
    // player closes their eyes.
    @Test
    void zeroRunsInAndBurstsButFleesClosedEyes() {
        // Radius 72, so the floor still reaches the player at z -70.5.
        ServerLevel city = go(ModDimensions.CITY, 72);
        ZeroEntity z = add(ModEntities.ZERO.get(), city, 0.5, 66, 25.5);
        Host.tick(5);
        assertEquals(25.5, z.m_20189_(), 1e-6);
        assertTrue(shows(z, "animation.zero.idle"));
        Host.received.clear();
        // 12 blocks from it, inside 15.
        p().m_6021_(0.5, 66, 13.5);
        assertTrue(until(4, () -> shows(z, "animation.zero.run")), "run on the copy");
        assertTrue(until(60, z::m_213877_));
        Host.tick(1);
        assertTrue(heard(ModSounds.ZERO_EXPLODE.get()));
        assertTrue(particle(ZeroParticle.class));
        ZeroEntity z2 = add(ModEntities.ZERO.get(), city, 0.5, 66, 30.5);
        p().m_6021_(0.5, 66, 16.5);
        assertTrue(until(4, () -> shows(z2, "animation.zero.run")));
        // 101 blocks off, beyond 64.
        p().m_6021_(0.5, 66, -70.5); // out of its 64: the chase is off
        assertTrue(until(4, () -> shows(z2, "animation.zero.idle")));
        // Back 30 blocks off, beyond 15, so the chase must not restart.
        p().m_6021_(0.5, 66, 0.5);
        Host.tick(2);
        assertTrue(shows(z2, "animation.zero.idle"));
        KeyMapping eyes = KeyMapping.REGISTERED.stream().filter(k -> k.name().equals("key.do_not_join.close_eyes")).findFirst().orElseThrow();
        // Released in finally, so a failed wait does not leave the key held down for later tests.
        try {
            eyes.setDown(true);
            assertTrue(until(4, z2::m_213877_));
        } finally {
            eyes.setDown(false);
        }
    }

    // Every one of the mod's 29 entity types has its renderer registered by ClientSetup, and it gives a texture.
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyEntityTypeHasItsRenderer() {
        // Every entity type is taken from the registry under the "do_not_join" namespace.
        List<EntityType<?>> ours = Registry.of(ForgeRegistries.ENTITY_TYPES.getRegistryKey()).keySet().stream()
                .filter(id -> id.m_135827_().equals("do_not_join")).<EntityType<?>>map(id -> ForgeRegistries.ENTITY_TYPES.getValue(id)).toList();
        // 29 in all: the 15 of EntitiesOneTest and the 14 here.
        assertEquals(29, ours.size());
        for (EntityType<?> type : ours) {
            EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(type);
            assertNotNull(provider, type.toString());
            EntityRenderer renderer = provider.create(new EntityRendererProvider.Context());
            assertNotNull(renderer.m_5478_(type.m_20615_(Host.client.f_91073_)), type.toString());
        }
    }
}

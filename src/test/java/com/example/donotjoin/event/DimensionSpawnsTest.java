package com.example.donotjoin.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;
import java.util.HashSet;
import java.util.Set;
import java.util.function.IntConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** What each dimension sends at the player, reached with the player's teleport. */
class DimensionSpawnsTest {

    @BeforeEach
    void boot() {
        Host.boot();
    }

    private static ServerLevel level(ResourceKey<Level> key) {
        return Host.server.m_129880_(key);
    }

    // Sends the player into the dimension, standing on its surface at x/z 0.5.
    private static ServerLevel go(ResourceKey<Level> key) {
        ServerLevel level = level(key);
        // Surface height at column 0,0, so the player stands on top of the terrain and not inside
        // it.
        int at = level.m_6924_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0);
        Host.player.m_8999_(level, 0.5, at, 0.5, 0, 0);
        return level;
    }

    private static Entity first(ServerLevel level, Set<EntityType<?>> types) {
        // Returns the first match in iteration order, or null when there is none.
        for (Entity e : level.m_8583_()) if (types.contains(e.m_6095_())) return e;
        return null;
    }

    // Ticks (running before each tick) until one of the types is in the level; fails after max ticks.
    private static Entity await(ServerLevel level, int max, IntConsumer before, EntityType<?>... types) {
        // Set.of rejects duplicates, so each type may be passed only once.
        Set<EntityType<?>> set = Set.of(types);
        for (int i = 0; i < max; i++) {
            // Runs before each tick so a test can move the clock or the player's counter onto a
            // due tick.
            before.accept(i);
            Host.tick(1);
            Entity e = first(level, set);
            if (e != null) return e;
        }
        throw new AssertionError("nothing of " + set + " in " + max + " ticks");
    }

    /**
     * Horizontal distance only, because spawn heights differ from the player's.
     */
    private static double flat(Entity e) {
        return Math.hypot(e.m_20185_() - Host.player.m_20185_(), e.m_20189_() - Host.player.m_20189_());
    }

    private static void near(double min, double max, Entity e) {
        double d = flat(e);
        assertTrue(d >= min && d <= max, e.m_6095_() + " at " + d);
    }

    private static final IntConsumer NONE = i -> {};

    // the_darkness: one Aberration 30-60 blocks off standing at y66 on the y65 floor, facing the player.
    @Test
    void aberrationInTheDarkness() {
        ServerLevel level = go(ModDimensions.THE_DARKNESS);
        level.setGameTime(1L << 32); // past any earlier spawn's cool-down (the timer is shared)
        Entity ab = await(level, 5, NONE, ModEntities.ABERRATION.get());
        // One block of slack on each side of the 30-60 range.
        near(29, 61, ab);
        assertEquals(66, ab.m_20186_());
        Host.tick(20);
        // Twenty more ticks bring no second Aberration.
        assertEquals(1, level.entityList().stream().filter(e -> e.m_6095_() == ModEntities.ABERRATION.get()).count());
    }

    // claustrophobia: the first spawn comes one minute after arriving, 30-60 blocks off.
    @Test
    void claustrophobiaAfterAMinute() {
        ServerLevel level = go(ModDimensions.CLAUSTROPHOBIA);
        Host.tick(1);
        // The next tick is the 1199th since arrival, one short of the minute, so it spawns
        // nothing. The tick after that is due.
        level.setGameTime(level.m_46467_() + 1198);
        Host.tick(1);
        assertNull(first(level, Set.of(ModEntities.CLAUSTROPHOBIA.get())));
        near(29, 61, await(level, 1, NONE, ModEntities.CLAUSTROPHOBIA.get()));
    }

    // the_copy: other mobs vanish, every 2400 ticks a line and a Player79; reaching it sends the player home.
    @Test
    void copyWatcherAndPurge() {
        ServerLevel copy = go(ModDimensions.THE_COPY);
        // A mob of another kind next to the player, to watch the purge remove it.
        Mob villager = (Mob) EntityType.f_20492_.m_20615_(copy);
        villager.m_7678_(2.5, Host.player.m_20186_(), 2.5, 0, 0);
        copy.m_7967_(villager);
        Host.tick(1);
        assertTrue(villager.m_213877_());
        // Waits up to one full 2400-tick interval.
        Entity p79 = await(copy, 2400, NONE, ModEntities.PLAYER79.get());
        // Either of the two lines may come.
        assertTrue(Host.received.contains("system: This is not your world.") || Host.received.contains("system: what are you doing here?."));
        near(0, 58, p79);
        // Out of its reach for now: within 3 blocks it would send the player home and go.
        Host.player.m_6021_(p79.m_20185_() + 20, p79.m_20186_() + 20, p79.m_20189_());
        Host.tick(5);
        assertTrue(p79.m_6084_(), "the purge keeps Player79");
        // One block away puts the player inside its 3-block reach.
        Host.player.m_8999_(copy, p79.m_20185_() + 1, p79.m_20186_(), p79.m_20189_(), 0, 0);
        Host.tick(1);
        assertSame(level(Level.f_46428_), Host.player.m_9236_());
        // Home at y64, give or take a block.
        assertEquals(64, Host.player.m_20186_(), 1);
        assertTrue(p79.m_213877_());
    }

    // minecraft_2009: each minute with no Human about, a Human 32-64 blocks off and "can you trust me?".
    @Test
    void humanInMinecraft2009() {
        ServerLevel level = go(ModDimensions.MINECRAFT_2009);
        // The next tick sees 1199 and is too early. The await tick sees 1200.
        level.setGameTime(1198);
        Host.tick(1);
        assertNull(first(level, Set.of(ModEntities.HUMAN.get())));
        near(31, 66, await(level, 1, NONE, ModEntities.HUMAN.get()));
        assertTrue(Host.received.contains("system: can you trust me?"));
        // The next minute is due, but a Human is still about, so the count stays at 1.
        level.setGameTime(2399);
        Host.tick(1);
        assertEquals(1, level.entityList().stream().filter(e -> e.m_6095_() == ModEntities.HUMAN.get()).count());
    }

    // minecraft_2009 on ground in one-block steps (a block on every even x): the Human stands on its own column.
    @Test
    void humanInMinecraft2009StandsOnItsColumn() {
        ServerLevel level = go(ModDimensions.MINECRAFT_2009);
        int ground = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0);
        // Raises every even x by one block, so neighbouring columns differ in height and a Human
        // placed at the wrong column's height would float or sink.
        for (int x = -66; x <= 66; x += 2)
            for (int z = -66; z <= 66; z++) level.m_7731_(new BlockPos(x, ground, z), Blocks.f_50069_.m_49966_(), 3);
        for (int i = 0; i < 8; i++) {
            // Each round's await tick sees 1200 * (i + 1), the next minute.
            level.setGameTime(1200L * i + 1199);
            Entity human = await(level, 1, NONE, ModEntities.HUMAN.get());
            assertEquals(level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, human.m_146903_(), human.m_146907_()), human.m_20186_(), 1e-6);
            // Removed so the next minute is not skipped because a Human is still about.
            human.m_146870_();
        }
    }

    // party_palace: every 2400 player ticks Us or Iris (never Split) 20-30 blocks off, hunting the player.
    @Test
    void partyPalaceSendsUsOrIris() {
        ServerLevel level = go(ModDimensions.PARTY_PALACE);
        Set<EntityType<?>> seen = new HashSet<>();
        // Up to 40 spawns to see both Us and Iris.
        for (int i = 0; i < 40 && seen.size() < 2; i++) {
            // Setting the counter to 2399 before each tick makes that tick the 2400th.
            Mob mob = (Mob) await(level, 1, t -> Host.player.f_19797_ = 2399,
                    ModEntities.US.get(), ModEntities.IRIS.get(), ModEntities.THE_SPLIT.get());
            assertTrue(mob.m_6095_() != ModEntities.THE_SPLIT.get());
            near(19, 31, mob);
            assertSame(Host.player, mob.m_5448_());
            seen.add(mob.m_6095_());
            mob.m_146870_();
            Host.tick(1);
        }
        assertEquals(2, seen.size(), seen.toString());
    }

    // prison: every 3600 ticks a Player79 15-25 blocks off; reaching it sends the player to the_copy.
    @Test
    void prisonPlayer79SendsToCopy() {
        ServerLevel prison = go(ModDimensions.PRISON);
        Entity p79 = await(prison, 3600, NONE, ModEntities.PLAYER79.get());
        near(14, 26, p79);
        Host.player.m_8999_(prison, p79.m_20185_() + 1, p79.m_20186_(), p79.m_20189_(), 0, 0);
        Host.tick(1);
        assertSame(level(ModDimensions.THE_COPY), Host.player.m_9236_());
        // The player arrives in the_copy at x 8.5.
        assertEquals(8.5, Host.player.m_20185_(), 0.01);
        assertTrue(p79.m_213877_());
    }

    // pumpkin_patch: a fall does no damage there, where the same fall hurts in the overworld.
    @Test
    void pumpkinPatchNoFallDamage() {
        ServerLevel patch = level(ModDimensions.PUMPKIN_PATCH);
        for (ResourceKey<Level> key : java.util.List.of(ModDimensions.PUMPKIN_PATCH, Level.f_46428_)) {
            ServerLevel level = go(key);
            // Twelve blocks above the surface.
            Host.player.m_8999_(level, 0.5, Host.player.m_20186_() + 12, 0.5, 0, 0);
            float health = Host.player.m_21223_();
            // Sixty ticks is enough to fall 12 blocks and land.
            Host.tick(60);
            assertTrue(Host.player.m_20096_(), "landed");
            assertEquals(level == patch, Host.player.m_21223_() == health, key + " health " + Host.player.m_21223_());
        }
    }

    // the_sewers: the first spawn 3000 ticks after arriving: Split, Iris or Forgotten 20-40 blocks off.
    @Test
    void sewersSpawnAfterEntryDelay() {
        ServerLevel level = go(ModDimensions.THE_SEWERS);
        Host.tick(1);
        // Same timing as claustrophobia: the next tick is one short of 3000 and the await tick is
        // due.
        level.setGameTime(level.m_46467_() + 2998);
        EntityType<?>[] types = {ModEntities.THE_SPLIT.get(), ModEntities.IRIS.get(), ModEntities.FORGOTTEN.get()};
        Host.tick(1);
        assertNull(first(level, Set.of(types)));
        Entity mob = await(level, 1, NONE, types);
        near(19, 41, mob);
    }

    // the_shack: every 3600 ticks a Missing (gone when the player comes within 10) or a Player79 (to the_copy).
    @Test
    void shackMissingOrPlayer79() {
        ServerLevel shack = go(ModDimensions.THE_SHACK);
        Entity e = await(shack, 3600, NONE, ModEntities.MISSING.get(), ModEntities.PLAYER79.get());
        boolean missing = e.m_6095_() == ModEntities.MISSING.get();
        // Missing at 20-40 and Player79 at 15-25, each with a block of slack.
        near(missing ? 19 : 14, missing ? 41 : 26, e);
        // Its sound (volume 2) carries 32 blocks.
        if (missing && Host.player.m_20270_(e) < 31) assertTrue(Host.received.contains("sound: do_not_join:missingspawn"));
        // Eight blocks is within Missing's 10, and one block is within Player79's reach.
        Host.player.m_8999_(shack, e.m_20185_() + (missing ? 8 : 1), e.m_20186_(), e.m_20189_(), 0, 0);
        Host.tick(1);
        assertTrue(e.m_213877_());
        assertSame(missing ? shack : level(ModDimensions.THE_COPY), Host.player.m_9236_());
    }

    // binary: TheBinary appears 24-56 blocks off at y2, and only one at a time.
    @Test
    void binarySpawnsOneBinary() {
        ServerLevel level = go(ModDimensions.BINARY);
        // Holds the counter at 99 before each tick, so every tick is a spawn try.
        Entity b = await(level, 200, t -> Host.player.f_19797_ = 99, ModEntities.THE_BINARY.get());
        near(23, 57, b);
        assertEquals(2, b.m_20186_());
        // Never a second one while one is near (a looked-at one may leave on its own).
        for (int i = 0; i < 50; i++) {
            Host.player.f_19797_ = 99;
            Host.tick(1);
            assertTrue(level.entityList().stream().filter(x -> x.m_6095_() == ModEntities.THE_BINARY.get()).count() <= 1);
        }
    }

    // world_of_hell: a Veilwalker comes 64 blocks off on the surface.
    @Test
    void veilwalkerInWorldOfHell() {
        ServerLevel level = go(ModDimensions.WORLD_OF_HELL);
        // Each try sets the clock so the tick sees a multiple of 200: t = 0 sets 199, and the tick
        // sees 200.
        Entity v = await(level, 400, t -> level.setGameTime(200L * (t + 1) - 1), ModEntities.VEILWALKER.get());
        near(62, 66, v);
    }

    // christ_house: one Witness 40-80 blocks off, standing at y2 on the house's floor.
    @Test
    void witnessInChristHouse() {
        ServerLevel level = go(ModDimensions.CHRIST_HOUSE);
        level.setGameTime(1L << 32); // past any earlier spawn's cool-down (the timer is shared)
        Entity w = await(level, 5, NONE, ModEntities.WITNESS.get());
        assertEquals(2, w.m_20186_());
        double d = flat(w);
        assertTrue(d >= 39 && d <= 81, "witness at " + d);
    }

    // city: Zero or Old 30-60 blocks off on the city's floor.
    @Test
    void zeroOrOldInCity() {
        ServerLevel level = go(ModDimensions.CITY);
        Entity e = await(level, 400, t -> level.setGameTime(200L * (t + 1) - 1), ModEntities.ZERO.get(), ModEntities.OLD.get());
        // Two blocks of slack on each side of 30-60.
        near(28, 62, e);
        assertEquals(65, e.m_20186_());
    }
}

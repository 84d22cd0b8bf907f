/*
 * When a living server player in the Level.f_46428_ dimension wakes up, there is a one-in-four
 * chance of teleporting them into one of two mod dimensions. onWake picks the dimension, then asks
 * findSafePosition for a random surface spot around that level's m_220360_ position. If that
 * fails, it asks findSpawnFallback for a spot on that position's own column. Both searches accept
 * a spot only if isSafePosition passes. If no level exists for the key or neither search finds a
 * spot, the player stays where they are.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class NightmareSleepEvent {

    private NightmareSleepEvent() {}

    private static final float CHANCE = 0.25F;
    /**
     * Half-width of the square searched around the destination's m_220360_ position, so each axis
     * is offset by anywhere from -128 to +128.
     */
    private static final int SPAWN_RADIUS = 128;
    private static final int MAX_ATTEMPTS = 100;

    @SubscribeEvent
    public static void onWake(PlayerWakeUpEvent event) {

        // The pattern match yields the ServerPlayer needed for the cross-level m_8999_ teleport
        // and skips every other entity type.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!player.m_9236_().m_46472_().equals(Level.f_46428_)) return;
        if (!player.m_6084_()) return;

        // 25% Chance
        if (player.m_217043_().m_188501_() >= CHANCE) return;

        // Random Nightmare Dimension
        ServerLevel nightmare;
        // A boolean drawn from the player's random source chooses between the two nightmare
        // dimensions.
        if (player.m_217043_().m_188499_()) {
            nightmare = player.f_8924_.m_129880_(ModDimensions.MINECRAFT_2009);
        } else {
            nightmare = player.f_8924_.m_129880_(ModDimensions.GRASSLANDS);
        }

        // The server may have no level for the chosen key, in which case the wake-up passes with
        // no effect.
        if (nightmare == null) return;

        // Find safe position
        BlockPos safe = findSafePosition(nightmare, player);

        // If none found → fallback to spawn point
        if (safe == null) {
            // This fallback searches only straight up from the destination's m_220360_ column.
            safe = findSpawnFallback(nightmare);
        }

        // If spawn is also unsafe → abort
        if (safe == null) return;

        // Reset fall distance
        player.f_19789_ = 0.0F;

        // Teleport
        player.m_8999_(
                nightmare,
                safe.m_123341_() + 0.5,
                safe.m_123342_(),
                safe.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        // Kill residual momentum
        player.m_20334_(0, 0, 0);
        // Fall distance is cleared both before and after the teleport, so no value from the old
        // position or the move survives it.
        player.f_19789_ = 0.0F;
    }

    /**
     * Makes up to 100 tries, each at a random column in a 257 by 257 square centred on the level's
     * m_220360_ position. A draw of 0 gives offset -128 and a draw of 256 gives +128. The surface
     * height of each column, ignoring leaves, is tested as the feet position. Returns null if all
     * tries fail.
     */
    private static BlockPos findSafePosition(ServerLevel level, ServerPlayer player) {
        BlockPos center = level.m_220360_();

        for (int i = 0; i < MAX_ATTEMPTS; i++) {
            int x = center.m_123341_() + player.m_217043_().m_188503_(SPAWN_RADIUS * 2 + 1) - SPAWN_RADIUS;
            int z = center.m_123343_() + player.m_217043_().m_188503_(SPAWN_RADIUS * 2 + 1) - SPAWN_RADIUS;

            // This height is used directly as the feet Y, so the block under it is what
            // isSafePosition checks as ground.
            int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            BlockPos feet = new BlockPos(x, y, z);

            if (isSafePosition(level, feet)) return feet;
        }

        return null;
    }

    private static BlockPos findSpawnFallback(ServerLevel level) {
        BlockPos spawn = level.m_220360_();
        int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawn.m_123341_(), spawn.m_123343_());
        BlockPos feet = new BlockPos(spawn.m_123341_(), y, spawn.m_123343_());

        // Try the spawn itself
        if (isSafePosition(level, feet)) return feet;

        // Try a few blocks above spawn
        for (int i = 1; i <= 16; i++) {
            // Climbs one block at a time, up to 16 above the surface height, and returns the first
            // spot that passes.
            BlockPos test = feet.m_6630_(i);
            if (isSafePosition(level, test)) return test;
        }

        return null;
    }

    /**
     * Checks three stacked blocks. The ground block must pass m_60804_ and must not be any of the
     * five listed blocks. The feet and head blocks must have empty collision shapes and hold no
     * fluid.
     */
    private static boolean isSafePosition(ServerLevel level, BlockPos feet) {
        BlockPos below = feet.m_7495_();
        BlockPos head = feet.m_7494_();

        BlockState ground = level.m_8055_(below);
        BlockState feetState = level.m_8055_(feet);
        BlockState headState = level.m_8055_(head);

        // 1. Ground must be solid
        if (!ground.m_60804_(level, below)) return false;

        // 2. Forbidden blocks
        if (ground.m_60713_(Blocks.f_49991_)
                || ground.m_60713_(Blocks.f_50083_)
                || ground.m_60713_(Blocks.f_50084_)
                || ground.m_60713_(Blocks.f_50128_)
                || ground.m_60713_(Blocks.f_50450_)) {
            return false;
        }

        // 3. Feet + head must be empty
        if (!feetState.m_60812_(level, feet).m_83281_()) return false;
        if (!headState.m_60812_(level, head).m_83281_()) return false;

        // 4. Must not be in fluids
        if (!level.m_6425_(feet).m_76178_()) return false;
        if (!level.m_6425_(head).m_76178_()) return false;

        return true;
    }
}

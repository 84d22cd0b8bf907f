/*
 * Moves a player between levels when they touch this block: in any level other than its
 * destination it sends them there, and inside the destination it sends them back to their respawn
 * level. The outbound spot comes from getDimensionSpawn, which has a rule for each known
 * destination key, from fixed coordinates to random samples on a ring around a point. The return
 * spot comes from getRespawnPoint. Both go through findSafeSpawn before the move. The helpers use
 * the same kind of test on a foot cell, the cell above it and the block below it, and several
 * refuse any spot with a block of this class nearby.
 */
package com.example.donotjoin.block;

import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DimensionPortalBlock extends Block {
    /**
     * Sets both the target and the direction: a portal placed inside this same level acts as the
     * way back rather than a second way in.
     */
    private final ResourceKey<Level> destination;

    public DimensionPortalBlock(ResourceKey<Level> destination) {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                .m_60955_()
                .m_60953_(state -> 7)
                .m_60913_(-1.0F, 3600000.0F));
        this.destination = destination;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level.f_46443_) return;
        // Non-players, and players that are not ServerPlayer instances, pass through without being
        // moved.
        if (!(entity instanceof ServerPlayer player)) return;
        if (player.m_287157_() > 0) return;

        ServerLevel target;
        BlockPos spawn;
        // Return trip: the player's respawn level is tried first, then the level keyed by
        // Level.f_46428_; if neither resolves, the player stays where they are.
        if (level.m_46472_() == destination) {
            target = player.f_8924_.m_129880_(player.m_8963_());
            if (target == null) target = player.f_8924_.m_129880_(Level.f_46428_);
            if (target == null) return;
            // The respawn point is used as the centre of findSafeSpawn's search, so a blocked bed
            // spot moves to the nearest passing column.
            spawn = findSafeSpawn(target, getRespawnPoint(player, target));
        } else {
            // A destination level that does not resolve cancels the move silently.
            target = player.f_8924_.m_129880_(destination);
            if (target == null) return;
            spawn = findSafeSpawn(target, getDimensionSpawn(target));
        }

        player.m_20091_();
        // Adding 0.5 to x and z puts the player in the middle of the block; y is the foot cell
        // itself, and the player's yaw and pitch are kept.
        player.m_8999_(target,
                spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5,
                player.m_146908_(), player.m_146909_());
        System.out.println("[DoNotJoin] Teleported player to " + destination.m_135782_());
    }

    /**
     * Keeps the centre itself when it fits (a floor spot under a ceiling stays on that floor);
     * else scans squares of growing radius up to 16 around the centre, using the top non-leaf
     * surface of each column. With radius 2 the full 5x5 square is scanned again, inner cells
     * included. If nothing fits, the spot one above the centre is used unchecked.
     */
    private BlockPos findSafeSpawn(ServerLevel target, BlockPos center) {
        if (isSafeSpawn(target, center)) return center;
        // Radius r covers (2r+1)^2 columns, so the worst case visits 1+9+25+...+1089 = 6545
        // columns before the fallback.
        for (int radius = 0; radius <= 16; radius++) {
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos check = center.m_7918_(x, 0, z);
                    // The heightmap position is already the first free block above the surface.
                    BlockPos foot = target.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, check);
                    if (isSafeSpawn(target, foot)) return foot;
                }
            }
        }
        return center.m_7494_();
    }

    /**
     * The three single-cell tests run first so that most rejections skip the box scan. Any
     * DimensionPortalBlock counts, whatever its destination.
     */
    private boolean isSafeSpawn(ServerLevel level, BlockPos pos) {
        if (!level.m_8055_(pos).m_60795_()) return false;
        if (!level.m_8055_(pos.m_7494_()).m_60795_()) return false;
        if (!level.m_8055_(pos.m_7495_()).m_280296_()) return false;
        // The box runs from x-3 to x+3, from one below the feet to two above them, and from z-3 to
        // z+3, which is 7x4x7 = 196 cells read for each candidate.
        for (BlockPos nearby : BlockPos.m_121940_(pos.m_7918_(-3, -1, -3), pos.m_7918_(3, 2, 3))) {
            if (level.m_8055_(nearby).m_60734_() instanceof DimensionPortalBlock) return false;
        }
        return true;
    }

    /**
     * The stored bed position is preferred; with none, the target level's shared spawn is used.
     */
    private BlockPos getRespawnPoint(ServerPlayer player, ServerLevel target) {
        BlockPos bed = player.m_8961_();
        if (bed != null) return bed;
        return target.m_220360_();
    }

    /**
     * Each sampled column is walked from its heightmap top down to the level's minimum y. The
     * first cell holding the block that matches Blocks.f_50440_ and has two passing cells above it
     * is accepted. Because a failed match keeps walking down, the result can be under the surface.
     */
    private BlockPos findGrassSpawn(ServerLevel level, BlockPos center, int searchRadius) {
        // Try random locations first
        for (int i = 0; i < 1000; i++) {
            // The bound searchRadius*2+1 minus searchRadius centres the sample on center. With 256
            // the bound is 513, so the offsets span -256..256.
            int x = center.m_123341_() + level.f_46441_.m_188503_(searchRadius * 2 + 1) - searchRadius;
            int z = center.m_123343_() + level.f_46441_.m_188503_(searchRadius * 2 + 1) - searchRadius;

            BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, center.m_123342_(), z));

            for (int y = top.m_123342_(); y >= level.m_141937_(); y--) {
                BlockPos blockPos = new BlockPos(x, y, z);
                if (level.m_8055_(blockPos).m_60713_(Blocks.f_50440_)) {
                    BlockPos spawn = blockPos.m_7494_();
                    if (level.m_8055_(spawn).m_60795_()
                            && level.m_8055_(spawn.m_7494_()).m_60795_()
                            && level.m_6425_(spawn).m_76178_()
                            && level.m_6425_(spawn.m_7494_()).m_76178_()
                            && !hasPortalNearby(level, spawn, 8)) {
                        return spawn;
                    }
                }
            }
        }

        // Fallback: systematic ring search
        for (int ring = 0; ring <= searchRadius; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    // Only check the border of this ring
                    if (Math.abs(dx) != ring && Math.abs(dz) != ring) continue;

                    int x = center.m_123341_() + dx;
                    int z = center.m_123343_() + dz;

                    BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, center.m_123342_(), z));

                    for (int y = top.m_123342_(); y >= level.m_141937_(); y--) {
                        BlockPos blockPos = new BlockPos(x, y, z);
                        if (level.m_8055_(blockPos).m_60713_(Blocks.f_50440_)) {
                            BlockPos spawn = blockPos.m_7494_();
                            if (level.m_8055_(spawn).m_60795_()
                                    && level.m_8055_(spawn.m_7494_()).m_60795_()
                                    && level.m_6425_(spawn).m_76178_()
                                    && level.m_6425_(spawn.m_7494_()).m_76178_()
                                    && !hasPortalNearby(level, spawn, 8)) {
                                return spawn;
                            }
                        }
                    }
                }
            }
        }

        // The last resort drops the grass requirement and hands center to findSafeSpawn.
        return findSafeSpawn(level, center);
    }

    /**
     * Keys are compared by reference. Any key not listed gets (0,64,0). The caller still passes
     * the result to findSafeSpawn, so fixed coordinates here are starting points, not final
     * positions.
     */
    private BlockPos getDimensionSpawn(ServerLevel level) {
        if (level.m_46472_() == ModDimensions.THE_SHACK) {
            return new BlockPos(8, 2, 8);
        }
        if (level.m_46472_() == ModDimensions.CITY) {
            BlockPos center = new BlockPos(0, 64, 0);
            // 500 heightmap samples within ±64 of the origin, since 129 = 2*64+1. The y of center
            // does not affect the heightmap lookup.
            for (int i = 0; i < 500; i++) {
                int x = center.m_123341_() + level.f_46441_.m_188503_(129) - 64;
                int z = center.m_123343_() + level.f_46441_.m_188503_(129) - 64;
                BlockPos foot = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, center.m_123342_(), z));
                if (level.m_8055_(foot).m_60795_()
                        && level.m_8055_(foot.m_7494_()).m_60795_()
                        && level.m_8055_(foot.m_7495_()).m_280296_()) {
                    return foot;
                }
            }
            return new BlockPos(16, 65, 16);
        }
        if (level.m_46472_() == ModDimensions.FAMILY_HOUSE) {
            // Uses the y=2 search on a ring 32 to 96 blocks from (16,2,16).
            return findSafeSpawnAtY2(level, new BlockPos(16, 2, 16), 32, 96);
        }
        if (level.m_46472_() == ModDimensions.THE_COPY) {
            // The y of 80 only matters for the final findSafeSpawn fallback; the grass search
            // reads its heights from the heightmap.
            return findGrassSpawn(level, new BlockPos(0, 80, 0), 256);
        }
        if (level.m_46472_() == ModDimensions.BASEMENT) {
            return findSafeSpawnAtY2(level, new BlockPos(0, 2, 0), 32, 96);
        }
        if (level.m_46472_() == ModDimensions.ENTAMAPHOBIA) {
            return new BlockPos(0, 2, 0);
        }
        if (level.m_46472_() == ModDimensions.MEGALOPHOBIA) {
            BlockPos portalCenter = new BlockPos(16, 2, 16);
            for (int i = 0; i < 500; i++) {
                // Random direction from portal
                double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                int distance = 64 + level.f_46441_.m_188503_(128); // 64-191 blocks away

                // For example, angle 0 and distance 100 give x = 16+100 = 116 and z = 16; the
                // (int) cast truncates toward zero.
                int x = portalCenter.m_123341_() + (int)(Math.cos(angle) * distance);
                int z = portalCenter.m_123343_() + (int)(Math.sin(angle) * distance);

                // Find the actual ground level at this position
                BlockPos foot = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));

                // Check if this spot is safe (no fluid, has room, solid ground)
                if (level.m_8055_(foot).m_60795_()
                        && level.m_8055_(foot.m_7494_()).m_60795_()
                        && level.m_8055_(foot.m_7495_()).m_280296_()
                        && level.m_6425_(foot).m_76178_()) {

                    // Make sure no portal is nearby
                    boolean hasPortal = false;
                    // This box is the same as hasPortalNearby(level, foot, 32): 65x17x65 = 71,825
                    // cells for each candidate that passes the cheap tests.
                    for (BlockPos nearby : BlockPos.m_121940_(foot.m_7918_(-32, -8, -32), foot.m_7918_(32, 8, 32))) {
                        if (level.m_8055_(nearby).m_60734_() instanceof DimensionPortalBlock) {
                            hasPortal = true;
                            break;
                        }
                    }

                    if (!hasPortal) {
                        return foot;
                    }
                }
            }
            // Fallback if random search fails
            return new BlockPos(256, 65, 256);
        }
        if (level.m_46472_() == ModDimensions.PARTY_PALACE) {
            BlockPos portal = new BlockPos(16, 2, 16);
            for (int i = 0; i < 500; i++) {
                double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                int distance = 64 + level.f_46441_.m_188503_(128);
                int x = portal.m_123341_() + (int)(Math.cos(angle) * distance);
                int z = portal.m_123343_() + (int)(Math.sin(angle) * distance);
                // y is fixed at 2 rather than read from a heightmap, so only spots on that layer
                // are tried.
                BlockPos foot = new BlockPos(x, 2, z);
                if (level.m_8055_(foot).m_60795_()
                        && level.m_8055_(foot.m_7494_()).m_60795_()
                        && level.m_8055_(foot.m_7495_()).m_280296_()
                        && !foot.m_123314_(portal, 24)) {
                    return foot;
                }
            }
            // The fallback is (112,2,16), which is +96 in x from the portal point.
            return portal.m_7918_(96, 0, 0);
        }
        if (level.m_46472_() == ModDimensions.PRISON) {
            BlockPos portal = new BlockPos(16, 9, 16);
            for (int i = 0; i < 500; i++) {
                double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                // The distance is 24 to 71 blocks, since the offset is 24 plus 0..47. The fallback
                // below is (48,9,16).
                int distance = 24 + level.f_46441_.m_188503_(48);
                int x = portal.m_123341_() + (int)(Math.cos(angle) * distance);
                int z = portal.m_123343_() + (int)(Math.sin(angle) * distance);
                BlockPos foot = new BlockPos(x, 9, z);
                if (level.m_8055_(foot).m_60795_()
                        && level.m_8055_(foot.m_7494_()).m_60795_()
                        && level.m_8055_(foot.m_7495_()).m_280296_()
                        && !foot.m_123314_(portal, 10)) {
                    return foot;
                }
            }
            return portal.m_7918_(32, 0, 0);
        }
        if (level.m_46472_() == ModDimensions.THE_SEWERS) {
            BlockPos portal = new BlockPos(16, 9, 16);
            for (int i = 0; i < 500; i++) {
                double angle = level.f_46441_.m_188500_() * Math.PI * 2;
                // The distance is 40 to 99 blocks; the fallback is (64,9,16).
                int distance = 40 + level.f_46441_.m_188503_(60);
                int x = portal.m_123341_() + (int)(Math.cos(angle) * distance);
                int z = portal.m_123343_() + (int)(Math.sin(angle) * distance);
                BlockPos foot = new BlockPos(x, 9, z);
                if (level.m_8055_(foot).m_60795_()
                        && level.m_8055_(foot.m_7494_()).m_60795_()
                        && level.m_8055_(foot.m_7495_()).m_280296_()
                        && !foot.m_123314_(portal, 8)) {
                    return foot;
                }
            }
            return portal.m_7918_(48, 0, 0);
        }
        if (level.m_46472_() == ModDimensions.FACILITY) {
            return new BlockPos(16, 66, 16);
        }
        if (level.m_46472_() == ModDimensions.FORMER_GRASSLANDS) {
            return new BlockPos(16, 70, 16);
        }
        return new BlockPos(0, 64, 0);
    }


    /**
     * Phase one tries 500 random points with the distance drawn from minDistance..maxDistance
     * inclusive (the bound is max-min+1, which is 65 for 32..96). Phase two walks ring borders in
     * order, and center is returned unchecked only if both phases fail.
     */
    private BlockPos findSafeSpawnAtY2(ServerLevel level, BlockPos center, int minDistance, int maxDistance) {
        for (int i = 0; i < 500; i++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            int distance = minDistance + level.f_46441_.m_188503_(maxDistance - minDistance + 1);

            int x = center.m_123341_() + (int)(Math.cos(angle) * distance);
            int z = center.m_123343_() + (int)(Math.sin(angle) * distance);
            BlockPos foot = new BlockPos(x, 2, z);

            // Check if safe: solid ground at Y=1, air at Y=2-3
            if (level.m_8055_(foot).m_60795_()
                    && level.m_8055_(foot.m_7494_()).m_60795_()
                    && level.m_8055_(foot.m_7495_()).m_280296_()
                    && level.m_6425_(foot).m_76178_()
                    && level.m_6425_(foot.m_7494_()).m_76178_()
                    && !hasPortalNearby(level, foot, 16)) {
                return foot;
            }
        }

        // Fallback: systematic search in rings
        for (int radius = minDistance; radius <= maxDistance; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (Math.abs(dx) != radius && Math.abs(dz) != radius) continue;

                    BlockPos foot = new BlockPos(center.m_123341_() + dx, 2, center.m_123343_() + dz);
                    if (level.m_8055_(foot).m_60795_()
                            && level.m_8055_(foot.m_7494_()).m_60795_()
                            && level.m_8055_(foot.m_7495_()).m_280296_()
                            && level.m_6425_(foot).m_76178_()
                            && level.m_6425_(foot.m_7494_()).m_76178_()
                            && !hasPortalNearby(level, foot, 16)) {
                        return foot;
                    }
                }
            }
        }

        // Final fallback
        return center;
    }

    private boolean hasPortalNearby(ServerLevel level, BlockPos pos, int radius) {
        // The horizontal reach is radius, but the vertical reach is always ±8. With radius 8 that
        // is 17^3 = 4913 cells, and the box includes pos itself.
        for (BlockPos nearby : BlockPos.m_121940_(pos.m_7918_(-radius, -8, -radius), pos.m_7918_(radius, 8, radius))) {
            if (level.m_8055_(nearby).m_60734_() instanceof DimensionPortalBlock) return true;
        }
        return false;
    }
}

// Stand-in for Minecraft (not served here): heightmap heights, light and box tests read from stored blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    int m_6924_(Heightmap.Types type, int x, int z);

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    default int m_7445_() { return 0; }

    // Sky light (open sky above, less the time-of-day darkening) or the strongest block light fading one level per block.
    default int m_46803_(BlockPos pos) {
        int best = pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()) ? 15 - m_7445_() : 0;
        int r = 14;
        // Block light passes through walls here, unlike Minecraft's light engine.
        for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-r, -r, -r), pos.m_7918_(r, r, r))) {
            int d = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_()) + Math.abs(p.m_123343_() - pos.m_123343_());
            if (d < 15 - best) best = Math.max(best, m_8055_(p).lightEmission() - d);
        }
        return Math.max(0, best);
    }

    private Iterable<BlockPos> inBox(AABB box) {
        return BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_, box.f_82289_, box.f_82290_),
                BlockPos.m_274561_(box.f_82291_ - 1e-7, box.f_82292_ - 1e-7, box.f_82293_ - 1e-7));
    }

    /**
     * Any block in the box with a collision shape counts, whether or not the shape meets the box,
     * and entities and the world border are skipped, unlike Minecraft.
     */
    default boolean m_45772_(AABB box) {
        for (BlockPos p : inBox(box)) {
            BlockState s = m_8055_(p);
            if (!s.m_60795_() && !s.m_60812_(this, p).m_83281_()) return false;
        }
        return true;
    }

    default boolean m_45786_(Entity entity) { return m_45772_(entity.m_20191_()); }

    default boolean m_46855_(AABB box) {
        for (BlockPos p : inBox(box)) if (!m_8055_(p).m_60819_().m_76178_()) return true;
        return false;
    }
}

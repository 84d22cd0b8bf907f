// Stand-in for Minecraft (not served here): block, block entity and fluid reads plus the block ray trace (clip).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter extends LevelHeightAccessor {
    BlockState m_8055_(BlockPos pos);

    BlockEntity m_7702_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }

    // Walks the voxels the segment crosses (DDA); the first block the context accepts is hit on its entry face.
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 a = ctx.m_45702_(), b = ctx.m_45693_();
        double dx = b.f_82479_ - a.f_82479_, dy = b.f_82480_ - a.f_82480_, dz = b.f_82481_ - a.f_82481_;
        int x = (int) Math.floor(a.f_82479_), y = (int) Math.floor(a.f_82480_), z = (int) Math.floor(a.f_82481_);
        int sx = dx > 0 ? 1 : dx < 0 ? -1 : 0, sy = dy > 0 ? 1 : dy < 0 ? -1 : 0, sz = dz > 0 ? 1 : dz < 0 ? -1 : 0;
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx, tdy = sy == 0 ? Double.MAX_VALUE : sy / dy, tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = sx == 0 ? Double.MAX_VALUE : tdx * (sx > 0 ? 1 - (a.f_82479_ - x) : a.f_82479_ - x);
        double ty = sy == 0 ? Double.MAX_VALUE : tdy * (sy > 0 ? 1 - (a.f_82480_ - y) : a.f_82480_ - y);
        double tz = sz == 0 ? Double.MAX_VALUE : tdz * (sz > 0 ? 1 - (a.f_82481_ - z) : a.f_82481_ - z);
        double t = 0;
        Direction face = Direction.UP;
        for (int i = 0; i < 1000; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            // A whole voxel counts as hit here, at the point where the ray enters it, not where
            // the ray meets the block's shape as in Minecraft.
            if (ctx.hits(this, pos)) {
                Vec3 at = new Vec3(a.f_82479_ + dx * t, a.f_82480_ + dy * t, a.f_82481_ + dz * t);
                return new BlockHitResult(at, face, pos, i == 0);
            }
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx <= ty && tx <= tz) { t = tx; x += sx; tx += tdx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; y += sy; ty += tdy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; z += sz; tz += tdz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
        }
        // The miss face is taken from the start-to-end vector here, while Minecraft uses the
        // opposite vector.
        Vec3 d = new Vec3(dx, dy, dz);
        return BlockHitResult.m_82426_(b, Direction.m_122366_(d.f_82479_, d.f_82480_, d.f_82481_), BlockPos.m_274561_(b.f_82479_, b.f_82480_, b.f_82481_));
    }
}

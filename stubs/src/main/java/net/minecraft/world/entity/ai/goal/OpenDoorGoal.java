// Stand-in for Minecraft (not served here): a walking mob opens a door in its way (lets itself through it), closing it again after a second if asked.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.block.DoorBlock;

public class OpenDoorGoal extends Goal {
    private final Mob mob;
    private final boolean closeDoor;
    private BlockPos door;
    private int forgetTime;

    public OpenDoorGoal(Mob mob, boolean closeDoor) { this.mob = mob; this.closeDoor = closeDoor; }

    public boolean m_8036_() {
        if (!(mob.m_21573_() instanceof GroundPathNavigation nav) || !nav.m_26576_() || nav.m_26571_()) return false;
        BlockPos feet = mob.m_20183_();
        double dx = mob.m_20184_().f_82479_, dz = mob.m_20184_().f_82481_;
        // Unlike Minecraft, this needs no collision and does not read the path's next nodes: it
        // looks only at the feet and one block along the faster axis.
        BlockPos ahead = Math.abs(dx) > Math.abs(dz) ? feet.m_7918_(dx > 0 ? 1 : -1, 0, 0) : feet.m_7918_(0, 0, dz > 0 ? 1 : -1);
        for (BlockPos p : new BlockPos[]{feet, ahead, ahead.m_7918_(0, 1, 0)}) {
            if (mob.m_9236_().m_8055_(p).m_60734_() instanceof DoorBlock) { door = p; return true; }
        }
        return false;
    }
    public boolean m_8045_() { return closeDoor && forgetTime > 0; }
    public void m_8056_() { forgetTime = 20; mob.openDoor(door); }
    public void m_8037_() { forgetTime--; }
    public void m_8041_() { if (closeDoor) mob.openDoor(null); }
}

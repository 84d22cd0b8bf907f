// Stand-in for Minecraft (not served here): walking navigation with door options.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    /**
     * Only stored here; the straight-line paths ignore doors.
     */
    private boolean canOpenDoors, canPassDoors = true;
    public GroundPathNavigation(Mob mob, Level level) { super(mob, level); }
    public void m_26477_(boolean v) { canOpenDoors = v; }
    public boolean m_26576_() { return canOpenDoors; }
    public void m_148214_(boolean v) { canPassDoors = v; }
}

// Stand-in for Minecraft (not served here): villagers (a walking mob that strolls and looks around).
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Villager extends PathfinderMob {
    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

    @Override
    protected void m_8099_() {
        // Minecraft drives villagers by a brain, not by goals like these.
        f_21345_.m_25352_(1, new WaterAvoidingRandomStrollGoal(this, 0.6));
        f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
    }
}

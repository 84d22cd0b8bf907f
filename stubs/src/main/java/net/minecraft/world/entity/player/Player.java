// Stand-in for Minecraft (not served here): players with profile, inventory, messages to the client gui, sleeping and respawn lookup.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.Optional;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    private BlockPos sleepingPos;
    protected int sleepCounter;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        m_20084_(profile.getId());
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
    }

    public enum BedSleepingProblem { NOT_POSSIBLE_HERE, NOT_POSSIBLE_NOW, TOO_FAR_AWAY, OBSTRUCTED, OTHER_PROBLEM, NOT_SAFE }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1);
    }

    public GameProfile m_36316_() { return profile; }
    public Inventory m_150109_() { return inventory; }
    /**
     * Always false in this stub; Minecraft's players answer by their game mode.
     */
    public boolean m_7500_() { return false; }
    @Override public float m_20192_() { return 1.62F; }
    @Override public Component m_7755_() { return Component.m_237113_(profile.getName()); }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    public void m_5661_(Component message, boolean actionBar) {
        Minecraft.m_91087_().f_91065_.receive(actionBar ? "actionbar" : "system", message);
    }
    @Override public void m_213846_(Component message) { Minecraft.m_91087_().f_91065_.receive("system", message); }
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_9236_().m_5594_(null, m_20183_(), sound, source, volume, pitch);
    }

    // ---- sleeping
    public boolean m_5803_() { return sleepingPos != null; }

    /** Starts sleeping in the bed at pos (at night only); the problem when refused, null when asleep. */
    public BedSleepingProblem m_7720_(BlockPos pos) {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this, Optional.of(pos));
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultStatus() != null) return event.getResultStatus();
        // Only the time of day is checked here; Minecraft's server player also refuses a bed that
        // is too far, obstructed or has monsters near.
        long time = m_9236_().m_46468_() % 24000L;
        if (time < 12542L || time > 23459L) return BedSleepingProblem.NOT_POSSIBLE_NOW;
        sleepingPos = pos;
        sleepCounter = 0;
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.6875, pos.m_123343_() + 0.5);
        m_20256_(Vec3.f_82478_);
        return null;
    }

    public void m_6145_(boolean wakeImmediately, boolean updateLevel) {
        BlockPos bed = sleepingPos;
        if (bed == null) return;
        sleepingPos = null;
        // The player goes straight above the bed here, not to the stand-up spot that Minecraft
        // searches for.
        m_6034_(bed.m_123341_() + 0.5, bed.m_123342_() + 1.0, bed.m_123343_() + 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this, wakeImmediately, updateLevel));
    }

    @Override
    public void m_8119_() {
        if (sleepingPos != null && sleepCounter < 100) sleepCounter++;
        super.m_8119_();
    }

    @Override
    public void m_8107_() { if (sleepingPos == null) super.m_8107_(); }

    /**
     * Where a player respawning at pos stands: beside a bed, beside a charged respawn anchor where anchors work (a
     * respawn that does not keep the spawn block, as after death, uses one charge), or at pos when forced and free.
     */
    public static Optional<Vec3> m_36130_(ServerLevel level, BlockPos pos, float angle, boolean forced, boolean keepSpawnBlock) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BedBlock) return standUp(level, pos);
        if (state.m_60734_() instanceof RespawnAnchorBlock && (forced || state.m_61143_(RespawnAnchorBlock.f_55833_) > 0) && RespawnAnchorBlock.m_55850_(level)) {
            Optional<Vec3> at = standUp(level, pos);
            if (!keepSpawnBlock && at.isPresent()) level.m_7731_(pos, state.m_61124_(RespawnAnchorBlock.f_55833_, state.m_61143_(RespawnAnchorBlock.f_55833_) - 1), 3);
            return at;
        }
        // Both blocks must be air here, while Minecraft accepts any block a player can respawn in
        // and raises the point by 0.1.
        if (forced && level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_())
            return Optional.of(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5));
        return Optional.empty();
    }

    private static Optional<Vec3> standUp(ServerLevel level, BlockPos pos) {
        // Only these five spots are tried here, in fixed order, while Minecraft searches a wider
        // set of spots.
        for (BlockPos p : new BlockPos[]{pos.m_7918_(0, 1, 0), pos.m_7918_(0, 1, -1), pos.m_7918_(0, 1, 1), pos.m_7918_(-1, 1, 0), pos.m_7918_(1, 1, 0)})
            if (level.m_8055_(p).m_60795_() && level.m_8055_(p.m_7494_()).m_60795_())
                return Optional.of(new Vec3(p.m_123341_() + 0.5, p.m_123342_(), p.m_123343_() + 0.5));
        return Optional.empty();
    }
}

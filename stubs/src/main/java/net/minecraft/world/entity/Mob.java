// Stand-in for Minecraft (not served here): mobs with goals, target goals, navigation, move/look control, target, melee attack, despawn and ambient sounds.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    private LivingEntity target;
    private boolean noAi, persistenceRequired;
    private int ambientSoundTime;
    private net.minecraft.core.BlockPos openDoor;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        f_21365_ = new LookControl(this);
        f_21342_ = new MoveControl(this);
        f_21344_ = m_6037_(level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    protected void m_8099_() {}
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }

    /**
     * Minecraft also adds attack knockback here, which this stub's attribute set lacks.
     */
    public static AttributeSupplier.Builder m_21552_() { return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0); }

    public PathNavigation m_21573_() { return f_21344_; }
    public LookControl m_21563_() { return f_21365_; }
    public MoveControl m_21566_() { return f_21342_; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public LivingEntity m_5448_() { return target; }
    public void m_21557_(boolean v) { noAi = v; }
    public boolean m_21525_() { return noAi; }
    public void m_21530_() { persistenceRequired = true; }
    public boolean m_21532_() { return persistenceRequired; }
    public boolean m_6785_(double distanceSq) { return true; }
    public int m_8100_() { return 80; }
    protected SoundEvent m_7515_() { return null; }
    public int m_8132_() { return 40; }
    public int m_8085_() { return 75; }
    public int m_21529_() { return 10; }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        return data;
    }

    /**
     * Deals only the attack damage attribute; Minecraft's version also adds enchantment damage,
     * knockback and fire aspect.
     */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    /** Turns body and head toward the entity's eyes, at most the given degrees per call. */
    public void m_21391_(Entity e, float maxYaw, float maxPitch) {
        double dx = e.m_20185_() - m_20185_(), dz = e.m_20189_() - m_20189_();
        double dy = e.m_20188_() - m_20188_();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        m_146926_(LookControl.approach(m_146909_(), pitch, maxPitch));
        m_146922_(LookControl.approach(m_146908_(), yaw, maxYaw));
    }

    @Override protected boolean m_6107_() { return noAi; }

    /** The door (both halves) this mob has opened for itself, or none. */
    public void openDoor(net.minecraft.core.BlockPos pos) { openDoor = pos; }
    @Override protected boolean solidAt(net.minecraft.core.BlockPos p) {
        if (openDoor != null && (p.equals(openDoor) || p.equals(openDoor.m_7918_(0, 1, 0)) || p.equals(openDoor.m_7918_(0, -1, 0)))) return false;
        return super.solidAt(p);
    }

    @Override
    protected void m_6140_() {
        checkDespawn();
        if (m_213877_()) return;
        f_21346_.m_25373_();
        f_21345_.m_25373_();
        f_21344_.m_7638_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
        if (Math.abs(m_20184_().f_82479_) + Math.abs(m_20184_().f_82481_) <= 0.003) f_20883_ = LookControl.approach(f_20883_, f_20885_, 10.0F);
        SoundEvent ambient = m_7515_();
        if (m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -m_8100_();
            if (ambient != null) m_5496_(ambient, 1.0F, 1.0F);
        }
    }

    /**
     * Only the 128-block distance rule is kept; Minecraft also despawns mobs in peaceful
     * difficulty, and at random beyond 32 blocks after long idleness.
     */
    private void checkDespawn() {
        if (persistenceRequired) return;
        double nearest = -1;
        for (Player p : m_9236_().m_6907_()) {
            double d = m_20280_(p);
            if (nearest < 0 || d < nearest) nearest = d;
        }
        if (nearest > 128 * 128 && m_6785_(nearest)) m_146870_();
    }
}

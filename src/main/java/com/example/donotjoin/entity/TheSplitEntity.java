package com.example.donotjoin.entity;

import com.example.donotjoin.network.ModNetwork;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Split.
 * Stares at a player or a nearby player → aggressive. Close range while aggressive → jumpscare.
 * Despawns after 200 lifetime counts (one every other tick).
 */
public class TheSplitEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** Whether this entity is currently aggressive (has detected the player). */
    private boolean aggressive = false;

    /** Ticks spent "staring" at the player (for auto-aggro). */
    private int stareTicks = 0;

    /** Total lifetime ticks. */
    private int lifeTicks = 0;

    /** Whether the jumpscare has already triggered (only fires once). */
    private boolean jumpscarePlayed = false;

    public TheSplitEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    // ── Goals ─────────────────────────────────────────────────────────────────

    @Override
    protected void m_8099_() {
        // FloatGoal: will swim in liquids (water, lava, etc.)
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Only attack when aggressive
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.3D, false));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));

        // Only an aggressive Split may pick a target, so the melee goal never walks a passive one in.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, p -> aggressive));
    }

    /** Ignores any damage caused by a player. */
    @Override
    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (source.m_7639_() instanceof net.minecraft.world.entity.player.Player) return false;
        return super.m_6469_(source, amount);
    }

    // ── Ticking ───────────────────────────────────────────────────────────────

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Ticks with an odd f_19797_ return here, so lifeTicks, stareTicks and the jumpscare check
        // advance on every other call only.
        if (this.f_19797_ % 2 != 0) return;

        if (this.m_9236_().f_46443_) return;

        lifeTicks++;

        // ── Lifespan ──────────────────────────────────────────────────────────
        if (lifeTicks >= 200) {
            // 200 counts is 400 calls. lifeTicks is not saved, so it starts again at 0 after a
            // reload.
            this.m_146870_();
            return;
        }

        // ── Player detection & aggro ──────────────────────────────────────────
        Player nearest = this.m_9236_().m_45930_(this, 40.0D);
        // With no player within 40 blocks nothing below runs. Aggression, stare count and movement
        // speed keep their last values.
        if (nearest == null) return;

        double distance = this.m_20270_(nearest);

        // Detect player → become aggressive
        if (distance <= 20.0D) {
            // Nothing in this method ever sets aggressive back to false. Once set, it only changes
            // when the saved tag is read.
            aggressive = true;
            this.m_6710_(nearest);
        }

        // ── Close-range jumpscare ─────────────────────────────────────────────
        if (aggressive && !jumpscarePlayed && distance <= 2.5D) {
            // The flag is set before the packet is sent so the jumpscare cannot repeat, even
            // though the entity despawns right after.
            jumpscarePlayed = true;
            // Tell the player's client to show the jumpscare
            ModNetwork.sendToPlayer(
                new com.example.donotjoin.network.SplitJumpscarePacket(),
                (net.minecraft.server.level.ServerPlayer) nearest
            );
            // Vanish immediately
            this.m_146870_();
            // Returning here skips the stare and speed updates for this entity, which is already
            // gone.
            return;
        }

        // ── Stare detection — player looking at the entity ────────────────────
        boolean looking = isPlayerLookingAtMe(nearest);
        if (looking) {
            // The stare only counts while isPlayerLookingAtMe holds on consecutive counted passes.
            stareTicks++;
        } else {
            // Any pass without a look resets the count, so only an unbroken stare triggers
            // aggression.
            stareTicks = 0;
        }
        // More than 10 counts means at least 11 in a row, which is 22 calls of the method.
        if (stareTicks > 10) { // Sustained stare
            aggressive = true;
        }

        // ── Attribute toggling — passive or hostile ───────────────────────────
        if (aggressive) {
            this.m_6710_(nearest);
            // These speeds replace the 0.35 base from createAttributes on the first pass that
            // finds a player within 40 blocks.
            this.m_21051_(Attributes.f_22279_).m_22100_(0.4D);
        } else {
            // The target is cleared on every passive pass.
            this.m_6710_(null);
            this.m_21051_(Attributes.f_22279_).m_22100_(0.18D);
        }
    }

    /** Returns true when the player's view vector is within ~18° of this entity. */
    private boolean isPlayerLookingAtMe(Player player) {
        // Both vectors are normalised, so the dot product is the cosine of the angle between them.
        // cos 18.2° ≈ 0.95.
        net.minecraft.world.phys.Vec3 look = player.m_20252_(1.0F).m_82541_();
        // This direction runs from the player's position to this entity's position, not eye to
        // eye.
        net.minecraft.world.phys.Vec3 toMe  = this.m_20182_()
                .m_82546_(player.m_20182_()).m_82541_();
        double dot = look.m_82526_(toMe);
        // Also needs to actually be in line of sight
        return dot > 0.95D && player.m_142582_(this);
    }

    // ── Attributes ────────────────────────────────────────────────────────────

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    // ── Spawning & NBT ────────────────────────────────────────────────────────

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // Half the time, start out aggressive toward a nearby player
        Player nearest = level.m_45930_(this, 30.0D);
        // Without a player within 30 blocks the entity never starts aggressive, whatever the
        // random result.
        if (nearest != null && this.f_19796_.m_188499_()) {
            this.aggressive = true;
            this.m_6710_(nearest);
        }
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Besides the base mob data only the aggressive flag is stored. stareTicks, lifeTicks and
        // jumpscarePlayed return to their defaults after loading.
        tag.m_128379_("Aggressive", aggressive);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        aggressive = tag.m_128471_("Aggressive");
    }

    // ── GeckoLib animation ────────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 8, state -> {
            // Run when moving near a player, otherwise walk or idle
            Player nearest = this.m_9236_().m_45930_(this, 40.0D);
            // The nearest-player lookup runs on every animation update. "run" needs that player
            // within 20 blocks while moving.
            if (nearest != null && this.m_20270_(nearest) <= 20.0D && state.isMoving()) {
                state.setAnimation(software.bernie.geckolib.core.animation.RawAnimation.begin().thenLoop("run"));
            } else if (state.isMoving()) {
                state.setAnimation(software.bernie.geckolib.core.animation.RawAnimation.begin().thenLoop("walk"));
            } else {
                state.setAnimation(software.bernie.geckolib.core.animation.RawAnimation.begin().thenLoop("idle"));
            }
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
}

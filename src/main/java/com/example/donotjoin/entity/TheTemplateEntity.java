package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The Template.
 *
 * Despawns instantly if it enters the player's direct view.
 * Aggressive in Former Grasslands and Pumpkin Patch dimensions.
 */
public class TheTemplateEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /** Whether this entity is currently aggressive (set based on dimension), synced to the client. */
    private static final EntityDataAccessor<Boolean> AGGRESSIVE =
            SynchedEntityData.m_135353_(TheTemplateEntity.class, EntityDataSerializers.f_135035_);

    /** Total lifetime ticks */
    private int lifeTicks = 0;

    public TheTemplateEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(AGGRESSIVE, false);
    }

    // ── Goals ─────────────────────────────────────────────────────────────────

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        // Only an aggressive Template may pick a target, so the melee goal never starts in a passive dimension.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                p -> this.f_19804_.m_135370_(AGGRESSIVE)));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.5D));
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

        // Only even values of f_19797_ pass, so lifeTicks counts every other call.
        if (this.f_19797_ % 2 != 0) return;
        if (this.m_9236_().f_46443_) return; // Server only

        lifeTicks++;

        // ── Staring logic (Disappears if player looks at it) ──────────────────
        Player nearest = this.m_9236_().m_45930_(this, 40.0D);
        // The look check comes before the lifespan cap, so a watched entity always leaves with the
        // sound. The pitch ranges from 1.0 to 1.2.
        if (nearest != null && isPlayerLookingAtMe(nearest)) {
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    ModSounds.TEMPLATE_DISAPPEAR.get(), this.m_5720_(), 1.0F,
                    1.0f + f_19796_.m_188501_() * 0.2f);
            this.m_146870_();
            return;
        }

        // ── Lifespan cap ──────────────────────────────────────────────────────
        if (lifeTicks >= 1200) {
            // 1200 counts is 2400 calls. This exit plays no sound.
            this.m_146870_();
            return;
        }

        // With no player nearby, updateBehavior is skipped, so neither the aggression state nor
        // the speed changes.
        if (nearest == null) {
            this.m_6710_(null); // Explicitly forget player so not to auto-attack
            return;
        }

        // ── Aggro based on dimension ──────────────────────────────────────────
        updateBehavior();

        if (this.f_19804_.m_135370_(AGGRESSIVE)) {
            this.m_6710_(nearest);
        } else {
            this.m_6710_(null); // Explicitly forget player so not to auto-attack
        }
    }

    /** Returns true when the player's view vector is within ~14° of this entity. */
    private boolean isPlayerLookingAtMe(Player player) { // Stricter line-of-sight
        net.minecraft.world.phys.Vec3 eyes = player.m_146892_();
        net.minecraft.world.phys.Vec3 target = this.m_146892_();
        // The dot product of the two normalised vectors is a cosine: cos 14.1° ≈ 0.97.
        net.minecraft.world.phys.Vec3 look = player.m_20252_(1.0F).m_82541_();
        // This direction runs eye to eye, unlike the position-based check in the other entities.
        net.minecraft.world.phys.Vec3 toMe  = target.m_82546_(eyes).m_82541_();

        double dot = look.m_82526_(toMe);

        // Also check if there are blocks in the way, so it doesn't "see" through walls
        net.minecraft.world.phys.HitResult hit = this.m_9236_().m_45547_(
            new net.minecraft.world.level.ClipContext(eyes, target, 
                net.minecraft.world.level.ClipContext.Block.COLLIDER, 
                net.minecraft.world.level.ClipContext.Fluid.NONE, player)
        );
        // Fluids are ignored by the clip, so water between the two does not block the view. Any
        // collider block does.
        boolean hasLineOfSight = (hit.m_6662_() == net.minecraft.world.phys.HitResult.Type.MISS);

        return dot > 0.97D && hasLineOfSight; // Require the player to actually center their screen on it AND have line of sight
    }

    /**
     * This starts false, so in other dimensions the first call changes nothing and the speed stays
     * at the 0.18 base.
     */
    private boolean lastAggressive = false;

    private void updateBehavior() {
        net.minecraft.resources.ResourceLocation dim = this.m_9236_().m_46472_().m_135782_();
        boolean shouldBeAggressive = dim.equals(ModDimensions.FORMER_GRASSLANDS.m_135782_())
            || dim.equals(ModDimensions.PUMPKIN_PATCH.m_135782_());

        // Speed and aggression are only rewritten when the dimension result differs from the
        // previous call.
        if (shouldBeAggressive != lastAggressive) {
            lastAggressive = shouldBeAggressive;
            this.f_19804_.m_135381_(AGGRESSIVE, shouldBeAggressive);
            // Modify speed dynamically
            if (shouldBeAggressive) {
                // Aggressive speed is 0.32. The passive value matches the 0.18 base attribute.
                this.m_21051_(Attributes.f_22279_).m_22100_(0.32D);
            } else {
                this.m_21051_(Attributes.f_22279_).m_22100_(0.18D);
            }
        }
    }

    // ── Attributes ────────────────────────────────────────────────────────────

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22277_, 40.0D);
    }

    // ── NBT ───────────────────────────────────────────────────────────────────

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Besides the base mob data only the aggressive flag is stored. lifeTicks restarts from 0
        // after loading.
        tag.m_128379_("Aggressive", this.f_19804_.m_135370_(AGGRESSIVE));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(AGGRESSIVE, tag.m_128471_("Aggressive"));
    }

    // ── GeckoLib Animations ───────────────────────────────────────────────────

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches animations immediately.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            if (this.f_19804_.m_135370_(AGGRESSIVE) && state.isMoving()) {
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

/*
 * Makes a mob with no goals whose behaviour runs entirely in m_8119_ on the server. It stands
 * still facing the nearest player within 64 until that player comes within 15, then sets the
 * synced CHASING flag and paths toward them. It removes itself silently when the player's
 * persistent data has EyesClosed set, and with a sound and particle burst when their bounding
 * boxes touch. CHASING drives both the server logic and the client animation, and m_8107_ eases
 * the body angle toward the yaw while the mob is not chasing.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModParticles;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ZeroEntity extends PathfinderMob implements GeoEntity {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.zero.idle");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.zero.run");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Synced, so the client's animation controller sees the chase.
    private static final EntityDataAccessor<Boolean> CHASING =
            SynchedEntityData.m_135353_(ZeroEntity.class, EntityDataSerializers.f_135035_);

    private static final double STALK_RANGE = 64.0D;
    private static final double CHASE_TRIGGER_DISTANCE = 15.0D;

    public ZeroEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22279_, 0.45D)
                .m_22268_(Attributes.f_22277_, 128.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(CHASING, false);
    }

    /**
     * Left empty, so nothing but m_8119_ moves or turns this mob.
     */
    @Override
    protected void m_8099_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        Player target = this.m_9236_().m_45930_(this, STALK_RANGE);
        // With no player in range, the mob stops and clears CHASING, so a player must come within
        // 15 again to start another chase.
        if (target == null) {
            this.m_21573_().m_26573_();
            this.f_19804_.m_135381_(CHASING, false);
            return;
        }

        // Vanishes as soon as the player closes their eyes
        if (target.getPersistentData().m_128471_("EyesClosed")) {
            this.m_21573_().m_26573_();
            this.m_146870_();
            return;
        }

        double dist = this.m_20270_(target);

        // Contact is a bounding-box intersection test made before the chase logic, so a player who
        // walks into a stalking mob also sets it off.
        if (this.m_20191_().m_82381_(target.m_20191_())) {
            this.m_9236_().m_5594_(
                    null,
                    this.m_20183_(),
                    ModSounds.ZERO_EXPLODE.get(),
                    SoundSource.HOSTILE,
                    2.0F,
                    1.0F
            );
            explodeIntoParticles();
            this.m_146870_();
            return;
        }

        // Stalking zeroes horizontal motion on every update but keeps vertical motion, so the mob
        // can still fall.
        if (!this.isChasing()) {
            this.m_21573_().m_26573_();

            this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);

            smoothLookAtPlayer(target);
            // Example: a player at distance 16 keeps it waiting. At 15 or less, CHASING turns true
            // and the chase branch runs from the next update.
            if (dist <= CHASE_TRIGGER_DISTANCE) {
                this.f_19804_.m_135381_(CHASING, true);
            }

            return;
        }

        smoothLookAtPlayer(target);

        // After smoothLookAtPlayer, m_146922_ takes the value of m_6080_, and m_5618_ then takes
        // the result, so these angles match before the path is set.
        this.m_146922_(this.m_6080_());
        this.m_5618_(this.m_146908_());

        // The path toward the target is requested again on every chasing update, with speed factor
        // 1.5.
        this.m_21573_().m_5624_(target, 1.5D);
    }

    /**
     * Aims at the player's eye height. f_20885_ moves 15% and f_20883_ moves 8% of the way to the
     * desired yaw per call, the pitch moves 15%, and the yaw is then set from f_20883_, so the
     * body turns more slowly than the head.
     */
    private void smoothLookAtPlayer(Player target) {
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        double distXZ = Math.sqrt(dx * dx + dz * dz);

        double dy = target.m_20188_() - this.m_20188_();

        // Subtracting 90 from atan2(dz, dx) gives the yaw. Example: dx 0, dz 10 gives 90 - 90 = 0,
        // and dx 10, dz 0 gives -90.
        float desiredYaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        // Negated, so a player above the mob gives a negative pitch. Example: dy equal to distXZ
        // gives -45.
        float desiredPitch = (float) -(Math.atan2(dy, distXZ) * (180.0D / Math.PI));

        this.f_20885_ = Mth.m_14189_(0.15F, this.f_20885_, desiredYaw);
        this.m_146926_(Mth.m_14179_(0.15F, this.m_146909_(), desiredPitch));

        this.f_20883_ = Mth.m_14189_(0.08F, this.f_20883_, desiredYaw);
        this.m_146922_(this.f_20883_);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Only on the server and only while not chasing: f_20883_ eases 15% toward the yaw, and
        // f_20884_ is set to match it.
        if (!this.m_9236_().f_46443_ && !this.isChasing()) {
            this.f_20883_ = Mth.m_14189_(0.15F, this.f_20883_, this.m_146908_());
            this.f_20884_ = this.f_20883_;
        }
    }

    /**
     * Returns when the level is not a ServerLevel; otherwise it spawns 45 particles of each of the
     * two types.
     */
    private void explodeIntoParticles() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        spawnExplosionParticle(serverLevel, ModParticles.ZERO_PARTICLE.get(), 45);
        spawnExplosionParticle(serverLevel, ModParticles.ZERO_PARTICLE_2.get(), 45);
    }

    private void spawnExplosionParticle(ServerLevel serverLevel, SimpleParticleType particle, int count) {
        for (int i = 0; i < count; i++) {
            // Particles are spread across the mob's width horizontally and over its height
            // vertically. Velocities reach ±0.4 sideways and 0 to 0.6 upward.
            double x = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_();
            double y = this.m_20186_() + this.f_19796_.m_188500_() * this.m_20206_();
            double z = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_();

            double vx = (this.f_19796_.m_188500_() - 0.5D) * 0.8D;
            double vy = this.f_19796_.m_188500_() * 0.6D;
            double vz = (this.f_19796_.m_188500_() - 0.5D) * 0.8D;

            // With a count of 0, the three offset arguments act as a single direction scaled by
            // the last argument, so each particle gets its own vx, vy and vz.
            serverLevel.m_8767_(particle, x, y, z, 0, vx, vy, vz, 1.0D);
        }
    }

    /**
     * Reads the synced flag, so server logic and the client animation controller use the same
     * value.
     */
    public boolean isChasing() {
        return this.f_19804_.m_135370_(CHASING);
    }

    @NotNull
    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0 switches between RUN and IDLE immediately.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            if (ZeroEntity.this.isChasing()) {
                return state.setAndContinue(RUN);
            }

            return state.setAndContinue(IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

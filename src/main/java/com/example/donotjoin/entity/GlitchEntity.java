/*
 * A motionless GeckoLib-animated mob that loops an idle animation and surrounds itself with glitch
 * particles. Each update zeroes its velocity. On the server, on even counts of f_19797_, it places
 * eight particles at random points that lie at least 3 blocks away horizontally. The predicate
 * picks the same idle loop on every call.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModParticles;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GlitchEntity extends Mob implements GeoEntity {

    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    private static final RawAnimation IDLE =
            RawAnimation.begin().thenLoop("animation.glitch.idle");

    public GlitchEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_21557_(true); // no AI
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22279_, 0.0D) // stationary
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Hard lock: no movement
        this.m_20334_(0.0D, 0.0D, 0.0D);

         // Only the server copy, running as a ServerLevel, spawns particles, and only on even
         // counts, which halves the rate.
         if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel serverLevel && f_19797_ % 2 == 0) {
            for (int i = 0; i < 8; i++) {
                // Declared outside the do-while so the accepted offsets survive the loop. For
                // example, dx 1 and dz 2 give 5 < 9 and are drawn again, while dx 4.8 and dz 0 are
                // kept; dy is redrawn too but never tested.
                double dx;
                double dy;
                double dz;

                // Retry until the particle lands outside a 3-block radius
                do {
                    // Subtracting 0.5 centers each offset on zero: a draw of 0.9 gives dx = 4.8,
                    // and dy = 3.9 after the 1.5 lift.
                    dx = (f_19796_.m_188500_() - 0.5D) * 12.0D;
                    dy = (f_19796_.m_188500_() - 0.5D) * 6.0D + 1.5D;
                    dz = (f_19796_.m_188500_() - 0.5D) * 12.0D;
                } while (dx * dx + dz * dz < 3.0D * 3.0D);

                double x = this.m_20185_() + dx;
                double y = this.m_20186_() + dy;
                double z = this.m_20189_() + dz;

                // Asks for one particle with zero offsets and zero speed, so each appears at its
                // computed point.
                serverLevel.m_8767_(
                    ModParticles.GLITCH.get(),
                    x, y, z,
                    1,
                    0, 0, 0,
                    0.0D
                );
            }
        }
    }

    private <T extends GeoEntity> PlayState predicate(AnimationState<T> event) {
        // Sets the same loop on every call and always continues, so the animation never stops or
        // changes.
        event.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }
}

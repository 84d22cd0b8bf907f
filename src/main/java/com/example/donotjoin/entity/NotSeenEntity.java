/*
 * A mob that stares at one player and then vanishes. Each m_8119_ call does its work only when
 * m_9236_().f_46443_ is false: it counts lifeTicks and asks m_45930_ for a player in a 128.0
 * range. It removes itself after 1200 counted calls, when no player is found, or when that player
 * is within 5.0, playing a loud sound first in that last case. Otherwise it writes the yaw and
 * pitch toward the player into every rotation setter and field. Damage from a Player source is
 * refused, and one looping "idle" animation is registered against the cache field.
 */
package com.example.donotjoin.entity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class NotSeenEntity extends PathfinderMob implements GeoEntity {
    /**
     * Incremented once per m_8119_ call that passes the f_46443_ check; it is what ends the
     * entity's life at 1200.
     */
    private int lifeTicks = 0;
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);


    public NotSeenEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Starts from the Monster.m_33035_() defaults and overrides three values; the 9999.0 works
     * together with m_6469_, which turns away all player-caused damage.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 9999.0) // Effectively unkillable
                .m_22268_(Attributes.f_22279_, 0.0) // Stationary
                .m_22268_(Attributes.f_22277_, 128.0); // Long range aware
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only when f_46443_ is false, so the counter, the removals and the
        // rotation writes happen on that side alone.
        if (m_9236_().f_46443_) return;

        lifeTicks++;

        // The counter is incremented before the test, so the 1200th counted call is the one that
        // removes the entity.
        if (lifeTicks >= 1200) {
            m_146870_();
            return;
        }

        Player player = m_9236_().m_45930_(this, 128.0);
        // A null result removes the entity on that same call, so it never stays without a player
        // in the 128.0 range.
        if (player == null) {
            m_146870_();
            return;
        }

        double distance = m_20270_(player);

        // If very close -> scare sound + vanish.
        if (distance <= 5.0) {
            m_9236_().m_6263_(
                    null,
                    m_20185_(), m_20186_(), m_20189_(),
                    SoundEvents.f_11689_.m_203334_(),
                    SoundSource.HOSTILE,
                    4.0f,   // super loud
                    1.0f
            );
            m_146870_();
            return;
        }

        // Face the player
        double dx = player.m_20185_() - m_20185_();
        double dy = player.m_20188_() - m_20188_();
        double dz = player.m_20189_() - m_20189_();

        // atan2(dz, dx) is measured from the +x axis, and subtracting 90 shifts it: a player
        // straight along +z (dx=0, dz=1) gives 90-90 = 0, and one along -x (dx=-1, dz=0) gives
        // 180-90 = 90.
        float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        // The sign is flipped, so a player above gives a negative pitch; e.g. dy=1 at horizontal
        // distance 1 gives -45.
        float pitch = (float)-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx*dx + dz*dz)));

        // Apply the rotation to every rotation field
        m_146922_(yaw);
        m_146926_(pitch);
        m_5616_(yaw);
        m_5618_(yaw);
        // The same yaw also goes straight into these fields and the previous-rotation fields, so
        // every rotation value read later on this call agrees.
        this.f_20885_ = yaw;
        this.f_20886_ = yaw;
        this.f_20883_ = yaw;
        this.f_20884_ = yaw;

        // Previous rotations
        this.f_19859_ = yaw;
        this.f_19860_ = pitch;

        // The setter calls are repeated after the direct writes, with the same yaw and pitch.
        m_5618_(yaw);
        m_5616_(yaw);
        m_146926_(pitch);

        // Lock gaze onto the player
        m_21563_().m_24960_(player, 360f, 360f);

        m_146867_();
    }


        // Looping idle animation.
        @Override
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            // The transition length is 0, and "idle" loops whatever the animation state.
            controllers.add(new AnimationController<>(this, "controller", 0, state ->
                    state.setAndContinue(RawAnimation.begin().thenLoop("idle"))));
        }

        @Override
    public boolean m_6469_(DamageSource source, float amount) {
            // A Player source returns false before super is reached; damage from any other source
            // is handled normally.
            if (source.m_7639_() instanceof Player) return false;
            return super.m_6469_(source, amount);
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

/*
 * A gravity-free mob that hangs still, faces the nearest player within 40 blocks and drips
 * particle columns down to the ground. On the server each tick advances lifeTicks. At 400 it sets
 * the synced DESPAWNING flag, which stops the normal work on the server and makes the client
 * controller play a one-shot despawn clip; discard follows shortly after. Rotation fields are
 * written directly every tick and velocity is zeroed, so nothing moves it.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TheDanglerEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    /**
     * Counts every server tick with none skipped, so normal life is 400 ticks.
     */
    private int lifeTicks = 0;

    // Synced, so the client's animation controller sees the despawn phase.
    private static final EntityDataAccessor<Boolean> DESPAWNING =
            SynchedEntityData.m_135353_(TheDanglerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Ticks spent in the despawn phase; reset to 0 when the phase begins.
     */
    private int despawnTicks = 0;

    public TheDanglerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Gravity is off from construction and turned off again on each tick that has a player
        // nearby.
        this.m_20242_(true);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage whose causing entity is a player is refused; all other damage goes to normal
        // handling.
        if(source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source,amount);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Adds the synced DESPAWNING flag with a false default.
        this.f_19804_.m_135372_(DESPAWNING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if(m_9236_().f_46443_) return;

        // The despawn phase skips all facing and particle work. Removal comes 9 calls after
        // DESPAWNING is set, whatever the animation length.
        if(this.f_19804_.m_135370_(DESPAWNING)) {
            despawnTicks++;
            if(despawnTicks >= 9) {
                m_146870_();
            }
            return;
        }

        lifeTicks++;
        if(lifeTicks >= 400) {
            // Sets the flag and returns, so despawn counting starts on the next tick: removal
            // comes on tick 409.
            this.f_19804_.m_135381_(DESPAWNING, true);
            despawnTicks = 0;
            return;
        }

        // With no player within 40 blocks, the rotation stays as it was and neither the velocity
        // reset nor the particles run.
        Player p = m_9236_().m_45930_(this,40);
        if(p==null) return;

        // Look-at runs first, then every rotation field is overwritten with exact values so the
        // model points straight at the player's eyes with no interpolation.
        m_21391_(p,360f,360f);
        double dx = p.m_20185_()-m_20185_();
        double dy = p.m_20188_()-m_20188_();
        double dz = p.m_20189_()-m_20189_();
        // Same yaw convention as elsewhere: a player along +z gives yaw 0, and one along +x gives
        // -90.
        float yaw = (float)Math.toDegrees(Math.atan2(dz,dx))-90f;
        float pitch = (float)(-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx*dx+dz*dz))));
        // force rotated model direction
        m_146922_(yaw);
        m_5616_(yaw);
        f_20886_ = yaw;
        m_146926_(pitch);
        f_19859_ = yaw;
        m_5618_(yaw);
        f_20884_ = yaw;
        f_19860_ = pitch;

        // Speed is 0 and velocity is zeroed, so the mob stays put in mid-air.
        m_20242_(true);
        this.m_20256_(Vec3.f_82478_);

        // drip particles
        if(m_9236_() instanceof ServerLevel sl) {
            // A drip burst starts on ticks divisible by 10 with a 35% chance, about once every 29
            // ticks on average.
            if ((f_19797_ % 10 == 0) && (f_19796_.m_188501_() < 0.35f)) {

                // find ground below entity
                BlockPos pos = m_20183_();
                // Walks down from the entity's block while it is air and above the world's minimum
                // build height, stopping at the first non-air block.
                while(pos.m_123342_() > m_9236_().m_141937_() &&
                        m_9236_().m_8055_(pos).m_60795_()) {
                    pos = pos.m_7495_();
                }

                double startY = m_20186_() - 0.4; // just bottom of body
                // Example: entity at y 70.0 with ground found at 64 gives endY 65 and startY 69.6,
                // so particles appear at 69.6, 68.4, 67.2 and 66.0. If the entity's own block is
                // not air, endY ends up above startY and none appear.
                double endY = pos.m_123342_() + 1.0; // stop above ground

                for(double y = startY; y > endY; y -= 1.2) {
                    // Spawns one particle per step with zero spread and speed, jittered by up to
                    // 0.04 horizontally.
                    sl.m_8767_(
                            ModParticles.BLACK_DRIP.get(),
                            m_20185_() + (f_19796_.m_188500_()-0.5)*0.08,
                            y,
                            m_20189_() + (f_19796_.m_188500_()-0.5)*0.08,
                            1,
                            0,0,0,
                            0
                    );
                }
            }

        }
    }

    /**
     * Health 9999, speed 0 and follow range 400.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_,9999)
                .m_22268_(Attributes.f_22279_,0)
                .m_22268_(Attributes.f_22277_,400);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // Zero transition ticks, so the switch to the despawn clip is immediate.
        controllers.add(new AnimationController<>(
                this,
                "controller",
                0,
                state -> {

                    if(this.f_19804_.m_135370_(DESPAWNING)) {
                        // thenPlay runs the despawn clip once instead of looping it, while the
                        // server discards the entity 9 ticks after the flag.
                        state.setAnimation(
                                RawAnimation.begin().thenPlay("animation.the_dangler.despawn")
                        );
                        return PlayState.CONTINUE;
                    }

                    state.setAnimation(
                            RawAnimation.begin().thenLoop("idle")
                    );

                    return PlayState.CONTINUE;
                }
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

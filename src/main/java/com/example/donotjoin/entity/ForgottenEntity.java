/*
 * A stationary GeckoLib-animated watcher that stares at the nearest player and vanishes when that
 * player looks straight at it. Its main update runs only on the server and only on even values of
 * f_19797_, counting lifeTimer down from 600 and removing the entity when it runs out. Unless
 * setReal(true) was called, it sometimes teleports to a random point on a circle around the
 * player. When isPlayerLooking finds the player's gaze reaching it with no block in between, it
 * removes itself, sometimes after sending that player a jumpscare. Player damage is refused, and
 * m_8107_ re-aims its head and body on every fourth count.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.network.JumpscarePacket;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.registry.ModSounds;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class ForgottenEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    private boolean isReal = false;
    /**
     * Counted down once per processed update, which happens only on even f_19797_, so the 600
     * steps span about twice as many counts.
     */
    private int lifeTimer = 600;

    public ForgottenEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4000.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22277_, 100.0D);
    }

    public void setReal(boolean real) {
        this.isReal = real;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ % 2 != 0) return;
        if (m_9236_().f_46443_) return;

        // Lifetime timeout
        if (lifeTimer-- <= 0) {
            this.m_146870_();
            return;
        }

        if (f_19797_ % 2 != 0) return;

         // Find nearest player
        Player nearest = m_9236_().m_45930_(this, 100.0D);
        if (nearest == null) return;

        // Look at player
        Vec3 direction = nearest.m_146892_().m_82546_(this.m_146892_());
        // Uses the same yaw formula as the doppelganger, here on the eye-to-eye offset: a player
        // straight along -x gives atan2(0, -5) = 180, so a yaw of 90.
        float yaw = (float) Math.toDegrees(Math.atan2(direction.f_82481_, direction.f_82479_)) - 90.0F;
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;

        // Teleportation logic (fake only)
        if (!isReal) {
            // When the roll hits 0, the entity moves onto a circle around the player: an angle of
            // 0 and a distance of 60 give tx = player x + 60 and tz = player z, at the player's
            // height, and it keeps its current rotation.
            if (f_19796_.m_188503_(200) == 0) {
                double angle = f_19796_.m_188500_() * Math.PI * 2.0D;
                double distance = 60 + f_19796_.m_188503_(20);
                double tx = nearest.m_20185_() + Math.cos(angle) * distance;
                double tz = nearest.m_20189_() + Math.sin(angle) * distance;
                this.m_7678_(tx, nearest.m_20186_(), tz, this.m_146908_(), this.m_146909_());
            }
        }

        // Jumpscare / death logic
        if (isPlayerLooking(nearest)) {
            if (f_19796_.m_188501_() < 0.7F) {
                // Usually: just vanish
                this.m_146870_();
            } else {
                // Otherwise: jumpscare, then vanish
                doJumpscare(nearest);
                this.m_146870_();
            }
        }
    } 

     @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Refuses damage traced to a Player by returning false before the parent runs; other
        // sources take the normal path against its 4000 health.
        if (source.m_7639_() instanceof Player) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        
        if (m_9236_().f_46443_) return;

        if (f_19797_ % 4 != 0) return;
        
        Player nearest = m_9236_().m_45930_(this, 50.0D);
        if (nearest != null) {
            Vec3 direction = nearest.m_146892_().m_82546_(this.m_146892_());

            float yaw = (float) Math.toDegrees(Math.atan2(direction.f_82481_, direction.f_82479_)) - 90.0F;
            // Pitch is the negated elevation angle: an eye 10 blocks higher at 10 blocks
            // horizontal gives atan2(10, 10) = 45 degrees, so a pitch of -45.
            float pitch = (float)(-Math.toDegrees(Math.atan2(direction.f_82480_, Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_))));

            this.m_146922_(yaw);
            this.m_146926_(pitch);
            this.f_20885_ = yaw;
            this.f_20883_ = yaw;
            this.f_20886_ = yaw;
            this.f_20884_ = yaw;
        }
    }

    private void doJumpscare(Player player) {
        if (!(m_9236_() instanceof ServerLevel level)) return;

        level.m_5594_(null, player.m_20183_(), ModSounds.FORGOTTEN_JUMPSCARE.get(), SoundSource.HOSTILE, 3.0F, 0.6F);

        // Send the jumpscare packet ONLY to the targeted player
        if (player instanceof ServerPlayer sp) {
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new JumpscarePacket()
            );
        }
    }
    
    private boolean isPlayerLooking(Player player) {
        // The same 28 blocks bounds both the range check and the gaze ray; the squared distance is
        // compared with 784, which avoids a square root.
        final double reach = 28.0D;

        // Range check
        if (player.m_20280_(this) > reach * reach) return false;

        // Raycast from the player’s EYES
        Vec3 eyePos = player.m_146892_();
        Vec3 look   = player.m_20252_(1.0F).m_82541_();
        Vec3 end    = eyePos.m_82549_(look.m_82490_(reach));

        // Check: will the ray intersect our bounding box?
        Optional<Vec3> hit =
            this.m_20191_().m_82400_(0.25D).m_82371_(eyePos, end);

        if (hit.isEmpty()) return false;

        // Make sure no block blocks the line
        BlockHitResult blockHit = m_9236_().m_45547_(
            new ClipContext(
                eyePos,
                hit.get(),
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
            )
        );
        // The block ray ends at the entry point, so blocks behind the entity don't matter;
        // colliders block the ray, fluids don't, and only MISS means a clear line of sight.
        return blockHit.m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0,
                state -> state.setAndContinue(
                        RawAnimation.begin().thenLoop("animation.forgotten.stare")
                )
        ));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

/*
 * Drives a GeckoLib entity that turns toward a player and reacts once that player looks at it. On
 * the server side, m_8119_ first checks the dimension: outside ModDimensions.THE_DARKNESS it sends
 * AberrationOverlayPacket(false) to the Player from m_45930_ and calls m_146870_. Otherwise it
 * aims yaw and pitch at that Player and sends them the isPlayerLooking result every tick. It also
 * runs a two-state machine that ends in the same false packet and m_146870_ call 40 ticks after
 * the first look.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.network.AberrationOverlayPacket;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AberrationEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.aberration.idle");
    /**
     * State only moves forward; nothing sets it back to IDLE.
     */
    private enum State { IDLE, TRIGGERED }

    private State state = State.IDLE;
    private int stateTicks = 0;

    public AberrationEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // no goals
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs only when m_9236_().f_46443_ is false.
        if (m_9236_().f_46443_) {
            return;
        }
        if (!m_9236_().m_46472_().equals(ModDimensions.THE_DARKNESS)) {
            Player p = m_9236_().m_45930_(this, 64.0);
            if (p instanceof ServerPlayer sp) {
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new AberrationOverlayPacket(false));
            }
            m_146870_();
            return;
        }

        // lock onto nearest player
        Player target = m_9236_().m_45930_(this, 64.0);
        if (target == null) {
            return;
        }
        double dx = target.m_20185_() - m_20185_();
        double dy = target.m_20188_() - m_20188_();
        double dz = target.m_20189_() - m_20189_();
        // Yaw example: dx 0, dz 5 gives atan2 90 and yaw 0; dx 5, dz 0 gives yaw -90.
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        // Pitch is the negated elevation: dy 3 over horizontal distance 4 gives 36.87 degrees, so
        // pitch is -36.87.
        float pitch = (float)(-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        m_146922_(yaw);
        m_5618_(yaw);
        m_5616_(yaw);
        f_19859_ = yaw;
        f_20884_ = yaw;
        f_20886_ = yaw;
        m_146926_(pitch);
        f_19860_ = pitch;
        m_21563_().m_24960_(target, 360.0F, 360.0F);

        boolean looking = isPlayerLooking(target);
        if (target instanceof ServerPlayer sp) {
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), new AberrationOverlayPacket(looking));
        }

        // Incremented before the switch, so after the reset on the switching tick the next tick
        // sees 1. The ABERRATION_DISAPPEAR call therefore runs once, and the m_146870_ branch
        // fires on the 40th TRIGGERED tick.
        stateTicks++;
        switch (state) {
            case IDLE -> {
                m_20256_(Vec3.f_82478_);
                // One tick of looking is enough; TRIGGERED never rechecks it, so looking away
                // later does not stop the countdown.
                if (looking) {
                    state = State.TRIGGERED;
                    stateTicks = 0;
                }
            }
            case TRIGGERED -> {
                m_20256_(Vec3.f_82478_);
                if (stateTicks == 1) {
                    m_9236_().m_5594_(null, m_20183_(), ModSounds.ABERRATION_DISAPPEAR.get(), m_5720_(), 3.0f, 1.0f);
                }
                if (stateTicks >= 40) {
                    if (target instanceof ServerPlayer sp2) {
                        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp2), new AberrationOverlayPacket(false));
                    }
                    m_146870_();
                }
            }
        }
    }

    // True when the player faces this entity with an unobstructed line of sight
    private boolean isPlayerLooking(Player p) {
        Vec3 eye = p.m_146892_();
        Vec3 look = p.m_20252_(1.0F).m_82541_();
        Vec3 to = this.m_146892_().m_82546_(eye).m_82541_();
        // Both vectors are normalized, so dot is the cosine of the angle between the view and the
        // direction to this entity; above 0.97 means within about 14 degrees.
        double dot = look.m_82526_(to);
        // Block colliders count and fluids are ignored; MISS means no block lies between the two
        // m_146892_ points.
        HitResult res = m_9236_().m_45547_(new ClipContext(eye, this.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, p));
        return dot > 0.97 && res.m_6662_() == HitResult.Type.MISS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof Player) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 64.0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The lambda's state parameter is the animation event, not the State field; the controller
        // plays the looping IDLE whatever the entity's state.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            state.setAnimation(IDLE);
            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

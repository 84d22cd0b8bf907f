/*
 * Makes a mob that exists only in the ModDimensions.CHRIST_HOUSE level and cycles on the server
 * through ROAM, SPOTTED, CHASE, LOST and back to ROAM in m_8119_. setState is the one method that
 * changes the state: it copies the ordinal into the synced STATE value and restarts stateTicks,
 * which SPOTTED and LOST use as timers. The client's animation controller reads only STATE and
 * motion, and resets the clip whenever its choice changes.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModDimensions;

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
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WitnessEntity extends PathfinderMob implements GeoEntity {
    /**
     * Declaration order matters. Ordinals are synced and decoded with State.values(), so
     * reordering or inserting values changes what clients read.
     */
    public enum State {
        ROAM, SPOTTED, CHASE, LOST
    }

    /**
     * Server-side state; clients learn it only through STATE.
     */
    private State state = State.ROAM;
    // Synced ordinal of state, read by the client's animation controller.
    private static final EntityDataAccessor<Integer> STATE =
            SynchedEntityData.m_135353_(WitnessEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Counts updates since the last setState, and only updates with a player within 64, because
     * the player check returns before the increment.
     */
    private int stateTicks = 0;
    /**
     * Consecutive CHASE updates without line of sight. It is reset when sight returns and when
     * LOST finishes.
     */
    private int lostSightTicks = 0;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public WitnessEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(STATE, State.ROAM.ordinal());
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The melee and targeting goals run alongside m_8119_, which replaces or clears the target
        // on every update in ROAM, CHASE and LOST.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.45D, false));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.18D));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 32.0F));

        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;

        // Only exists inside its own dimension
        if (!m_9236_().m_46472_().equals(ModDimensions.CHRIST_HOUSE)) {
            // Removed on its first server update in any other dimension.
            this.m_146870_();

            return;
        }

        Player player = m_9236_().m_45930_(this, 64.0D);
        // With no player within 64, nothing below runs, so the state and both timers freeze.
        if (player == null) return;

        stateTicks++;

        switch (state) {
            case ROAM -> {
                this.m_6710_(null);
                this.m_21051_(Attributes.f_22279_).m_22100_(0.18D);

                // Example: when m_26572_ reports false and f_19797_ is a multiple of 80, the mob
                // picks a random angle and a distance of 8 to 15, then walks to that point at
                // speed factor 0.6.
                if (!this.m_21573_().m_26572_() && f_19797_ % 80 == 0) {
                    double ang = f_19796_.m_188500_() * Math.PI * 2.0D;
                    int dist = 8 + f_19796_.m_188503_(8);
                    this.m_21573_().m_26519_(
                            this.m_20185_() + Math.cos(ang) * dist,
                            this.m_20186_(),
                            this.m_20189_() + Math.sin(ang) * dist,
                            0.6D
                    );
                }

                boolean sees = this.m_142582_(player);
                double dist = this.m_20270_(player);

                // Needs both line of sight and distance 20 or less; either one alone keeps it
                // roaming.
                if (sees && dist <= 20.0D) {
                    setState(State.SPOTTED);
                }
            }

            case SPOTTED -> {
                this.m_21573_().m_26573_();
                this.m_21391_(player, 360f, 360f);

                // Holds still and faces the player for 20 updates after entering SPOTTED, then
                // chases. Losing sight during this time does not cancel it.
                if (stateTicks >= 20) {
                    setState(State.CHASE);
                }
            }

            case CHASE -> {
                this.m_21051_(Attributes.f_22279_).m_22100_(0.45D);
                this.m_6710_(player);
                this.m_21391_(player, 360f, 360f);
                // A new path is requested on every CHASE update, at speed factor 1.35 on top of
                // the 0.45 base set above.
                this.m_21573_().m_5624_(player, 1.35D);

                boolean sees = this.m_142582_(player);
                if (sees) {
                    lostSightTicks = 0;
                } else {
                    lostSightTicks++;
                    // Example: 100 consecutive updates without sight lead to LOST, and a single
                    // update with sight restarts the count.
                    if (lostSightTicks >= 100) {
                        setState(State.LOST);
                    }
                }
            }

            case LOST -> {
                this.m_6710_(null);
                this.m_21573_().m_26573_();
                this.m_21391_(player, 360f, 360f);

                // After 30 updates standing still and facing the player, it roams again.
                // lostSightTicks is cleared so the next chase starts counting from zero.
                if (stateTicks >= 30) {
                    lostSightTicks = 0;
                    setState(State.ROAM);
                }
            }
        }
    }

    private void setState(State newState) {
        // A call with the current state returns early, so stateTicks is not restarted.
        if (this.state == newState) return;
        this.state = newState;
        this.f_19804_.m_135381_(STATE, newState.ordinal());
        this.stateTicks = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22279_, 0.30D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22281_, 2.0D);
    }


    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.the_witness.idle");
    private static final RawAnimation ROAM = RawAnimation.begin().thenLoop("animation.the_witness.roam");
    private static final RawAnimation SPOTTED = RawAnimation.begin().thenPlay("animation.the_witness.spotted");
    private static final RawAnimation CHASE = RawAnimation.begin().thenLoop("animation.the_witness.chase");
    private static final RawAnimation LOST = RawAnimation.begin().thenPlay("animation.the_witness.losingtheplayer");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            AnimationController<WitnessEntity> controller = event.getController();

            // Decodes the synced ordinal, because the client copy's own state field is not updated
            // by this class.
            RawAnimation next = switch (State.values()[this.f_19804_.m_135370_(STATE)]) {
                // In ROAM, the clip is roam when m_165925_ of the motion exceeds 1.0E-4, and idle
                // otherwise.
                case ROAM -> m_20184_().m_165925_() > 1.0E-4 ? ROAM : IDLE;
                case SPOTTED -> SPOTTED;
                case CHASE -> CHASE;
                case LOST -> LOST;
            };

            // Compares by reference against the shared static RawAnimation constants. On a change,
            // the reset makes the thenPlay clips SPOTTED and LOST start from the beginning.
            if (controller.getCurrentRawAnimation() != next) {
                controller.forceAnimationReset();
                controller.setAnimation(next);
            }

            return PlayState.CONTINUE;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

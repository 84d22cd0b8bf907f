/*
 * Makes a mob that first stands and watches the nearest player, then chases and kills that player,
 * and picks the matching animation on the client. m_8119_ runs a two-phase machine keyed on the
 * synced STALKING flag. While the flag is true, the mob stays put and counts consecutive updates
 * in which the player looks at it or is within distance 30. When the count reaches
 * STARE_TRIGGER_TICKS, the flag turns false and the chase phase takes over. During the chase,
 * handleChase and stopChaseEffect share chasingPlayer, wasChasing and shaderTicks, so START,
 * FLICKER and STOP shader packets go to one player at a time.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.VeilwalkerShaderPacket;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class VeilwalkerEntity extends PathfinderMob implements GeoEntity {

    /**
     * Number of consecutive qualifying m_8119_ calls needed before the chase starts; a single call
     * that does not qualify sets the count back to zero.
     */
    private static final int STARE_TRIGGER_TICKS = 20;
    /**
     * Every 40th chase update sends a FLICKER packet. The count restarts on START and whenever the
     * target changes.
     */
    private static final int SHADER_FLICKER_INTERVAL = 40;
    private static final double KILL_DISTANCE = 3.0;

    /**
     * Counts chase updates since the last START or FLICKER packet.
     */
    private int shaderTicks = 0;
    private int stareTicks = 0;
    /**
     * Decremented on each chase update. At zero or below, the path is rebuilt and the counter is
     * reset to 5.
     */
    private int repathTicks = 0;

    /**
     * True once the chase sound and START packet have been sent for chasingPlayer. stopChaseEffect
     * and a target change clear it, so the next handleChase sends them again.
     */
    private boolean wasChasing = false;
    /**
     * Only ever set to false, so once an instance starts chasing it never goes back to stalking.
     * Synced, so the client's animation controller sees it.
     */
    private static final EntityDataAccessor<Boolean> STALKING =
            SynchedEntityData.m_135353_(VeilwalkerEntity.class, EntityDataSerializers.f_135035_);

    /**
     * The player currently receiving shader packets. stopChaseEffect and the target-change branch
     * of handleChase read it to send STOP to the right client.
     */
    private ServerPlayer chasingPlayer = null;

    public VeilwalkerEntity(EntityType<? extends PathfinderMob> type, net.minecraft.world.level.Level level) {
        super(type, level);
        this.f_21364_ = 100;
    }

    /**
     * Builds on Monster's default attributes. These are base values: the chase branch of m_8119_
     * later overwrites f_22279_, raising it from 0.28 to 0.35.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22281_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22277_, 512.0D)
                .m_22268_(Attributes.f_22278_, 1.0D)
                .m_22268_(Attributes.f_22284_, 30.0D)
                .m_22268_(Attributes.f_22285_, 20.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registered as true, so each new instance starts in the watching phase.
        this.f_19804_.m_135372_(STALKING, true);
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_21532_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Everything below runs only where f_46443_ is false; m_142687_ guards stopChaseEffect
        // with the same check.
        if (m_9236_().f_46443_) return;

        // Nearest player within 128, or null. It is looked up on every call, so the target can
        // switch to whichever player is now closest.
        Player nearest = m_9236_().m_45930_(this, 128.0D);

        // Stand still and watch until the player stares back or comes close
        if (this.f_19804_.m_135370_(STALKING)) {
            // While stalking, any target is cleared and navigation is stopped on every call, so
            // the mob stays in place.
            m_6710_(null);
            m_21573_().m_26573_();

            // With no live player the stare count restarts, so the 20 qualifying updates must be
            // consecutive and have a player present.
            if (nearest == null || !nearest.m_6084_()) {
                stareTicks = 0;
                return;
            }

            this.m_21391_(nearest, 360f, 360f);

            // Distance 30 or less qualifies even when the player faces away. For example, a player
            // 25 away with their back turned still fills the count in 20 updates.
            boolean lookingOrClose =
                    isPlayerLookingAt(nearest)
                            || this.m_20270_(nearest) <= 30.0f;
            if (lookingOrClose) {
                stareTicks++;

                // On the 20th consecutive qualifying update STALKING turns false; from the next
                // call on, the chase branch below runs instead.
                if (stareTicks >= STARE_TRIGGER_TICKS) {
                    stareTicks = 0;
                    this.f_19804_.m_135381_(STALKING, false);

                    // If nearest is not a ServerPlayer, the flag still flips, and the chase branch
                    // below decides the target on the next call.
                    if (nearest instanceof ServerPlayer sp) {
                        m_6710_(sp);
                        m_21573_().m_5624_(sp, 1.35D);
                        repathTicks = 0;
                    }
                }
            } else {
                stareTicks = 0;
            }

            return;
        }

        // Keeps the current target while it is a live ServerPlayer. Otherwise it switches to the
        // nearest live player for whom m_5833_ is false. If no player qualifies, the mob stops
        // moving and stopChaseEffect ends the shader and sound, while the mob stays in the chase
        // phase.
        if (!(m_5448_() instanceof ServerPlayer) || !m_5448_().m_6084_()) {
            if (nearest instanceof ServerPlayer sp && sp.m_6084_() && !sp.m_5833_()) {
                m_6710_(sp);
            } else {
                m_6710_(null);
                m_21573_().m_26573_();
                stopChaseEffect();
                return;
            }
        }

        // The cast holds because the branch above either left or set a ServerPlayer target, or
        // returned.
        ServerPlayer player = (ServerPlayer) m_5448_();

        this.m_21051_(Attributes.f_22279_).m_22100_(0.35D);
        this.m_274367_(2.5F);
        this.m_21391_(player, 360f, 360f);

        // Square root of the squared distance from the player's bounding box to this mob's
        // position, compared below with KILL_DISTANCE.
        double dist = Math.sqrt(player.m_20191_().m_272282_(this.m_20182_()));

        // Effects stop before m_146870_, so STOP and the stop-sound packet reach the player while
        // chasingPlayer is still set. If removal then reaches m_142687_, the second
        // stopChaseEffect finds chasingPlayer null and only resets fields.
        if (dist <= KILL_DISTANCE) {
            stopChaseEffect();
            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
            player.m_6074_();
            this.m_146870_();
            return;
        }


        // Reapplied on every chase update with a duration of 10, so it lapses shortly after the
        // chase ends.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 10, 0, false, false, false));

        // Repathing
        repathTicks--;
        // Example: repathTicks is 0 after the stare trigger, so the first chase update goes to -1
        // and repaths at once. It is then reset to 5 and counts 4, 3, 2, 1, 0, so the path is
        // rebuilt every 5th update, or earlier when m_26571_ reports true.
        if (repathTicks <= 0 || m_21573_().m_26571_()) {
            repathTicks = 5;
            boolean foundPath = m_21573_().m_5624_(player, 1.35D);

            // When no path is found, the move control is aimed straight at the player's
            // coordinates at the same speed factor.
            if (!foundPath) {
                m_21566_().m_6849_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.35D);
            }
        }

        handleChase(player);
    }

    /**
     * Keeps the shader effect tied to one player. When the target changes, the old player gets
     * STOP first. The new player then gets the chase sound and START once, followed by FLICKER
     * every SHADER_FLICKER_INTERVAL calls. Example: the START call brings shaderTicks to 1, so the
     * 40th call counting that one sends FLICKER and resets the count to 0.
     */
    private void handleChase(ServerPlayer player) {
        if (chasingPlayer != null && chasingPlayer != player) {
            sendShaderPacket(chasingPlayer, VeilwalkerShaderPacket.Action.STOP);
            shaderTicks = 0;
            wasChasing = false;
        }

        chasingPlayer = player;

        if (!wasChasing) {
            wasChasing = true;
            shaderTicks = 0;

            // Played at the player's position rather than the mob's, once per START.
            m_9236_().m_5594_(
                    null,
                    player.m_20183_(),
                    ModSounds.VEILWALKER_CHASE.get(),
                    SoundSource.HOSTILE,
                    2.0F,
                    1.0F
            );

            sendShaderPacket(player, VeilwalkerShaderPacket.Action.START);
        }

        shaderTicks++;

        if (shaderTicks >= SHADER_FLICKER_INTERVAL) {
            shaderTicks = 0;
            sendShaderPacket(player, VeilwalkerShaderPacket.Action.FLICKER);
        }
    }

    /**
     * Sends STOP and a stop-sound packet for the chase sound to chasingPlayer, if one is set, and
     * then clears all chase fields so the next handleChase starts again with START.
     */
    private void stopChaseEffect() {
        if (chasingPlayer != null) {
            sendShaderPacket(chasingPlayer, VeilwalkerShaderPacket.Action.STOP);

            chasingPlayer.f_8906_.m_9829_(
                    new net.minecraft.network.protocol.game.ClientboundStopSoundPacket(
                            ModSounds.VEILWALKER_CHASE.get().m_11660_(),
                            SoundSource.HOSTILE
                    )
            );
        }

        wasChasing = false;
        shaderTicks = 0;
        chasingPlayer = null;
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        super.m_142687_(reason);
        // Removed by any other way than the kill check too, the chased player's shader and sound stop.
        if (!m_9236_().f_46443_) stopChaseEffect();
    }

    private void sendShaderPacket(ServerPlayer player, VeilwalkerShaderPacket.Action action) {
        if (player == null) return;
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                new VeilwalkerShaderPacket(action)
        );
    }

    /**
     * Requires line of sight, then compares the player's normalised view vector with the unit
     * vector between the two m_146892_ positions. Positions that nearly coincide (squared length
     * under 1e-4) count as looking, which avoids normalising a near-zero vector.
     */
    private boolean isPlayerLookingAt(Player player) {
        if (!player.m_142582_(this)) return false;

        Vec3 view = player.m_20154_().m_82541_();
        Vec3 toEntity = this.m_146892_().m_82546_(player.m_146892_());

        if (toEntity.m_82556_() < 1e-4) return true;

        toEntity = toEntity.m_82541_();
        // 0.96 is the cosine of about 16 degrees. Example: at distance 10, the mob counts only if
        // it sits within roughly 2.9 of the player's line of view.
        return view.m_82526_(toEntity) > 0.96;
    }

    @Override
    protected void m_8099_() {
        // Only floating and looking goals are registered; movement comes from the navigation calls
        // in m_8119_.
        this.f_21345_.m_25352_(0, new FloatGoal(this));

        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 128.0f));
    }

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation RUN_ANIMATION = RawAnimation.begin().thenLoop("run");

    /**
     * Reads only motion, GeckoLib's movement flag and the synced STALKING flag, so it gives the
     * same choice on the client copy. Below 0.001 by m_165925_ with no movement flag, the mob
     * shows idle.
     */
    private PlayState animationPredicate(AnimationState<VeilwalkerEntity> state) {
        double speed = this.m_20184_().m_165925_();

        if (!state.isMoving() && speed < 0.001D) {
            state.getController().setAnimation(IDLE_ANIMATION);
            return PlayState.CONTINUE;
        }

        // The target is not synced, so the client copy goes by STALKING alone; a chaser without a
        // target stops its navigation and shows idle above.
        if (!this.f_19804_.m_135370_(STALKING)) {
            state.getController().setAnimation(RUN_ANIMATION);
            return PlayState.CONTINUE;
        }

        // A stalking mob that is moving shows walk instead of idle.
        if (state.isMoving() || speed >= 0.001D) {
            state.getController().setAnimation(WALK_ANIMATION);
            return PlayState.CONTINUE;
        }

        state.getController().setAnimation(IDLE_ANIMATION);
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 3 blends the switches between idle, walk and run.
        AnimationController<VeilwalkerEntity> movementController = new AnimationController<>(
                this,
                "movement_controller",
                3,
                this::animationPredicate
        );

        controllers.add(movementController);
    }

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

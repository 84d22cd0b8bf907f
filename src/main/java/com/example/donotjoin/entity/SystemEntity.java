/*
 * A server-driven stalker mob that stands frozen facing the nearest player, or chases once its
 * target goal has picked a target. On every second game tick on the server it refreshes a cached
 * nearest player, turns toward it and ages itself. While chasing it plays a periodic sound, calls
 * the image overlay and repeats path requests. The chasing flag is mirrored into synced entity
 * data so the client-side animation controller can choose the chase loop. Getting within 2.2
 * blocks of a server player discards the mob and disconnects that player with a message.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.client.SystemImageOverlay;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Holds still and stares at the nearest player unless chasing is set, which it is while its
 * target goal holds a player it can see. It is removed after MAX_LIFE counted passes or on
 * touching a server player.
 */
public class SystemEntity extends PathfinderMob implements GeoAnimatable {

    /**
     * Per-instance GeckoLib animation state, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache =
            new SingletonAnimatableInstanceCache(this);

    /**
     * Recomputed each pass from whether the target goal holds a target, and only read later in
     * that same pass.
     */
    private boolean chasing = false;
    // Synced copy of chasing, read by the client's animation controller.
    private static final EntityDataAccessor<Boolean> CHASING =
            SynchedEntityData.m_135353_(SystemEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Passes left before the next path request. It starts at 0 so the first chasing pass requests
     * a path, then the reset to 5 gives one request every 6 passes (12 ticks).
     */
    private int repath = 0;

    /**
     * Nearest player within 64 blocks, re-queried only every 11 passes, so between refreshes it
     * can still point to a player who has moved away. It is cleared on touching and on removal.
     */
    private Player cachedPlayer;
    /**
     * Starts at 0 so the first pass fills the cache. It is reset to 10 and checked before the
     * decrement, so the refresh happens on every 11th pass, which is 22 game ticks.
     */
    private int playerRefresh = 0;

    /**
     * Counts only passes that found a cached player; passes with no player return earlier and do
     * not age the mob.
     */
    private int lifeTicks = 0;
    /**
     * The chase sound fires when this reaches 0 and then resets to 240, giving 241 chasing passes
     * (about 482 ticks) between plays. It only counts down while chasing.
     */
    private int chaseSoundCooldown = 0;
    /**
     * Same scheme as the sound: a reset to 60 means 61 chasing passes, 122 ticks, between overlay
     * calls.
     */
    private int imageCooldown = 0;

    /**
     * lifeTicks advances once per two-tick pass, so 120 passes is at least 240 game ticks spent
     * with a player nearby.
     */
    private static final int MAX_LIFE = 120;

    public SystemEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Health 9999, movement speed 0.35, follow range 64 to match the 64-block player query, attack
     * damage 20.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22277_, 64)
                .m_22268_(Attributes.f_22281_, 20);
    }

    @Override
    protected void m_8097_() {
        // Adds the synced CHASING flag, defaulting to false, on top of the base entity data.
        super.m_8097_();
        this.f_19804_.m_135372_(CHASING, false);
    }

    @Override
    protected void m_8099_() {
        // The float goal at priority 0 keeps it swimming. The only target goal selects players,
        // and its true flag requires line of sight.
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21346_.m_25352_(1,
                new NearestAttackableTargetGoal(this, Player.class, true));
    }

    /* ================= TICK ================= */

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Work runs only on even tick counts, so every counter in this method counts these passes,
        // not game ticks.
        if (f_19797_ % 2 != 0) return;
        // Client copies stop here; their animation state arrives through the synced CHASING flag
        // instead.
        if (m_9236_().f_46443_) return;

        // ===== PLAYER CACHE =====
        if (playerRefresh-- <= 0) {
            cachedPlayer = m_9236_().m_45930_(this, 64);
            playerRefresh = 10;
        }

        Player player = cachedPlayer;
        // With no player in range the mob neither ages nor moves under its own control.
        if (player == null) return;

        // ===== LOOK AT PLAYER (ALWAYS) =====
        m_21563_().m_24960_(
                player,
                180f,
                180f
        );

        lifeTicks++;
        // Example: on the 120th pass with a player present the mob is discarded before any chase
        // logic runs in that pass.
        if (lifeTicks >= MAX_LIFE) {
            m_146870_();
            return;
        }

        // The target goal picks the nearest player within 64 that it can see.
        chasing = m_5448_() != null;
        // Written every pass so the client controller switches loops as soon as the target appears
        // or is lost.
        f_19804_.m_135381_(CHASING, chasing);

        // ===== IDLE =====
        if (!chasing) {

            // Zeroing velocity and stopping navigation keeps it fixed while idle; without this, a
            // path left over from an earlier chase would keep moving it.
            m_20256_(Vec3.f_82478_);
            m_21573_().m_26573_();

            m_21391_(player, 180f, 180f);
            return;
        }

        // ===== SOUND =====
        if (chaseSoundCooldown-- <= 0) {
            // Played at the mob's block position for everyone nearby, since no player is excluded,
            // at volume 2.5.
            m_9236_().m_5594_(
                    null,
                    m_20183_(),
                    ModSounds.SYSTEM_CHASE.get(),
                    SoundSource.HOSTILE,
                    2.5f,
                    1f
            );
            chaseSoundCooldown = 240;
        }

        // ===== IMAGE =====
        if (imageCooldown-- <= 0) {

            // The overlay is requested only for a server-side player, but the cooldown below
            // resets either way.
            if (player instanceof ServerPlayer) {
                SystemImageOverlay.show();
            }

            imageCooldown = 60;
        }

        // ===== PATH =====
        if (repath-- <= 0) {
            // Requests a path to the player at 1.6 times base speed; it is repeated because the
            // player keeps moving.
            m_21573_().m_5624_(player, 1.6);
            repath = 5;
        }

        m_21391_(player, 180f, 180f);

        // Center-to-center distance; anything under 2.2 blocks counts as touching.
        if (m_20270_(player) < 2.2f) {

            if (player instanceof ServerPlayer sp) {

                // The mob stops and discards itself before acting on the player, so the encounter
                // happens only once.
                m_21573_().m_26573_();
                m_146870_();

                cachedPlayer = null;

                // Extinguishes the player before the velocity reset and the invulnerability
                // window.
                sp.m_20095_();

                // сбросить инерцию
                sp.m_20256_(Vec3.f_82478_);

                // неуязвимость на 100 тиков
                sp.f_19802_ = 100;

                // Disconnects the player from the server, showing this text as the reason.
                sp.f_8906_.m_9942_(
                        Component.m_237113_(
                                "Soon It will be ours now!"
                        )
                );
            }
        }
    }


    /* ================= PROTECTION ================= */

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage whose causing entity is a player is refused and returns false; any other damage
        // goes through normal handling against 9999 health.
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Drops the player reference on every removal path, discard included.
        cachedPlayer = null;
        super.m_142687_(reason);
    }

    /* ================= ANIMATION ================= */

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // Uses an 8-tick blend between loops. The handler picks in priority order: chase, then
        // walk, then idle.
        controllers.add(new AnimationController<>(this,
                "controller",
                8,
                state -> {

                    boolean moving = state.isMoving();

                    // Reads the synced flag, because the client never runs the server tick that
                    // sets chasing.
                    if (this.f_19804_.m_135370_(CHASING)) {
                        state.setAnimation(
                                RawAnimation.begin()
                                        .thenLoop("animation.system.chase")
                        );
                        return PlayState.CONTINUE;
                    }

                    if (moving) {
                        state.setAnimation(
                                RawAnimation.begin()
                                        .thenLoop("animation.system.walk")
                        );
                        return PlayState.CONTINUE;
                    }

                    state.setAnimation(
                            RawAnimation.begin()
                                    .thenLoop("animation.system.idle")
                    );

                    return PlayState.CONTINUE;
                }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object o) {
        // Animation time follows the entity's tick count.
        return f_19797_;
    }
}

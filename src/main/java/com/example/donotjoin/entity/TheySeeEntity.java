/*
 * A pathfinding GeckoLib mob that follows the nearest player within 64 blocks, pins that player in
 * place when within 6 blocks, and discards itself when no player is found, when the player is
 * above y=55, or after repeated sightings. All behaviour runs from m_8119_, which reads a cached
 * player, checks whether the level key's path is "house", and then takes one of two branches. In
 * "house" it walks toward the player, then runs and strikes for 8 at close range. Elsewhere it
 * reappears behind the player while unseen. The synced CHASING flag is the only state that reaches
 * the animation controller.
 */
package com.example.donotjoin.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Logic below runs only on the server and only when f_19797_ is even, and the synced CHASING flag
 * set there chooses the animation in registerControllers.
 */
public class TheySeeEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Counts consecutive processed ticks spent within 6 blocks of the player and drops back to 0
     * when the player is farther away.
     */
    private int paralysisTicks = 0;
    /**
     * Never reset, so the 11th processed tick on which the player sees it outside "house" discards
     * the entity, even if those sightings are spread out.
     */
    private int stareTicks = 0;
    /**
     * Can hold a stale reference for up to 20 processed ticks, so the null and height checks below
     * apply to the last lookup, not to the current world.
     */
    private Player cachedPlayer;
    /**
     * Post-decremented in m_8119_. Starting at 0 forces a lookup on the first processed tick, and
     * the reset to 20 then gives a fresh lookup every 21 processed ticks.
     */
    private int playerRefresh = 0;
    /**
     * Kept in synced entity data so the client-side animation controller sees the value written on
     * the server.
     */
    private static final EntityDataAccessor<Boolean> CHASING =
            SynchedEntityData.m_135353_(TheySeeEntity.class, EntityDataSerializers.f_135035_);

    public TheySeeEntity(EntityType<? extends TheySeeEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 9999.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 600.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers CHASING with a default of false. It has to be defined here before any
        // m_135381_ write in m_8119_.
        this.f_19804_.m_135372_(CHASING, false);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false without calling super when m_7639_ is a Player, so only other sources
        // reach the parent's damage handling.
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_19797_ % 2 != 0) return;
        if (this.m_9236_().f_46443_) return;

        // Only look up the nearest player periodically and reuse it in between.
        if (playerRefresh-- <= 0) {
            cachedPlayer = this.m_9236_().m_45930_(this, 64.0);
            playerRefresh = 20;
        }
        Player player = cachedPlayer;
        // With no player in range at the last lookup, the entity removes itself instead of idling.
        if (player == null) { this.m_146870_(); return; }

        // Exact, case-sensitive comparison against the level key's path. Any other level uses the
        // stare-and-vanish branch.
        boolean inHouse = this.m_9236_().m_46472_().m_135782_().m_135815_().equals("house");

        // Vanish once the player climbs above y=55.
        if (player.m_20186_() > 55.0) { this.m_146870_(); return; }

        this.m_21391_(player, 180F, 180F);

        if (this.m_20270_(player) < 6.0F) {
            paralysisTicks++;
            // Freeze the player in place while close.
            if (player instanceof ServerPlayer sp) {
                sp.m_20256_(Vec3.f_82478_);
                sp.f_19864_ = true;
                // Processed ticks come every second game tick, so a multiple of 40 plays the sound
                // about every 80 f_19797_ ticks while the player stays close.
                if (paralysisTicks % 40 == 0)
                    this.m_9236_().m_5594_(null, sp.m_20183_(), SoundEvents.f_11689_.m_203334_(), SoundSource.HOSTILE, 2.0F, 0.5F);
            }
        } else {
            paralysisTicks = 0;
        }

        // Random head twitches.
        if (this.f_19796_.m_188501_() < 0.01f) this.m_5616_(this.m_6080_() + (this.f_19796_.m_188499_() ? 25f : -25f));
        // Rolled independently of the 25-degree twitch, so both can fire on the same tick and add
        // up to, for example, 115 degrees.
        if (this.f_19796_.m_188501_() < 0.02f) this.m_5616_(this.m_6080_() + (this.f_19796_.m_188499_() ? 90f : -90f));

        if (inHouse) {
            double dist = this.m_20270_(player);
            // Beyond 12 blocks it walks at speed 0.5 with CHASING false. At 12 or less it moves at
            // 1.4 with CHASING true.
            if (dist > 12.0) {
                this.f_19804_.m_135381_(CHASING, false);
                this.m_21573_().m_5624_(player, 0.5);
                // f_19797_ is already even here, so the modulo-80 test passes once every 80 game
                // ticks while the entity stays unseen.
                if (isUnseenBy(player) && this.f_19797_ % 80 == 0) {
                    // Normalising m_20154_ and scaling it by -8 gives a point 8 blocks opposite
                    // that vector. For example, a vector along +x puts the entity at the player's
                    // x minus 8, and the player's y is copied unchanged.
                    Vec3 behind = player.m_20154_().m_82541_().m_82490_(-8.0);
                    this.m_6021_(player.m_20185_() + behind.f_82479_, player.m_20186_(), player.m_20189_() + behind.f_82481_);
                }
            } else {
                this.f_19804_.m_135381_(CHASING, true);
                this.m_21573_().m_5624_(player, 1.4);
                if (dist < 2.0) {
                    player.m_6469_(this.m_269291_().m_269333_(this), 8.0F);
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12323_, SoundSource.HOSTILE, 1.0F, 0.8F);
                    // Discarding right after the 8-point hit means each entity lands that hit at
                    // most once.
                    this.m_146870_();
                }
            }
        } else {
            this.f_19804_.m_135381_(CHASING, false);
            if (isUnseenBy(player)) {
                if (this.f_19797_ % 40 == 0) {
                    Vec3 behind = player.m_20154_().m_82541_().m_82490_(-6.0);
                    this.m_6021_(player.m_20185_() + behind.f_82479_, player.m_20186_(), player.m_20189_() + behind.f_82481_);
                }
            } else {
                stareTicks++;
                if (stareTicks > 10) this.m_146870_();
            }
        }
    }

    @Override
    public boolean m_21525_() { return false; }

    // True unless the player is looking straight at this entity and can see it.
    private boolean isUnseenBy(Player player) {
        Vec3 eyePos = player.m_146892_();
        Vec3 lookVec = player.m_20252_(1.0f).m_82541_();
        // Both vectors are unit length, so their dot product is the cosine of the angle between
        // the look direction and the direction to the bounding-box centre.
        Vec3 toEntity = this.m_20191_().m_82399_().m_82546_(eyePos).m_82541_();
        double dot = lookVec.m_82526_(toEntity);
        // dot > 0.9 means roughly a 25 degree cone.
        return !(dot > 0.9) || !player.m_142582_(this);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 2, state -> {
            // The moving test must come first. Otherwise a moving chaser would get chaseidle.
            if (this.f_19804_.m_135370_(CHASING) && state.isMoving()) {
                state.setAnimation(RawAnimation.begin().thenLoop("animation.they_see.chase"));
                return PlayState.CONTINUE;
            }
            if (this.f_19804_.m_135370_(CHASING)) {
                state.setAnimation(RawAnimation.begin().thenLoop("animation.they_see.chaseidle"));
                return PlayState.CONTINUE;
            }
            state.setAnimation(RawAnimation.begin().thenLoop("animation.they_see.idle"));
            return PlayState.CONTINUE;
        }));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
    /**
     * Animation time follows the entity's own f_19797_ counter, not a global clock.
     */
    @Override public double getTick(Object o) { return this.f_19797_; }
}

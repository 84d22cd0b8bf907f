/*
 * A stationary, nearly unkillable chaser. On the server it counts down a fixed interval, then
 * jumps up to ten blocks toward the nearest player, and it lands only on a spot it has checked for
 * solid ground and open headroom. The tick drives everything: it despawns after a minute, resets
 * the countdown when no valid player is near, and keeps the body turned to the player. After each
 * successful jump it cycles a synced idle index, which the animation controller reads to pick one
 * of four loops. Spawning turns on the shared slow-motion flag and plays a chase theme, and
 * removal turns the flag off and tells every player in the level to stop that theme.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.client.SlowMotionManager;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.UnknownTeleportPacket;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class UnknownPhase2Entity extends PathfinderMob implements GeoEntity {

    /**
     * One instance cache per entity, handed to the animation library through
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache =
            new SingletonAnimatableInstanceCache(this);

    /* ================= IDLE ANIMATIONS ================= */

    private static final RawAnimation IDLE_1 =
            RawAnimation.begin().thenLoop("animation.unknown_phase2.idle");
    private static final RawAnimation IDLE_2 =
            RawAnimation.begin().thenLoop("animation.unknown_phase2.idle2");
    private static final RawAnimation IDLE_3 =
            RawAnimation.begin().thenLoop("animation.unknown_phase2.idle3");
    private static final RawAnimation IDLE_4 =
            RawAnimation.begin().thenLoop("animation.unknown_phase2.idle4");

    /* ================= TIMINGS ================= */

    private static final int TELEPORT_INTERVAL = 100;
    /**
     * Upper bound of a jump's horizontal length; the actual step is the distance to the player
     * minus 1.5, clamped to the range 0 to 10.
     */
    private static final double TELEPORT_DISTANCE = 10.0;
    /**
     * Largest ring searched around the aimed block, so at most an 11 by 11 area of columns is
     * tried.
     */
    private static final int SAFE_SEARCH_RADIUS = 5;

    /**
     * Counts down in ticks and starts full, so the first jump comes 100 ticks (5 seconds) after a
     * player is first found.
     */
    private int teleportTimer = TELEPORT_INTERVAL;

    private static final int DESPAWN_TIME = 20 * 60; // 60 seconds
    /**
     * Incremented only on the server, so the despawn is decided there.
     */
    private int lifeTimer = 0;


    /* ================= SYNCED DATA ================= */

    private static final EntityDataAccessor<Integer> IDLE_INDEX =
            SynchedEntityData.m_135353_(UnknownPhase2Entity.class, EntityDataSerializers.f_135028_);

    public UnknownPhase2Entity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21557_(false);
    }

    /* ================= INIT ================= */

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults to 0, which the controller plays as the first idle loop.
        this.f_19804_.m_135372_(IDLE_INDEX, 0);
    }

    private int getIdleIndex() {
        return this.f_19804_.m_135370_(IDLE_INDEX);
    }

    private void setIdleIndex(int i) {
        this.f_19804_.m_135381_(IDLE_INDEX, i);
    }

    private void switchIdleAnimation() {
        // The modulo wraps 3 back to 0, keeping the index in 0..3: 0, 1, 2, 3, 0 and so on.
        setIdleIndex((getIdleIndex() + 1) % 4);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22277_, 256.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    /* ================= TICK ================= */

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Keeps only the vertical part of the velocity each tick, so the entity can fall but never
        // drifts sideways.
        this.m_20256_(this.m_20184_().m_82542_(0, 1, 0));
        // Everything below runs only on the server; the client runs only the base tick and the
        // velocity clamp.
        if (this.m_9236_().f_46443_) return;
        lifeTimer++;

        // After 1200 ticks the entity is removed, whatever the chase state.
        if (lifeTimer >= DESPAWN_TIME) {
            this.m_146870_();
            return;
        }
        Player player = this.m_9236_().m_45930_(this, 256.0D);
        // With no target, or a spectator or dead one, the countdown is refilled so a returning
        // player always gets the full 100-tick delay before a jump.
        if (player == null || player.m_5833_() || player.m_21224_()) {
            teleportTimer = TELEPORT_INTERVAL;
            return;
        }

        // Always face the player
        lookAtPlayer(player);

        teleportTimer--;
        if (teleportTimer > 0) return;

        // Refilled before the attempt, so a failed jump (no landing spot, or the player too close)
        // just waits another full interval.
        teleportTimer = TELEPORT_INTERVAL;

        // The idle loop changes only when a jump really moved the entity.
        if (teleportTowardPlayer(player)) {
            switchIdleAnimation();
        }

    }

    /* ================= TELEPORT TOWARD PLAYER ================= */

    private boolean teleportTowardPlayer(Player player) {
        // Returns true only when the entity was moved. Example: a player 20 blocks away
        // horizontally gives step min(10, 18.5) = 10; at 6 blocks the step is 4.5, aiming about
        // 1.5 blocks short of the player.
        Vec3 self = this.m_20182_();
        Vec3 target = player.m_20182_();

        Vec3 toward = target.m_82546_(self);
        // The height difference is dropped, so the step is measured on the ground plane and the
        // landing height is settled later by the heightmap search.
        Vec3 horizontal = new Vec3(toward.f_82479_, 0, toward.f_82481_);

        double distance = horizontal.m_82553_();

        // Safety: never try to walk into walls / stack on player
        if (distance < 1.0) {
            return false;
        }

        // Normalizing cannot divide by zero here, because distance is at least 1.
        Vec3 direction = horizontal.m_82541_();

        double step = Math.min(TELEPORT_DISTANCE, Math.max(0.0, distance - 1.5));

        // Distances from 1.0 to 1.5 give a step of 0 and no jump.
        if (step <= 0.0) {
            return false;
        }

        double x = this.m_20185_() + direction.f_82479_ * step;
        double z = this.m_20189_() + direction.f_82481_ * step;

        // The landing spot may be up to five blocks off the aimed column and several blocks above
        // or below the surface.
        BlockPos safe = findSafeTeleportPosition(x, z);
        if (safe == null) return false;

        // TELEPORT (IMPORTANT: BEFORE DAMAGE)
        this.m_6021_(safe.m_123341_() + 0.5, safe.m_123342_(), safe.m_123343_() + 0.5);
        // The teleport packet goes only to the targeted player.
        if (player instanceof ServerPlayer serverPlayer) {
            ModNetwork.sendToPlayer(
                    new UnknownTeleportPacket(),
                    serverPlayer
            );
        }


        // Velocity and the fall counter are cleared after the move, so no momentum or fall carries
        // over to the new spot.
        this.m_20256_(Vec3.f_82478_);
        this.f_19789_ = 0;

        // Face player AFTER landing
        lookAtPlayer(player);

        // KILL IF IN MELEE RANGE (ONLY AFTER FULL TELEPORT COMPLETE)
        if (this.m_20270_(player) <= 2.5D) {
            // Float.MAX_VALUE makes the hit lethal at any health, and the entity then removes
            // itself, so one kill ends the chase.
            player.m_6469_(this.m_269291_().m_287172_(), Float.MAX_VALUE);
            teleportTimer = TELEPORT_INTERVAL;
            this.m_146870_();
        }

        // Also true when the kill branch ran.
        return true;
    }

    /**
     * Server side only: turns on the global slow-motion flag and plays the chase theme at the
     * spawn position, with a null player so the sound is not limited to one listener.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();

        if (!this.m_9236_().f_46443_) {
            // Enable slowmo
            SlowMotionManager.setActive(true);
        }

        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_5594_(
                    null,
                    this.m_20183_(),
                    ModSounds.UNKNOWN_CHASE_THEME.get(),
                    SoundSource.HOSTILE,
                    1.0F,
                    1.0F
            );
        }
    }

    /**
     * Mirrors onAddedToWorld on the server: clears slow motion and sends a stop for the theme on
     * the hostile channel to every player in this level. The cast holds because the client check
     * rules out the client level.
     */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        super.m_142687_(reason);

        if (!this.m_9236_().f_46443_) {
            SlowMotionManager.setActive(false);

            // The chase theme played to the players around keeps on until it is stopped.
            for (ServerPlayer sp : ((ServerLevel) this.m_9236_()).m_6907_()) {
                sp.f_8906_.m_9829_(new ClientboundStopSoundPacket(
                        ModSounds.UNKNOWN_CHASE_THEME.get().m_11660_(), SoundSource.HOSTILE));
            }
        }
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        // Immune to slowness
        if (effect.m_19544_() == MobEffects.f_19597_) {
            return false;
        }
        // Every effect other than slowness goes through the normal check.
        return super.m_7301_(effect);
    }


    /* ================= SAFE POSITION SEARCH ================= */

    private BlockPos findSafeTeleportPosition(double targetX, double targetZ) {
        // Rings grow outward from the aimed block. Ring 0 is the block itself, and ring r covers
        // only the border of a (2r+1)-wide square, so ring 1 tries 8 columns and ring 5 tries 40.
        // The first match returns, so nearer columns win.
        int baseX = (int) Math.floor(targetX);
        int baseZ = (int) Math.floor(targetZ);

        for (int ring = 0; ring <= SAFE_SEARCH_RADIUS; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    // Interior cells were already tried by earlier rings.
                    if (ring > 0 && Math.abs(dx) != ring && Math.abs(dz) != ring) {
                        continue;
                    }

                    int x = baseX + dx;
                    int z = baseZ + dz;

                    // The surface height ignores leaves, so trees do not raise the landing spot.
                    int surfaceY = m_9236_().m_6924_(
                            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z
                    );

                    // Search from ABOVE ground downward (roof -> cave -> surface)
                    for (int yOffset = 3; yOffset >= -4; yOffset--) {
                        // Offsets run from 3 above the surface to 4 below it, top first, so a spot
                        // up high beats one underneath.
                        BlockPos feet = new BlockPos(x, surfaceY + yOffset, z);
                        if (isSafePosition(feet)) {
                            return feet;
                        }
                    }
                }
            }
        }


        // Null once all 121 columns at all 8 heights fail; the caller then skips the jump.
        return null;
    }

    private boolean isSafePosition(BlockPos feet) {
        // Needs the feet block and the five above it (six blocks in all) to have empty collision
        // shapes, plus a block below with a non-empty one.
        BlockPos ground = feet.m_7495_();

        for (int i = 0; i <= 5; i++) {
            BlockPos space = feet.m_6630_(i);
            if (!m_9236_().m_8055_(space)
                    .m_60812_(m_9236_(), space)
                    .m_83281_()) {
                return false;
            }
        }

        // Block under entity must have a collision shape
        return !m_9236_().m_8055_(ground)
                .m_60812_(m_9236_(), ground)
                .m_83281_();
    }

    /* ================= FACE PLAYER ================= */

    private void lookAtPlayer(Player player) {
        // atan2 gives the angle from +X, and subtracting 90 turns it into a yaw where 0 faces +Z.
        // Example: a player straight along +Z gives atan2(1, 0) = 90 degrees, so yaw 0.
        double dx = player.m_20185_() - this.m_20185_();
        double dz = player.m_20189_() - this.m_20189_();

        float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);

        // The same yaw is written through all seven setters and fields, so no rotation value lags
        // behind the others.
        this.m_146922_(yaw);
        this.f_19859_ = yaw;
        this.f_20883_ = yaw;
        this.f_20884_ = yaw;
        this.m_5616_(yaw);
        this.f_20885_ = yaw;
        this.f_20886_ = yaw;
    }

    /* ================= INVULNERABILITY ================= */

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Refuses one damage type outright; all other damage uses the normal handling.
        if (source.m_276093_(DamageTypes.f_268612_)) return false;
        return super.m_6469_(source, amount);
    }

    /**
     * Returns false for any distance, so removal rests on lifeTimer in the tick.
     */
    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    /* ================= ANIMATION ================= */

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller reads the synced index on every evaluation, so a server-side switch
        // changes the client's loop; 0 or any out-of-range value plays IDLE_1. A transition length
        // of 0 switches loops without blending.
        controllers.add(
                new AnimationController<>(this, "idle_controller", 0, state -> {

                    return switch (getIdleIndex()) {
                        case 1 -> state.setAndContinue(IDLE_2);
                        case 2 -> state.setAndContinue(IDLE_3);
                        case 3 -> state.setAndContinue(IDLE_4);
                        default -> state.setAndContinue(IDLE_1);
                    };
                })
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
    @Override
    public double getTick(Object entity) {
        // Both branches return the entity's tick count, so the slow-motion flag does not change
        // the animation clock here.
        if (!SlowMotionManager.isActive()) {
            return this.f_19797_;
        }

        // slow-mo animation tick
        return this.f_19797_;
    }

}

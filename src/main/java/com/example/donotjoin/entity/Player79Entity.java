/*
 * A server-side hostile mob with a GeckoLib model that runs its behaviour on every even game tick.
 * It turns toward the nearest player within 64 blocks with random head twitches. It removes itself
 * when its pass counter reaches 200, when no living player is within 128 blocks, or when its stalk
 * timer runs out. Persistent-data tags pick variants: SkyWatcher hovers and stares, and
 * GrasslandsEvent hands the player to HorrorEventHandler on contact. Otherwise it paths to the
 * nearest player, switching for good to a faster speed once within 40 blocks, hits players within
 * 2.5 blocks, and paves water, breaks boats and breaks doors around itself.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.event.HorrorEventHandler;
import com.example.donotjoin.registry.ModDimensions;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * Player-79: mob that stalks and chases the nearest player, paves water and breaks boats and doors.
 */
public class Player79Entity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Half-width of the paved square: 1 gives a 3 by 3 area under the mob.
     */
    private static final int WATER_RADIUS = 1;
    /**
     * Counts passes of the even-tick block, not game ticks, so reaching 200 takes 400 game ticks,
     * about 20 seconds.
     */
    private int lifeTicks = 0;

    /**
     * Decremented once per pass, after the SkyWatcher branch has returned, so SkyWatcher mobs
     * never count it down.
     */
    private int stalkTime = 200;
    /**
     * Latches true the first time the nearest player is within 40 blocks and is never cleared, so
     * the mob keeps the sprint speed even if the player gets far away again.
     */
    private boolean chasing = false;
    /**
     * Starts at 0, so the first pass computes a path at once; after that it counts down once per
     * pass and is reset to 10.
     */
    private int repathTimer = 0;
    private Vec3 lastPos = Vec3.f_82478_;

    public Player79Entity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Gives the mob a white custom name and turns on its name display flag; the tick writes
        // the same name again on each pass.
        this.m_6593_(Component.m_237113_("player79").m_130940_(ChatFormatting.WHITE));
        this.m_20340_(true);
        this.m_274367_(2.0F);
        // Allow door-opening path
        if (m_21573_() instanceof GroundPathNavigation gpn) {
            gpn.m_26477_(true);
            gpn.m_148214_(true);
        }
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Priority 1 puts door handling ahead of higher-numbered goals; the true flag makes the
        // goal close each door after passing through.
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0)
                .m_22268_(Attributes.f_22279_, 0.35)
                .m_22268_(Attributes.f_22277_, 300.0)
                .m_22268_(Attributes.f_22281_, 6.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            // Face the nearest player
            if ((f_19797_ & 1) == 0) { // tick every 2 ticks = 0.1 s
                // Facing uses a 64-block search while the cleanup below uses 128, so a player
                // between 64 and 128 blocks away keeps the mob alive but is not turned toward.
                Player target = m_9236_().m_45930_(this, 64);
                if (target != null) {
                    m_21563_().m_24960_(target, 360f, 360f);
                    this.m_7618_(EntityAnchorArgument.Anchor.EYES, target.m_146892_());
                }
                if (target != null) {
                    double dx = target.m_20185_() - m_20185_();
                    double dz = target.m_20189_() - m_20189_();
                    // atan2 gives the angle from +x toward +z, and subtracting 90 converts it to
                    // yaw. Example: player along +z (dx 0, dz 5) gives 90 - 90 = 0; player along
                    // +x (dx 5, dz 0) gives 0 - 90 = -90.
                    float desiredYaw = (float)(Math.atan2(dz, dx) * (180/Math.PI)) - 90;
                    f_20885_ = desiredYaw;
                    // Body yaw moves at most 0.15 degrees per pass toward the target, while head
                    // yaw jumps straight there, so the head leads and the body lags far behind.
                    f_20883_ = this.m_21376_(f_20883_, desiredYaw, 0.15F);
                    // Small random head jitter
                    if (f_19796_.m_188503_(5) == 0) {
                        f_20885_ += f_19796_.m_188503_(60) - 30;
                    }
                    if (f_19796_.m_188503_(25) == 0) {
                        f_20885_ += f_19796_.m_188503_(180) - 90;
                    }
                    // Occasional head turn of 90° or 180°
                    if (f_19796_.m_188503_(60) == 0) {
                        f_20885_ = desiredYaw + 90;
                    }
                    if (f_19796_.m_188503_(100) == 0) {
                        f_20885_ = desiredYaw + 180;
                    }
                    // Occasional head turn of 270°
                    if (f_19796_.m_188503_(200) == 0) {
                        f_20885_ = desiredYaw + 270;
                    }
                    f_20886_ = f_20885_;
                }
                // Lifetime expiry
                if (++lifeTicks >= 200) {
                    m_146870_();
                    return;
                }
                // Cleanup when no players nearby
                Player nearby = m_9236_().m_45930_(this, 128.0);
                // A nearest player for whom m_21224_ is true is treated like no player at all, and
                // the mob is removed.
                if (nearby == null || nearby.m_21224_()) {
                    m_146870_();
                    return;
                }
                // Reset name each tick
                if (!m_9236_().f_46443_) {
                    if (m_9236_().m_46472_() == ModDimensions.ENTAMAPHOBIA) {
                        this.m_6593_(Component.m_237113_("player79").m_130940_(ChatFormatting.WHITE));
                    } else {
                        this.m_6593_(Component.m_237113_("player79").m_130940_(ChatFormatting.WHITE));
                    }
                }
                // Sky Watcher variant hovers in place and stares at the player
                if (getPersistentData().m_128471_("SkyWatcher")) {
                    this.m_20242_(true);
                    this.m_20256_(Vec3.f_82478_);
                    this.m_7618_(EntityAnchorArgument.Anchor.EYES, nearby.m_146892_());
                    this.f_20883_ = this.m_146908_();
                    this.f_20884_ = this.f_20883_;
                    this.f_20885_ = this.m_146908_();
                    this.f_20886_ = this.f_20883_;
                    // Returning here skips the stalk timer, the grasslands check, pathing, attacks
                    // and the water, boat and door handling; a SkyWatcher still expires through
                    // lifeTicks and the 128-block cleanup.
                    return;
                } else {
                    // Cleared on every other pass, so a mob without the tag never keeps the
                    // Sky Watcher's no-gravity setting.
                    this.m_20242_(false);
                }
                // Stalk until timer expires then vanish
                if (--stalkTime <= 0) {
                    this.m_146870_();
                    return;
                }
                // Grasslands step event
                double dist = m_20270_(nearby);
                if (getPersistentData().m_128471_("GrasslandsEvent") && dist <= 3.0) {
                    // Runs on the server branch, where the players found are ServerPlayer
                    // instances; the mob is removed right after, so the event fires once per mob.
                    HorrorEventHandler.player79GrasslandsReached((ServerPlayer)nearby);
                    this.m_146870_();
                    return;
                }
                if (!chasing && dist <= 40.0) {
                    chasing = true;
                }
                // Re-path every 10 ticks
                if (--repathTimer <= 0) {
                    repathTimer = 10;
                    if (chasing) {
                        // The second argument multiplies the base movement speed of 0.35: 2.2
                        // gives 0.77 while chasing, 0.8 gives 0.28 before.
                        m_21573_().m_5624_(nearby, 2.2); // sprint
                    } else {
                        m_21573_().m_5624_(nearby, 0.8); // walk
                    }
                }
                // Attack the player when very close
                if (m_20270_(nearby) <= 2.5) {
                    this.m_7327_(nearby);
                }
                // Reached only when no earlier branch returned, so never for SkyWatcher mobs or a
                // mob removed this pass.
                walkOnWater();
                breakNearbyBoats();
                breakNearbyDoors();
            }
        }
    }

    /**
     * Scans the 3 by 4 by 3 box from one below to two above the mob's block, 36 positions, and
     * breaks only the first door found, so at most one door per pass.
     */
    private void breakNearbyDoors() {
        if (m_9236_().f_46443_) return;
        BlockPos origin = m_20183_();
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(-1, -1, -1), origin.m_7918_(1, 2, 1))) {
            if (m_9236_().m_8055_(pos).m_60734_() instanceof DoorBlock) {
                // The false drop flag destroys the door without leaving an item.
                m_9236_().m_46961_(pos, false);
                // Pitch ranges from 0.8 up to 1.0 using the entity's random source.
                m_9236_().m_5594_(null, pos, SoundEvents.f_12601_, m_5720_(), 1.5f, 0.8f + f_19796_.m_188501_() * 0.2f);
                return;
            }
        }
    }

    @Override
    public int m_21529_() {
        return 40;
    }

    @Override
    public int m_8085_() {
        return 180;
    }

    @Override
    public int m_8132_() {
        return 90;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // m_7639_ is the entity credited with the damage, so projectiles shot by a player are
        // refused too; damage from the environment or other mobs goes to the normal handling.
        if (source.m_7639_() instanceof Player) {
            return false; // invulnerable to players
        }
        return super.m_6469_(source, amount);
    }

    /**
     * Moves angle a toward b by at most max degrees, wrapping the difference into -180..180 so the
     * turn takes the short way. Example: a 170, b -170 gives -340, wrapped to 20, clamped to 0.15,
     * result 170.15. The result itself is not wrapped.
     */
    private float m_21376_(float a, float b, float max) {
        float diff = b - a;
        while (diff < -180F) diff += 360F;
        while (diff >= 180F) diff -= 360F;
        if (diff > max) diff = max;
        if (diff < -max) diff = -max;
        return a + diff;
    }

    private void walkOnWater() {
        // Works on the single layer one block below the mob's block; deeper water is left as it
        // is.
        BlockPos below = m_20183_().m_7495_();
        for (BlockPos p : BlockPos.m_121940_(below.m_7918_(-WATER_RADIUS, 0, -WATER_RADIUS), below.m_7918_(WATER_RADIUS, 0, WATER_RADIUS))) {
            if (m_9236_().m_8055_(p).m_60713_(Blocks.f_49990_)) {
                // Flag 3 notifies neighbours and sends the change to clients.
                m_9236_().m_7731_(p, Blocks.f_50652_.m_49966_(), 3);
            }
        }
    }

    private void breakNearbyBoats() {
        // Finds entities touching the mob's box grown by 1.5 blocks on every side; each boat is
        // removed, makes a sound at its own position and yields one item dropped at the mob.
        for (Entity e : m_9236_().m_45933_(this, m_20191_().m_82400_(1.5))) {
            if (e instanceof Boat boat) {
                boat.m_146870_();
                m_9236_().m_5594_(null, boat.m_20183_(), SoundEvents.f_12601_, m_5720_(), 1.0f, 0.8f);
                if (!m_9236_().f_46443_) {
                    m_19998_(Items.f_42453_);
                }
            }
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Players take the attack damage attribute, 6 here, directly through a mob-attack source
        // naming this mob; true is returned whether or not the hit landed. Other targets use the
        // inherited attack.
        if (target instanceof Player player) {
            player.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
            return true;
        }
        return super.m_7327_(target);
    }

    /* ---------- GeckoLib ---------- */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0 switches loops at once. The predicate recomputes distance itself
        // rather than reading the chasing field; with no player within 128 blocks it falls through
        // to the walk and idle loops.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            Player nearest = m_9236_().m_45930_(this, 128.0);
            // Uses the same 40-block threshold as the chasing latch in m_8119_.
            boolean upclose = nearest != null && m_20270_(nearest) <= 40.0;
            if (upclose) {
                return state.isMoving() ?
                        state.setAndContinue(RawAnimation.begin().thenLoop("animation.player79.chase")) :
                        state.setAndContinue(RawAnimation.begin().thenLoop("animation.player79.chaseidle"));
            }
            return state.isMoving() ?
                    state.setAndContinue(RawAnimation.begin().thenLoop("animation.player79.walk")) :
                    state.setAndContinue(RawAnimation.begin().thenLoop("animation.player79.idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * The argument is ignored; the entity's own tick count drives animation time.
     */
    public double getTick(Object entity) {
        return f_19797_;
    }
}

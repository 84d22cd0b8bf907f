/*
 * A GeckoLib mob that stalks the nearest live player within 500 blocks. Every second tick on the
 * server it turns toward them at a capped rate and counts down a 200-tick timer. Each time the
 * timer expires it reappears near trees, hidden from the player's line of sight, at a shrinking
 * distance. Coming within 3 blocks, or reaching the fifth stage, triggers triggerJumpscare: a
 * teleport next to the player, a 120-tick effect, a custom sound and self-removal. Damage from
 * players is refused.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class UnknownEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Reduced by 2 per processed tick, and processed ticks come every second game tick, so 200
     * lasts about 200 game ticks.
     */
    private int stalkTimer = 200;
    private int stalkStage = 0;

    /**
     * The entity's own running angles. Each processed tick moves them at most the matching turn
     * speed toward the player, whatever the base class last set.
     */
    private float smoothBodyYaw = 0f;
    private float smoothHeadYaw = 0f;
    private float smoothPitch   = 0f;

    /**
     * Degrees per processed tick. At 3, a 180-degree turn takes 60 processed ticks, about 120 game
     * ticks.
     */
    private static final float BODY_TURN_SPEED  = 3.0f;
    private static final float HEAD_TURN_SPEED  = 3.0f;
    private static final float PITCH_TURN_SPEED = 2.0f;

    public UnknownEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0)
                .m_22268_(Attributes.f_22279_, 0.0)
                .m_22268_(Attributes.f_22281_, 0.0)
                .m_22268_(Attributes.f_22277_, 500.0);
    }


    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }
    @Override public boolean m_7341_(Entity entity) { return false; }
    @Override protected boolean m_7310_(Entity passenger) { return false; }
    @Override public boolean m_6094_() { return false; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;
        // A bitwise odd test that skips every second game tick, which the step of 2 on stalkTimer
        // matches.
        if ((this.f_19797_ & 1) != 0) return;

        Player player = this.m_9236_().m_45930_(this, 500.0);
        // Returning here leaves stalkTimer untouched, so stalking pauses while the nearest player
        // is dead or m_5833_.
        if (player == null || player.m_21224_() || player.m_5833_()) return;

        // Checked before the look update and the timer, so a close player triggers the jumpscare
        // at any stage.
        if (this.m_20270_(player) <= 3.0) {
            triggerJumpscare(player);
            return;
        }

        updateSmoothLook(player);

        stalkTimer -= 2;
        if (stalkTimer > 0) return;

        // Each stage brings the next appearance closer until it strikes.
        stalkStage++;
        // Stages 1 to 4 give 32, 24, 16 and 8 blocks. Stage 5 gives max(0, 6) = 6 and jumps out,
        // so without an earlier trigger the strike comes on the fifth expiry, about 1000 game
        // ticks after spawning.
        int teleportDistance = Math.max(40 - (stalkStage * 8), 6);

        if (teleportDistance <= 6) {
            triggerJumpscare(player);
            return;
        }

        teleportBehindTrees(player, teleportDistance);
        // Reset even when teleportBehindTrees found no valid spot, so a failed search still uses
        // up a stage.
        stalkTimer = 200;
    }

    private void updateSmoothLook(Player player) {
        double dx = player.m_20185_() - this.m_20185_();
        double dy = player.m_20188_() - this.m_20188_();
        double dz = player.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        // atan2 measures from +x and the result is shifted by -90. For example, a player due +z
        // (dx 0, dz 1) gives atan2 of 90 and a yaw of 0, matching the (-sin, cos) convention used
        // below.
        float targetYaw   = (float)(Math.toDegrees(Math.atan2(dz, dx))) - 90f;
        // Negated, so a player above the entity gives a negative pitch.
        float targetPitch = (float)(-Math.toDegrees(Math.atan2(dy, horizontalDistance)));

        smoothBodyYaw = rotateSmoothly(smoothBodyYaw, targetYaw,   BODY_TURN_SPEED);
        smoothHeadYaw = rotateSmoothly(smoothHeadYaw, targetYaw,   HEAD_TURN_SPEED);
        smoothPitch   = rotateSmoothly(smoothPitch,   targetPitch, PITCH_TURN_SPEED);

        this.m_146922_(smoothBodyYaw);
        // Writes the same smoothed yaw into f_19859_, f_20883_ and f_20884_ so all of these fields
        // agree after every update.
        this.f_19859_ = smoothBodyYaw;
        this.f_20883_ = smoothBodyYaw;
        this.f_20884_ = smoothBodyYaw;

        this.m_5616_(smoothHeadYaw);
        this.f_20885_ = smoothHeadYaw;
        this.f_20886_ = smoothHeadYaw;

        this.m_146926_(smoothPitch);
        this.f_19860_ = smoothPitch;
    }

    /**
     * Wraps the difference into [-180, 180) and then clamps it to maxDelta. For example, current
     * 170 and target -170 give -340, wrapped to 20, clamped to 3, so the result is 173: the turn
     * takes the short way and the result is not rewrapped.
     */
    private float rotateSmoothly(float current, float target, float maxDelta) {
        float delta = target - current;
        while (delta < -180.0f) delta += 360.0f;
        while (delta >= 180.0f) delta -= 360.0f;
        if (delta >  maxDelta) delta =  maxDelta;
        if (delta < -maxDelta) delta = -maxDelta;
        return current + delta;
    }

    private void teleportBehindTrees(Player player, int distance) {
        // Up to 15 random attempts. If none passes every check, the entity stays where it is and
        // no sound plays.
        for (int attempt = 0; attempt < 15; attempt++) {
            float playerYaw = player.m_146908_();
            double baseAngle = Math.toRadians(playerYaw + 180);
            double offset = (this.f_19796_.m_188500_() - 0.5) * Math.PI;
            double finalAngle = baseAngle + offset;

            // The game's yaw points along (-sin, cos), as in teleportBehindPlayer below.
            double x = player.m_20185_() - Math.sin(finalAngle) * distance;
            double z = player.m_20189_() + Math.cos(finalAngle) * distance;
            // The (int) cast truncates toward zero, so a negative coordinate such as -3.7 becomes
            // -3, not -4.
            BlockPos pos = new BlockPos((int) x, (int) player.m_20186_(), (int) z);
            // Replaces y with the surface height from this heightmap, so the player's own y only
            // feeds the initial guess.
            BlockPos safePos = m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);

            if (isNearTree(safePos) && !hasLineOfSightToPos(player, safePos)) {
                // Requires m_60795_ at the spot and at the block above it, and m_280296_ at the
                // block below.
                if (m_9236_().m_8055_(safePos).m_60795_() &&
                        m_9236_().m_8055_(safePos.m_7494_()).m_60795_() &&
                        m_9236_().m_8055_(safePos.m_7495_()).m_280296_()) {

                    // Adding 0.5 to x and z centres the entity on the block.
                    this.m_6021_(
                            safePos.m_123341_() + 0.5,
                            safePos.m_123342_(),
                            safePos.m_123343_() + 0.5
                    );
                    // Resynchronises the smoothing state with the post-teleport rotation so later
                    // turns start from the entity's actual angles.
                    smoothBodyYaw = this.m_146908_();
                    smoothHeadYaw = this.m_6080_();
                    smoothPitch   = this.m_146909_();

                    m_9236_().m_5594_(null, safePos, SoundEvents.f_11689_.m_203334_(),
                            this.m_5720_(), 1.0f, 0.7f);
                    break;
                }
            }
        }
    }

    /**
     * Casts from the player's eyes to the block's centre against collider shapes, ignoring fluids.
     * MISS means no block collider lies in between.
     */
    private boolean hasLineOfSightToPos(Player player, BlockPos pos) {
        Vec3 eyePos = player.m_146892_();
        Vec3 targetPos = Vec3.m_82512_(pos);
        HitResult hit = m_9236_().m_45547_(new ClipContext(
                eyePos, targetPos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player
        ));
        return hit.m_6662_() == HitResult.Type.MISS;
    }

    private void triggerJumpscare(Player player) {
        teleportBehindPlayer(player);
        // Lasts 120 ticks at amplifier 0, with both boolean flags false.
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 120, 0, false, false));
        m_9236_().m_5594_(null, player.m_20183_(),
                ModSounds.UNKNOWN_JUMPSCARE.get(),
                this.m_5720_(), 1.2f, 1.0f);
        // Removes the entity right after the sound, so each instance jumps out at most once.
        this.m_146870_();
    }

    private void teleportBehindPlayer(Player player) {
        float yaw = player.m_146908_();
        double rad = Math.toRadians(yaw);
        double x = player.m_20185_() - Math.sin(rad) * 2;
        double z = player.m_20189_() + Math.cos(rad) * 2;
        // Keeps the player's y and makes no ground or collision check, unlike the tree teleport.
        this.m_6021_(x, player.m_20186_(), z);
    }

    private boolean isNearTree(BlockPos pos) {
        // Scans a box 5 wide on x and z and 5 tall from one block below to three above, 125
        // positions in all, and returns on the first block in either tag.
        for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-2, -1, -2), pos.m_7918_(2, 3, 2))) {
            BlockState state = m_9236_().m_8055_(p);
            if (state.m_204336_(BlockTags.f_13106_) || state.m_204336_(BlockTags.f_13035_)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 6, with a single looping idle animation whatever the entity's state.
        controllers.add(new AnimationController<>(this, "controller", 6, event ->
                event.setAndContinue(RawAnimation.begin().thenLoop("animation.unknown.idle"))
        ));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
    @Override public double getTick(Object entity) { return this.f_19797_; }
    @Override public boolean m_6785_(double distance) { return false; }
}

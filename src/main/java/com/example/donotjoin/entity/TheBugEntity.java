/*
 * A short-lived chaser that closes on the nearest player through its melee and target goals plus
 * its own path requests, while its rotation is driven by hand to look jerky. On each even tick on
 * the server it counts down lifeTime and computes the angle to the nearest player. It steps stored
 * fake yaw and pitch toward that angle with random twitches, snaps and flips, sometimes hops a
 * short distance and nudges its velocity. It then replaces water under it with another block and
 * destroys nearby boats. With no live player within 64 blocks it only does the water and boat
 * work.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class TheBugEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Half-width of the square scanned below the mob; 1 gives a 3 by 3 area.
     */
    private static final int WATER_RADIUS = 1;

    public TheBugEntity(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }
    /**
     * Decremented once per even tick, so 200 gives about 400 game ticks before removal.
     */
    private int lifeTime = 200;

    /**
     * Stored rotations that the tick steps toward the player. They are then written into every
     * body, head and previous-rotation field, overriding whatever the goals set during
     * super.m_8119_().
     */
    private float fakeYaw = 0;
    private float fakeHeadYaw = 0;
    private float fakePitch = 0;

    /**
     * Passes until the next chance of a 90-degree head snap; later resets pick 30 to 89 passes.
     */
    private int snapCooldown = 40;

    /**
     * Health 9999, speed 0.5, follow range 40, attack damage 4.
     */
    public static AttributeSupplier.Builder createAttributes() { return PathfinderMob.m_21552_().m_22268_(Attributes.f_22276_,9999).m_22268_(Attributes.f_22279_,0.5).m_22268_(Attributes.f_22277_,40).m_22268_(Attributes.f_22281_,4); }

    @Override protected void m_8099_() {
        // The melee goal at 1.6 speed does the actual attacking once the target goal has set a
        // visible player.
        this.f_21345_.m_25352_(1,new MeleeAttackGoal(this,1.6,false));
        this.f_21345_.m_25352_(3,new LookAtPlayerGoal(this,Player.class,6));
        this.f_21346_.m_25352_(1,new NearestAttackableTargetGoal<>(this,Player.class,true));
    }
    /**
     * Damage whose causing entity is a player is refused; other damage goes to normal handling.
     */
    @Override public boolean m_6469_(DamageSource src,float dmg) { if(src.m_7639_() instanceof Player) return false; return super.m_6469_(src,dmg); }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!m_9236_().f_46443_) {
            // Spawn sound played once on the server when the mob is added, with pitch randomized
            // between 0.9 and 1.2.
            m_9236_().m_5594_(null, m_20183_(), ModSounds.BUG_SPAWN.get(), m_5720_(), 0.8f, 0.9f + f_19796_.m_188501_() * 0.3f);
        }
    }

    @Override
    protected SoundEvent m_7515_() { return ModSounds.BUG_IDLE.get(); }
    /**
     * Base interval of 60 ticks for the idle ambient sound.
     */
    @Override
    public int m_8100_() { return 60; }

    @Override public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        // Only even ticks continue, so each modulus test below fires only at even counts: %25
        // fires every 50 ticks and %5 every 10, while %8 and %30 keep their periods.
        if((f_19797_ & 1) != 0) return;

        // Pre-decrement, so removal happens on the 200th counted pass.
        if(--lifeTime <= 0) {
            m_146870_();
            return;
        }

        Player player = m_9236_().m_45930_(this,64);
        // A dead or dying player counts as no player, so manual rotation and pathing are skipped.
        if(player==null || player.m_21224_()) {
            walkOnWater();
            breakNearbyBoats();
            return;
        }

        // ===== UNCANNY ROTATION =====
        double dx = player.m_20185_() - m_20185_();
        double dy = player.m_20188_() - m_20188_();
        double dz = player.m_20189_() - m_20189_();

        // Converts the horizontal offset to yaw: a player straight along +z (dx 0, dz 1) gives
        // atan2 90, hence yaw 0; a player along +x gives -90.
        float targetYaw = (float)(Math.toDegrees(Math.atan2(dz,dx)))-90f;
        // Pitch is negative when the player's eyes are above the mob's eyes; dy 1 over a
        // horizontal 1 gives -45.
        float targetPitch = (float)(-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx*dx+dz*dz))));

        // smooth body rotation
        fakeYaw = m_21376_(fakeYaw, targetYaw, 3f);
        // Body yaw moves at most 3 degrees per pass. Writing the current and previous fields alike
        // leaves nothing to interpolate, so each change shows as a jump.
        m_146922_(fakeYaw);
        f_19859_ = fakeYaw;
        f_20883_ = fakeYaw;
        f_20884_ = fakeYaw;

        // smooth head rotation
        fakeHeadYaw = m_21376_(fakeHeadYaw, targetYaw, 18f);
        // Pitch steps up to 10 degrees per pass, toward the angle to the player's eyes.
        fakePitch = m_21376_(fakePitch, targetPitch, 10f);

        // micro twitches
        if(f_19796_.m_188501_() < 0.025f)
            fakeHeadYaw += f_19796_.m_188499_() ? 12 : -12;

        // rare larger twitch
        if(f_19796_.m_188501_() < 0.008f)
            fakeHeadYaw += f_19796_.m_188499_() ? 35 : -35;

        // periodic random head snaps
        if(--snapCooldown <= 0){
            // 40% of due snaps turn the head 90 degrees off the target and tilt the pitch by 18.
            if(f_19796_.m_188501_() < 0.4f){
                fakeHeadYaw = targetYaw + (f_19796_.m_188499_()?90:-90);
                fakePitch += f_19796_.m_188499_()? 18 : -18;
            }
            // nextInt(60) yields 0 to 59, so the gap is 30 to 89 passes.
            snapCooldown = 30 + f_19796_.m_188503_(60);
        }

        // rare 180 snap
        if(f_19796_.m_188501_() < 0.004f){
            // A 0.4% chance per pass. The body faces directly away, and at 3 degrees per pass it
            // takes about 60 passes to turn back.
            float flippedYaw = targetYaw + (f_19796_.m_188499_()? 180 : -180);
            fakeYaw = flippedYaw;
            m_146922_(flippedYaw);
            f_19859_ = flippedYaw;
            f_20883_ = flippedYaw;
            f_20884_ = flippedYaw;
        }

        // Head values are written after all twitches and snaps so those show, with previous values
        // matched so they show as jumps.
        m_5616_(fakeHeadYaw);
        f_20885_ = fakeHeadYaw;
        f_20886_ = fakeHeadYaw;

        m_146926_(fakePitch);
        f_19860_ = fakePitch;

        // ===== IMPOSSIBLE STUTTER TELEPORT =====
        if(f_19797_ % 25 == 0 && f_19796_.m_188501_()<0.2f){
            // Offsets of -1.25 to 1.25 blocks on x and z, keeping the same y.
            double ox = (f_19796_.m_188500_()-0.5)*2.5;
            double oz = (f_19796_.m_188500_()-0.5)*2.5;
            m_6021_(m_20185_()+ox,m_20186_(),m_20189_()+oz);
        }

        // ===== MICRO VELOCITY MIX =====
        if(f_19797_ %8 == 0){
            // Adds up to 0.09 either way on each horizontal axis to the current velocity.
            m_20256_(m_20184_()
                    .m_82520_((f_19796_.m_188500_()-0.5)*0.18,
                            0,
                            (f_19796_.m_188500_()-0.5)*0.18));
        }

        // Within 8 blocks the head is pulled back by up to 30 yaw and 20 pitch degrees, mostly
        // cancelling the twitches from the same pass.
        if(m_20270_(player) < 8){
            fakeHeadYaw = m_21376_(fakeHeadYaw,targetYaw,30);
            fakePitch = m_21376_(fakePitch,targetPitch,20);
        }

        // The chase sound plays every 30 ticks while within 20 blocks, with pitch 0.8 to 1.2.
        if(m_20270_(player)<20 && f_19797_%30==0){
            m_9236_().m_5594_(null,m_20183_(),
                    ModSounds.BUG_CHASE.get(),
                    m_5720_(),
                    0.8f,
                    0.8f+f_19796_.m_188501_()*0.4f);
        }

        // Path to the player at 1.8 speed; since only even ticks reach here, this runs every 10
        // ticks.
        if(f_19797_ % 5 == 0) m_21573_().m_5624_(player,1.8);

        walkOnWater();
        breakNearbyBoats();
    }

    /**
     * Turns current toward target by at most maxStep degrees the shorter way round: current 170
     * and target -170 give a wrapped difference of 20, clamped to 3, so the result is 173.
     */
    private float m_21376_(float current,float target,float maxStep){
        float diff = Mth.m_14177_(target-current);

        if(diff > maxStep) diff = maxStep;
        if(diff < -maxStep) diff = -maxStep;

        return current+diff;
    }

    private void walkOnWater() {
        // Checks the 3 by 3 blocks one level under the mob's feet and replaces each water block;
        // flag 3 both updates neighbours and sends the change to clients.
        BlockPos below = m_20183_().m_7495_();
        for (BlockPos pos : BlockPos.m_121940_(below.m_7918_(-WATER_RADIUS, 0, -WATER_RADIUS), below.m_7918_(WATER_RADIUS, 0, WATER_RADIUS)))
            if(m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_)) m_9236_().m_7731_(pos, Blocks.f_50652_.m_49966_(), 3);
    }
    /**
     * Boats within 1.5 blocks of the bounding box are discarded with a sound, and on the server an
     * item is dropped.
     */
    private void breakNearbyBoats() { for(Entity e : m_9236_().m_45933_(this,m_20191_().m_82400_(1.5))) if(e instanceof Boat boat){ boat.m_146870_(); m_9236_().m_5594_(null,boat.m_20183_(),SoundEvents.f_12601_,m_5720_(),1f,0.8f); if(!m_9236_().f_46443_) m_19998_(Items.f_42453_);} }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

        // Uses an 8-tick blend between loops, chosen in order: run, then walk, then idle.
        controllers.add(new AnimationController<>(
                this,
                "controller",
                8, // transition ticks
                state -> {

                    // use horizontal movement speed
                    double speed = this.m_20184_().m_165924_();

                    // Horizontal speed above 0.45 blocks per tick picks the run loop, even while
                    // other movement is also present.
                    if (speed > 0.45) {
                        return state.setAndContinue(
                                RawAnimation.begin().thenLoop("run")
                        );
                    }

                    if (state.isMoving()) {
                        return state.setAndContinue(
                                RawAnimation.begin().thenLoop("walk")
                        );
                    }

                    return state.setAndContinue(
                            RawAnimation.begin().thenLoop("idle")
                    );
                }
        ));
    }

    @Override public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }
    @Override public double getTick(Object e) { return f_19797_; }
}

/*
 * Defines a pathfinding GeckoLib mob that targets and melee-attacks the nearest player, takes no
 * damage from players and animates by how fast it moves. On the server, every second tick it
 * advances a lifetime counter and removes itself at the cap. While a player is within 30 blocks it
 * also plays a cooldown-limited chase sound, replaces matching blocks under it and removes boats
 * touching it.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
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

/**
 * Iris - 9999 HP, 50 block detection range.
 * Turns water beneath it into cobblestone and breaks nearby boats.
 */
public class TheIrisEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Counts only even-numbered server ticks and is not saved, so the 1200 cap means 2400 ticks,
     * restarting after a reload.
     */
    private int lifeTicks = 0;
    private static final int WATER_RADIUS = 1;
    /**
     * Measured in processed ticks: the reset to 60 spaces chase sounds 120 game ticks apart.
     */
    private int chaseSoundCooldown = 0;

    public TheIrisEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 9999.0)
            .m_22268_(Attributes.f_22279_, 0.35)
            .m_22268_(Attributes.f_22277_, 50.0)
            .m_22268_(Attributes.f_22281_, 6.0);
    }

    @Override
    protected void m_8099_() {
        // Melee has priority 1 ahead of looking at players (priority 3); the separate target
        // selector supplies the player it chases.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.4D, false));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Any damage whose causing entity is a Player is refused by returning false; all other
        // sources go through the normal damage handling.
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Skipped on the client so the spawn sound is started only once, from the server; the null
        // player argument means no player is excluded from hearing it.
        if (!this.m_9236_().f_46443_) {
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.IRIS_SPAWN.get(), this.m_5720_(), 1.0f, 1.0f);
        }
    }

    @Override
    protected SoundEvent m_7515_() { return ModSounds.IRIS_IDLE.get(); }

    @Override
    public int m_8100_() { return 80; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below runs at most once per two ticks, which halves the rate of every counter
        // and check after it.
        if (this.f_19797_ % 2 != 0) return;
        if (this.m_9236_().f_46443_) return;

        lifeTicks++;
        // Example: after 1200 processed ticks it plays the idle sound at half pitch, then removes
        // itself and skips the rest of the tick.
        if (lifeTicks >= 1200) {
            this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.IRIS_IDLE.get(), this.m_5720_(), 1.0f, 0.5f);
            this.m_146870_();
            return;
        }

        Player player = this.m_9236_().m_45930_(this, 30.0D);
        // With no player within 30 blocks the block and boat handling further down is skipped as
        // well.
        if (player == null) return;
        double dist = this.m_20270_(player);
        // The chase sound needs both nearness (15 blocks) and that player as the current target;
        // its pitch falls between 0.85 and 1.10.
        if (dist <= 15.0D && this.m_5448_() == player) {
            chaseSoundCooldown--;
            if (chaseSoundCooldown <= 0) {
                float pitch = 0.85f + f_19796_.m_188501_() * 0.25f;
                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.IRIS_CHASE.get(), this.m_5720_(), 1.4f, pitch);
                chaseSoundCooldown = 60;
            }
        } else {
            // Leaving the cooldown at 0 means the next qualifying pass decrements it to -1 and
            // plays the sound at once.
            chaseSoundCooldown = 0;
        }


        walkOnWater();
        breakNearbyBoats();
    }

    private void walkOnWater() {
        // Scans a flat 3×3 square one block below the entity's position, since WATER_RADIUS is 1.
        BlockPos below = this.m_20183_().m_7495_();
        for (BlockPos pos : BlockPos.m_121940_(
            below.m_7918_(-WATER_RADIUS, 0, -WATER_RADIUS),
            below.m_7918_(WATER_RADIUS, 0, WATER_RADIUS)
        )) {
            if (this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_)) {
                // Flag 3 both updates neighbours and sends the change to clients.
                this.m_9236_().m_7731_(pos, Blocks.f_50652_.m_49966_(), 3);
            }
        }
    }

    private void breakNearbyBoats() {
        // Looks for entities in this mob's bounding box grown by 1.5 blocks on every side.
        for (Entity entity : this.m_9236_().m_45933_(this, this.m_20191_().m_82400_(1.5D))) {
            if (entity instanceof Boat boat) {
                boat.m_146870_();
                this.m_9236_().m_5594_(null, boat.m_20183_(), SoundEvents.f_12601_, this.m_5720_(), 1.0f, 0.8f);
                if (!this.m_9236_().f_46443_) {
                    this.m_19998_(Items.f_42453_);
                }
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 3, state -> {
            double speed = this.m_20184_().m_165924_();
            // Horizontal speed above 0.35 picks "run"; otherwise "walk" if moving, else "idle",
            // blended over 3 ticks.
            if (speed > 0.35) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("run"));
            } else if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("walk"));
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return cache; }

    /**
     * Returns this entity's own tick counter whatever argument is passed.
     */
    public double getTick(Object entity) {
        return this.f_19797_;
    }
}

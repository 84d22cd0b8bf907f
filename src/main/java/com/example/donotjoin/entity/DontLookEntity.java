/*
 * A stalker mob that stands still facing the player found within 128 for a fixed number of ticks,
 * then chases and breaks blocks toward them. On reaching them it pins itself in front of the
 * player's view and, after 40 more ticks, calls the step the code logs as killing the player, then
 * removes itself. Its visible state lives in the synced STARING, CHASING, JUMPSCARE and SHOW_IMAGE
 * flags, which the server branch of the tick sets. The client copy reads CHASING to start or stop
 * a looping chase sound, and the animation controller reads the flags to pick a clip. The
 * stalking, repath, block-break, jumpscare and lifetime counters are plain fields that are not
 * synced.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.client.DontLookChaseSound;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class DontLookEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Raised for the jumpscare and cleared on each way out: lifetime expiry, no player, dead
     * player, the kill, plain chase ticks and removal.
     */
    private static final EntityDataAccessor<Boolean> SHOW_IMAGE =
            SynchedEntityData.m_135353_(DontLookEntity.class, EntityDataSerializers.f_135035_);

    private int repathTimer = 0;
    private int blockBreakTimer = 0;

    /**
     * Ticks between forced path recomputations; the other condition at the repath check can
     * trigger one sooner.
     */
    private static final int REPATH_INTERVAL = 5;
    private static final int BLOCK_BREAK_INTERVAL = 10;
    /**
     * With radius 1, each pass covers a 3×3 footprint that is 3 blocks tall, so 27 positions.
     */
    private static final int BREAK_RADIUS = 1;

    private DontLookChaseSound chaseSound;
    private int lifeTimer = 0;

    /**
     * With radius 1, a 3×3 layer under the feet is scanned.
     */
    private static final int WATER_RADIUS = 1;

    private int jumpscareTimer = 0;

    private static final int STALK_TIME = 200; // 10 seconds at 20 TPS
    /**
     * Counts down only while a player is present. It is reset to the full 200 whenever no player
     * is found, so losing the player restarts the whole stare.
     */
    private int stalkTimer = STALK_TIME;
    private boolean playedJumpscareSound = false;

    private static final EntityDataAccessor<Boolean> STARING =
            SynchedEntityData.m_135353_(DontLookEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> CHASING =
            SynchedEntityData.m_135353_(DontLookEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> JUMPSCARE =
            SynchedEntityData.m_135353_(DontLookEntity.class, EntityDataSerializers.f_135035_);

    public boolean isStaring() {
        return f_19804_.m_135370_(STARING);
    }

    public boolean isChasing() {
        return f_19804_.m_135370_(CHASING);
    }

    public boolean isJumpscare() {
        return f_19804_.m_135370_(JUMPSCARE);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // These defaults give a freshly spawned mob the stare animation before its first server
        // tick.
        this.f_19804_.m_135372_(STARING, true);
        this.f_19804_.m_135372_(CHASING, false);
        this.f_19804_.m_135372_(JUMPSCARE, false);
        this.f_19804_.m_135372_(SHOW_IMAGE, false);
    }

    public void setShowImage(boolean value) {
        this.f_19804_.m_135381_(SHOW_IMAGE, value);
    };



    public DontLookEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // The same setter is called with 2.5 once the chase begins.
        this.m_274367_(2.0f);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0D)
                .m_22268_(Attributes.f_22279_, 0.45D)
                .m_22268_(Attributes.f_22277_, 128.0D)
                .m_22268_(Attributes.f_22281_, 100.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.7D, true));
    }

    /**
     * Order per tick: lifetime on both copies, then the client sound branch, then on the server
     * the player lookup, facing, stalk countdown, chase and repath, block breaking, jumpscare
     * continuation, jumpscare start by distance, and finally water and boats. Early returns mean
     * the stalk and jumpscare phases skip everything after them.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        lifeTimer++;

        // Counted separately on each copy; at 1200 ticks each copy clears the image flag and
        // removes itself, whatever phase it is in.
        if (lifeTimer >= 20 * 60) { // 1 minute = 1200 ticks
            setShowImage(false);
            this.m_146870_();
            return;
        }

        // The client copy runs the chase loop while the synced CHASING flag is on.
        if (m_9236_().f_46443_) {
            if (!isChasing()) {
                stopChaseSound();
            } else if (chaseSound == null) {
                chaseSound = new DontLookChaseSound(this);
                Minecraft.m_91087_().m_91106_().m_120367_(chaseSound);
            }
            return;
        }

        Player player = m_9236_().m_45930_(this, 128.0D);
        // With no player, the stare state, full stalk timer and jumpscare bookkeeping are restored
        // and the mob is stopped, while the lifetime keeps counting.
        if (player == null) {
            f_19804_.m_135381_(STARING, true);
            f_19804_.m_135381_(CHASING, false);
            f_19804_.m_135381_(JUMPSCARE, false);

            this.stalkTimer = STALK_TIME;
            this.jumpscareTimer = 0;
            playedJumpscareSound = false;
            setShowImage(false);

            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);
            return;
        }
        if (player.m_21224_()) {
            setShowImage(false);
            this.m_146870_();
            return;
        }


        double distance = this.m_20270_(player);

        double dx = player.m_20185_() - this.m_20185_();
        double dy = player.m_20188_() - this.m_20188_();
        double dz = player.m_20189_() - this.m_20189_();

        // Yaw toward the player is atan2(dz, dx) in degrees minus 90. Example: a player 3 blocks
        // along +z gives 90 - 90 = 0, and along +x gives -90. Pitch is negative when the player is
        // higher.
        float targetYaw = (float)Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        float targetPitch = (float)-Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));


        this.m_146922_(targetYaw);
        this.f_20885_ = targetYaw;
        this.f_20883_ = targetYaw;
        this.m_146926_(targetPitch);

        // Roughly 1 tick in 100 nudges the head value by ±15°, and 1 in 500 by ±90°. The
        // assignment above overwrites it on the next tick, so each twitch lasts one tick.
        if (this.f_19796_.m_188501_() < 0.01f) {
            this.f_20885_ += this.f_19796_.m_188499_() ? 15f : -15f;
        }

        if (this.f_19796_.m_188501_() < 0.002f) {
            this.f_20885_ += this.f_19796_.m_188499_() ? 90f : -90f;
        }


        // Stalk phase: the flags and frozen motion are reasserted on every one of the 200 ticks,
        // and water and boat handling still run before the return.
        if (stalkTimer > 0) {
            stalkTimer--;

            // Stay frozen, only rotate head



            f_19804_.m_135381_(STARING, true);
            f_19804_.m_135381_(CHASING, false);
            f_19804_.m_135381_(JUMPSCARE, false);


            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);

            walkOnWater();
            breakNearbyBoats();
            return;
        }

        f_19804_.m_135381_(STARING, false);
        // Once JUMPSCARE is set, CHASING is not turned back on; the jumpscare branch below also
        // clears it each tick.
        if (!f_19804_.m_135370_(JUMPSCARE)) {
            f_19804_.m_135381_(CHASING, true);
        }

        this.m_6710_(player);
        this.m_274367_(2.5f);

        // If pathing returns false, the move control is pointed straight at the player's position
        // at the same 1.7 speed.
        if (--repathTimer <= 0 || m_21573_().m_26571_()) {
            repathTimer = REPATH_INTERVAL;
            boolean foundPath = m_21573_().m_5624_(player, 1.7D);
            if (!foundPath) {
                m_21566_().m_6849_(player.m_20185_(), player.m_20186_(), player.m_20189_(), 1.7D);
            }
        }

        // Every 10th chase tick clears blocks toward the player.
        if (++blockBreakTimer >= BLOCK_BREAK_INTERVAL) {
            blockBreakTimer = 0;
            breakBlockingBlocks(player);
        }

        // Once set, JUMPSCARE is cleared only by the no-player reset, so every later tick lands
        // here whatever the distance. The mob is placed 1.4 blocks ahead along the player's yaw
        // and 1.45 below the height value used for pitch. Example: yaw 0 gives sin 0 and cos 1, so
        // the target is the player's x with z + 1.4.
        if (f_19804_.m_135370_(JUMPSCARE)) {
            setShowImage(true);

            f_19804_.m_135381_(CHASING, false);

            m_21573_().m_26573_();
            m_20256_(Vec3.f_82478_);

            float playerYaw = (float)Math.toRadians(player.m_146908_());
            double frontDistance = 1.4;
            double targetX = player.m_20185_() - Math.sin(playerYaw) * frontDistance;
            double targetZ = player.m_20189_() + Math.cos(playerYaw) * frontDistance;

            double targetY = player.m_20188_() - 1.45;

            this.m_6021_(targetX, targetY, targetZ);

            double faceDx = player.m_20185_() - this.m_20185_();
            double faceDz = player.m_20189_() - this.m_20189_();

            float faceYaw = (float)Math.toDegrees(Math.atan2(faceDz, faceDx)) - 90.0f;

            this.m_146922_(faceYaw);
            this.f_20885_ = faceYaw;
            this.f_20883_ = faceYaw;
            jumpscareTimer++;
            System.out.println("JUMPSCARE TIMER = " + jumpscareTimer);

            // The start tick resets the timer to 0, so the kill comes on the 40th continuation
            // tick, and the mob is removed right after.
            if (jumpscareTimer >= 40) {
                System.out.println("KILLING PLAYER");
                player.m_21153_(0.0F);
                setShowImage(false);
                this.m_146870_();
                return;
            }

            return;
        }
        // This tick only positions the mob, raises the flags and plays the sound once; the 40-tick
        // count begins on the next tick.
        if (distance <= 2.5D) {
            f_19804_.m_135381_(STARING, false);
            f_19804_.m_135381_(CHASING, false);
            f_19804_.m_135381_(JUMPSCARE, true);
            jumpscareTimer = 0;

            setShowImage(true);
            if (!playedJumpscareSound) {
                m_9236_().m_5594_(null, m_20183_(), ModSounds.DONTLOOK_JUMPSCARE.get(), this.m_5720_(), 5.0F, 1.0F);
                playedJumpscareSound = true;
            }
            float playerYaw = (float)Math.toRadians(player.m_146908_());
            double frontDistance = 1.4;
            double targetX = player.m_20185_() - Math.sin(playerYaw) * frontDistance;
            double targetZ = player.m_20189_() + Math.cos(playerYaw) * frontDistance;

            double targetY = player.m_20188_() - 1.45;

            this.m_6021_(targetX, targetY, targetZ);
            this.m_7618_(EntityAnchorArgument.Anchor.EYES, player.m_146892_());
            this.m_5616_(this.m_146908_());
            this.f_20885_ = this.m_146908_();
            this.f_20883_ = this.m_146908_();

            this.m_21573_().m_26573_();
            this.m_20256_(Vec3.f_82478_);


            return;
        }

        // Plain chase ticks reset the jumpscare bookkeeping, so the sound can play again at a
        // later start.
        if (!f_19804_.m_135370_(JUMPSCARE)) {
            jumpscareTimer = 0;
            playedJumpscareSound = false;
            setShowImage(false);
        }

        walkOnWater();

        breakNearbyBoats();
    }

    /**
     * Skips air, any block whose fluid state is not empty, negative-hardness blocks and anything
     * below the mob's block Y, then destroys the block without drops.
     */
    private void tryBreakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);

        // 1. Ignore air and liquid blocks
        if (state.m_60795_()) return;
        if (!state.m_60819_().m_76178_()) return; // skip liquids
        float hardness = state.m_60800_(m_9236_(), pos);
        if (hardness < 0) return; // Unbreakable (bedrock, barrier, etc.)

        // 2. Ignore blocks below the NPC's feet
        if (pos.m_123342_() < this.m_146904_()) return; // skip underground floor

        // 3. Break the block without drops
        m_9236_().m_46953_(pos, false, this);

        // 4. Block break particle effect
        m_9236_().m_46796_(2001, pos, Block.m_49956_(state));
    }


    /**
     * Takes the horizontal direction to the player, normalises it and rounds each axis to a
     * one-block step. Example: an offset of (5, 0, 5) normalises to (0.707, 0, 0.707) and rounds
     * to (1, 1), a diagonal step; (5, 0, 1) gives (0.98, 0.196) and rounds to (1, 0). The early
     * return keeps a near-zero vector from being normalised.
     */
    private void breakBlockingBlocks(Player player) {
        if (m_9236_().f_46443_) return;

        Vec3 direction = player.m_20182_().m_82546_(this.m_20182_());
        if (direction.m_165925_() < 0.001D) return;

        direction = new Vec3(direction.f_82479_, 0.0D, direction.f_82481_).m_82541_();

        int frontX = (int)Math.round(direction.f_82479_);
        int frontZ = (int)Math.round(direction.f_82481_);

        BlockPos center = m_20183_().m_7918_(frontX, 0, frontZ);

        for (int x = -BREAK_RADIUS; x <= BREAK_RADIUS; x++) {
            for (int z = -BREAK_RADIUS; z <= BREAK_RADIUS; z++) {
                for (int y = 0; y <= 2; y++) {
                    BlockPos pos = center.m_7918_(x, y, z);
                    tryBreakBlock(pos);
                }
            }
        }
    }

    /**
     * Only the client copy holds a sound; after requestStop the reference is dropped so the next
     * chase can create a new sound.
     */
    private void stopChaseSound() {
        if (!m_9236_().f_46443_) return;   // client only

        if (chaseSound != null) {
            chaseSound.requestStop();   // tell chaseSound it must stop
            chaseSound = null;
        }
    }


    /**
     * Clears SHOW_IMAGE on every removal reason, including paths that did not clear it themselves.
     */
    @Override
    public void m_142687_(RemovalReason reason) {
        setShowImage(false);
        super.m_142687_(reason);

    }

    @Override
    public void m_6667_(DamageSource source) {
        // Stops the client chase loop after the normal death handling; on the server
        // stopChaseSound returns at once.
        super.m_6667_(source); // kill entity
        stopChaseSound();
    }


    private void walkOnWater() {
        BlockPos below = m_20183_().m_7495_(); // directly below feet

        for (BlockPos pos : BlockPos.m_121940_(below.m_7918_(-WATER_RADIUS, 0, -WATER_RADIUS),
                below.m_7918_(WATER_RADIUS, 0, WATER_RADIUS))) {
            if (m_9236_().m_8055_(pos).m_60713_(Blocks.f_49990_)) { // water
                // Flag 3 asks for a block update and sends the change to clients.
                m_9236_().m_7731_(pos, Blocks.f_50652_.m_49966_(), 3); // replace with a solid block
            }
        }
    }

    private void breakNearbyBoats() {
        // Looks at entities inside the mob's bounding box grown by 1.5. Each boat is removed with
        // a sound, and on the server the mob also spawns an item.
        for (Entity entity : m_9236_().m_45933_(this, m_20191_().m_82400_(1.5D))) {
            if (entity instanceof Boat boat) {
                boat.m_146870_();
                m_9236_().m_5594_(null, boat.m_20183_(), SoundEvents.f_12601_, this.m_5720_(), 1.0F, 0.8F);
                if (!m_9236_().f_46443_) {
                    this.m_19998_(Items.f_42453_);
                }
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage whose source entity is a player is refused by returning false; other damage goes
        // to normal handling.
        if (source.m_7639_() instanceof Player) {
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Priority is jumpscare (holding its last frame), then chasing (a moving or standing chase
        // clip), then staring, then idle.
        controllers.add(new AnimationController<>(this, "main_controller", 2, state -> {
            if (isJumpscare()) {
                return state.setAndContinue(RawAnimation.begin().thenPlayAndHold("animation.dont_look.jumpscare"));
            } else if (isChasing()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop(
                        state.isMoving() ? "animation.dont_look.chase" : "animation.dont_look.chaseidle"
                ));
            } else if (isStaring()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.dont_look.stare"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("animation.dont_look.idle"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }


}

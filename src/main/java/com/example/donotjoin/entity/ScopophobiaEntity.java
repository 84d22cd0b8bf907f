/*
 * A hostile mob that moves toward the nearest player within 128 blocks only while that player is
 * not looking at it, and freezes whenever it is in the player's line of sight and in front of
 * their view. It removes itself when no player is in range or when one comes within 3 blocks.
 * While the player's persistent data marks their eyes as closed, the mobs near that player share
 * one counter, and each 160 game ticks of unbroken closure spawn another, invisible copy 24 to 40
 * blocks away. It also paves water, breaks nearby boats and refuses damage caused by players.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class ScopophobiaEntity extends PathfinderMob {
    /**
     * Stored on the player, not on this entity. Every ScopophobiaEntity near the same player
     * shares the same counter, so it counts at most once per game tick (EYES_COUNTED holds the
     * game time last counted).
     */
    private static final String EYES_TIMER = "EyesClosedTicks";
    /**
     * Holds the game time last counted, so the first mob to tick in a game tick adds 1 and the
     * rest add 0. Example at time 500: the first finds 499, adds 1 and stores 500; the second
     * finds 500 and adds nothing.
     */
    private static final String EYES_COUNTED = "EyesClosedCountedTick";
    /**
     * 1 gives a 3 by 3 square under the mob.
     */
    private static final int WATER_RADIUS = 1;

    public ScopophobiaEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_274367_(2.0F);
        if (m_21573_() instanceof GroundPathNavigation gpn) {
            gpn.m_26477_(true);
            gpn.m_148214_(true);
        }
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The true flag makes the goal close each door after passing through.
        this.f_21345_.m_25352_(1, new OpenDoorGoal(this, true));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 9999.0)
                .m_22268_(Attributes.f_22279_, 0.5)
                .m_22268_(Attributes.f_22277_, 128.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Reapplied every tick, before the client return, so the invisibility given at spawn is
        // set again on each tick.
        if (invisibleEvent) {
            m_6842_(true);
        }
        if (m_9236_().f_46443_) return;
        Player player = m_9236_().m_45930_(this, 128);
        // There is no lifetime here; the mob lasts until no player is within 128 blocks or one
        // comes within 3.
        if (player == null) {
            m_146870_();
            return;
        }
        double dist = m_20270_(player);
        if (dist <= 3.0) {
            m_146870_();
            return;
        }
        // Facing is forced before the visibility test, so the mob turns toward the player whether
        // it then freezes or moves.
        lookAtPlayer(player);
        if (isVisibleOnScreen(player)) {
            // Freeze when looked at
            this.m_21573_().m_26573_();
            // Stopping navigation alone leaves any current velocity, so velocity is zeroed as
            // well.
            this.m_20256_(Vec3.f_82478_);
        } else {
            // The 1.25 modifier applies to the base movement speed of 0.5.
            this.m_21573_().m_5624_(player, 1.25);
        }
        // Spawn invisible entity if player has eyes closed 8 s
        CompoundTag tag = player.getPersistentData();
        if (tag.m_128471_("EyesClosed")) {
            // Game time is narrowed to int; m_128451_ returns 0 for a missing key, so a fresh tag
            // starts counting from 0.
            int now = (int) m_9236_().m_46467_();
            int closedTicks = tag.m_128451_(EYES_TIMER) + (tag.m_128451_(EYES_COUNTED) == now ? 0 : 1);
            tag.m_128405_(EYES_COUNTED, now);
            tag.m_128405_(EYES_TIMER, closedTicks);
            // 8 * 20 = 160 game ticks, however many of these entities are near. The counter is
            // reset after spawning, so a continuous closure spawns one entity per 160.
            if (closedTicks >= 8 * 20) {
                // Outside a server level, or for a player that is not a ServerPlayer, nothing
                // spawns, yet the counter below is still reset.
                if (m_9236_() instanceof ServerLevel sl && player instanceof ServerPlayer sp) {
                    spawnInvisibleScopophobia(sl, sp);
                }
                tag.m_128405_(EYES_TIMER, 0);
            }
        } else {
            // Any tick with eyes open seen by a nearby mob drops the count back to 0, so only an
            // unbroken closure reaches 160.
            tag.m_128405_(EYES_TIMER, 0);
        }
        // Runs whether the mob is frozen or moving, but not after a removal above.
        walkOnWater();
        breakNearbyBoats();
    }

    private void walkOnWater() {
        BlockPos below = m_20183_().m_7495_();
        for (BlockPos p : BlockPos.m_121940_(below.m_7918_(-WATER_RADIUS, 0, -WATER_RADIUS), below.m_7918_(WATER_RADIUS, 0, WATER_RADIUS))) {
            if (m_9236_().m_8055_(p).m_60713_(Blocks.f_49990_)) {
                m_9236_().m_7731_(p, Blocks.f_50652_.m_49966_(), 3);
            }
        }
    }

    private void breakNearbyBoats() {
        // Each boat touching the box grown by 1.5 blocks is removed, makes a sound and drops one
        // item at this mob.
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

    /**
     * The new mob is a full ScopophobiaEntity running this same tick logic, so it also stalks and
     * freezes, and it shares the per-player counter without counting twice in one tick.
     */
    private static void spawnInvisibleScopophobia(ServerLevel level, ServerPlayer player) {
        ScopophobiaEntity ent = ModEntities.SCOPOPHOBIA.get().m_20615_(level);
        // On null nothing spawns, and the caller still resets the counter.
        if (ent == null) return;
        double angle = level.f_46441_.m_188500_() * Math.PI * 2;
        // 24 plus 0 to 16 gives 24 to 40 blocks; e.g. angle 0 and a roll of 6 put the mob 30
        // blocks along +x at the player's z.
        double dist = 24 + level.f_46441_.m_188503_(17);
        double x = player.m_20185_() + Math.cos(angle) * dist;
        double z = player.m_20189_() + Math.sin(angle) * dist;
        // Floored, so -3.7 samples column -4, and the entity stands at the centre of that column.
        double y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x), (int) Math.floor(z));
        // The height comes from motion-blocking blocks other than leaves, so the mob lands on the
        // ground rather than on a canopy; yaw is random in 0 to 360 and pitch is 0.
        ent.m_7678_(Math.floor(x) + 0.5, y, Math.floor(z) + 0.5, level.f_46441_.m_188501_() * 360f, 0f);
        // Set before the mob is added, so it enters the level already invisible.
        ent.setInvisibleEvent(true);
        level.m_7967_(ent);
    }

    private boolean isVisibleOnScreen(Player player) {
        // Without line of sight the mob counts as unseen and keeps moving even when the player
        // faces it.
        if (!player.m_142582_(this)) return false;
        Vec3 look = player.m_20252_(1.0f).m_82541_();
        Vec3 toEntity = this.m_20182_().m_82546_(player.m_146892_()).m_82541_();
        // Both vectors are unit length, so the dot product is the cosine of the angle between the
        // look and the direction to the mob's position; above 0 means within 90 degrees. A mob
        // exactly to the side gives 0 and counts as unseen.
        return look.m_82526_(toEntity) > 0.0; // facing roughly toward
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7639_() instanceof Player) {
            return false; // cannot be killed by player
        }
        return super.m_6469_(source, amount);
    }

    private void lookAtPlayer(Player player) {
        double dx = player.m_20185_() - m_20185_();
        double dz = player.m_20189_() - m_20189_();
        double dy = player.m_20188_() - m_20188_();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        // Negative atan2 of eye-height difference over horizontal distance: a player whose eyes
        // are 4 blocks higher and 4 blocks away gives -45 degrees.
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        // The yaw goes into the rotation and into each of the head and body fields below, so they
        // all hold the same angle this tick.
        this.m_146922_(yaw);
        this.f_19859_ = yaw;
        this.f_20885_ = yaw;
        this.f_20886_ = yaw;
        this.f_20883_ = yaw;
        this.f_20884_ = yaw;
        this.m_146926_(pitch);
        this.f_19860_ = pitch;
        this.m_21563_().m_24960_(player, 360f, 360f);
    }

    /**
     * Changed only through setInvisibleEvent; once true, the tick keeps the mob invisible.
     */
    private boolean invisibleEvent = false;

    public void setInvisibleEvent(boolean val) {
        this.invisibleEvent = val;
        // Applies invisibility immediately instead of waiting for the next tick; passing false
        // also clears it.
        this.m_6842_(val);
    }

    public boolean isInvisibleEvent() {
        return invisibleEvent;
    }

    /* Never show the name tag */
    public boolean m_6052_() {
        return false;
    }

    public boolean m_20151_() {
        return false;
    }

    public boolean m_8077_() {
        return false;
    }
}

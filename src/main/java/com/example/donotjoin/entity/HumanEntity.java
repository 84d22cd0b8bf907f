package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModEntities;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Stationary figure that locks the nearest player's view and pulls them toward it. Within 3 blocks
 * it removes itself and spawns a CorruptedHumanEntity 20 blocks behind the player.
 */
public class HumanEntity extends PathfinderMob {

    private static final double TRIGGER_DISTANCE = 3.0D;
    private boolean triggered = false;
    private int encounterTicks = 0;
    private CorruptedHumanEntity corruptedHuman;

    public HumanEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_21530_(); // never despawn
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
            .m_22268_(Attributes.f_22276_, 9999.0D)
            .m_22268_(Attributes.f_22279_, 0.0D)
            .m_22268_(Attributes.f_22277_, 128.0D);
    }

    /**
     * Registers no goals, so all behaviour comes from the tick method.
     */
    @Override
    protected void m_8099_() {}

    private static final double ATTRACT_DISTANCE = 100.0D;     // start attracting from 100 blocks
    private static final double LOOK_THRESHOLD = 0.985D;       // very close to perfect center look
    private static final double WALK_SPEED = 0.18D;     

    private boolean hypnotizing = false;
    // Synced copy of hypnotizing, so the client copy can set CLIENT_HYPNOTIZED.
    private static final EntityDataAccessor<Boolean> HYPNOTIZING =
            SynchedEntityData.m_135353_(HumanEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Static, so it is shared by every instance and every world in the same JVM.
     */
    public static boolean CLIENT_HYPNOTIZED = false;

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(HYPNOTIZING, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The client copy locks the local input (HypnosisClientEvents) while the Human hypnotizes.
        if (m_9236_().f_46443_) CLIENT_HYPNOTIZED = this.f_19804_.m_135370_(HYPNOTIZING);

        Player nearest = m_9236_().m_45930_(this, 64.0D);
        // The client owns its player's view, and the server's turn below never reaches it, so the
        // client copy turns (and pulls) its player as well.
        if (m_9236_().f_46443_ && nearest != null && this.f_19804_.m_135370_(HYPNOTIZING)) hypnotizePlayer(nearest);

        // Replace with a corrupted human behind the player once they get close
        // Measured horizontally, as the pull below is, which stops at TRIGGER_DISTANCE.
        if (!m_9236_().f_46443_ && nearest != null && !triggered
                && Math.hypot(nearest.m_20185_() - this.m_20185_(), nearest.m_20189_() - this.m_20189_()) <= TRIGGER_DISTANCE) {

            // Set before the spawn attempt so the swap can only fire once, even if spawning fails.
            triggered = true;

            double creepOffset = 20.0D;

            // sin/cos of the player's yaw give the direction facing away from them, so the spawn
            // lands 20 blocks behind the player, facing back the other way.
            double angle = Math.toRadians(nearest.m_146908_());
            double tx = nearest.m_20185_() + (Math.sin(angle) * creepOffset);
            double tz = nearest.m_20189_() - (Math.cos(angle) * creepOffset);

            CorruptedHumanEntity corrupt =
                    ModEntities.CORRUPTED_HUMAN.get().m_20615_(m_9236_());

            if (corrupt != null) {
                corrupt.m_7678_(tx, nearest.m_20186_(), tz, nearest.m_146908_() + 180.0F, 0.0F);
                m_9236_().m_7967_(corrupt);
                
                corruptedHuman = corrupt;
                CLIENT_HYPNOTIZED = false;
                this.m_146870_();
                return;
            }

            // Only reached when spawning fails; nothing in this class reads the value.
            encounterTicks = 40;
        }

        if (nearest != null) {

            // FORCE CLIENT LOOK ON SERVER SIDE
            if (!m_9236_().f_46443_ && !triggered) {

                // Once set, hypnotizing never resets, so the pull goes on even after the player
                // looks away.
                if (isPlayerLookingAtMe(nearest)) hypnotizing = true; 
                this.f_19804_.m_135381_(HYPNOTIZING, hypnotizing);
                if (hypnotizing) hypnotizePlayer(nearest); 
                // Compute direction FROM player TO Human
                double dx = this.m_20185_() - nearest.m_20185_();
                double dy = this.m_20188_() - nearest.m_20188_();
                double dz = this.m_20189_() - nearest.m_20189_();

                double distH = Math.sqrt(dx * dx + dz * dz);

                float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
                float pitch = (float)(-Math.toDegrees(Math.atan2(dy, distH)));

                // Force client rotation
                nearest.m_146922_(yaw);       // yaw
                nearest.m_5616_(yaw);         // head yaw
                nearest.m_5618_(yaw);         // body yaw
                nearest.m_146926_(pitch);     // pitch

                // Clear the player's movement input
                nearest.f_20902_ = 0.0F;      // no forward movement
                nearest.f_20900_ = 0.0F;      // no strafing
                nearest.m_6858_(false);
                nearest.m_20260_(false);

                // Attraction logic
                if (distH > TRIGGER_DISTANCE) {
                    // Normalising the horizontal vector makes the pull a fixed 0.18 per tick,
                    // whatever the distance. Vertical velocity is kept so gravity still works.
                    dx /= distH;
                    dz /= distH;

                    nearest.m_20334_(
                            dx * WALK_SPEED,
                            nearest.m_20184_().f_82480_,
                            dz * WALK_SPEED
                    );
                }

                // Sync the changed velocity to the client
                nearest.f_19864_ = true;
            }

            // Human still looks at player normally

            double dx = nearest.m_20185_() - this.m_20185_();
            double dz = nearest.m_20189_() - this.m_20189_();
            float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);

            double dy = nearest.m_20188_() - this.m_20188_();
            double distH = Math.sqrt(dx * dx + dz * dz);
            float pitch = (float)(-Math.toDegrees(Math.atan2(dy, distH)));

            this.m_146922_(yaw);
            this.m_5616_(yaw);
            this.m_5618_(yaw);
            this.m_146926_(pitch);
        }

        //human doesn't move
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
    }

    private void hypnotizePlayer(Player player) {

        // Vector from player → human
        double dx = this.m_20185_() - player.m_20185_();
        double dy = this.m_20188_() - player.m_20188_();
        double dz = this.m_20189_() - player.m_20189_();

        double horizontal = Math.sqrt(dx * dx + dz * dz);

        // Compute desired look angles
        float yaw = (float)(Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        float pitch = (float)(-Math.toDegrees(Math.atan2(dy, horizontal)));

        // Force player's head + body direction COMPLETELY
        player.m_146922_(yaw);   // yaw
        player.m_5616_(yaw);     // headYaw
        player.m_5618_(yaw);     // yBodyRot
        player.m_146926_(pitch); // pitch

        // Clear the player's movement input
        player.f_20902_ = 0.0F;      // no forward/back
        player.f_20900_ = 0.0F;      // no strafing

        // Drag the player gently TOWARD the Human
        if (horizontal > TRIGGER_DISTANCE) {
            dx /= horizontal;
            dz /= horizontal;

            player.m_20334_(
                    dx * WALK_SPEED,
                    player.m_20184_().f_82480_,
                    dz * WALK_SPEED
            );
        }

        // Sync the changed velocity to the client
        player.f_19864_ = true;
    }

    private boolean isPlayerLookingAtMe(Player player) {
        // Must be within very long range
        if (this.m_20270_(player) > ATTRACT_DISTANCE) return false;

            // Compute look direction
            Vec3 look = player.m_20154_().m_82541_();
            Vec3 toMe = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();

            double dot = look.m_82526_(toMe);

            // The dot product of unit vectors is the cosine of the angle between them; 0.985 is
            // about a 10° cone.
            return dot > LOOK_THRESHOLD;
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        super.m_142687_(reason);
        // Once the client copy is gone, nothing hypnotizes any more.
        if (m_9236_().f_46443_) CLIENT_HYPNOTIZED = false;
    }

    @Override
    public boolean m_6785_(double dist) { return false; }

    @Override
    public boolean m_21525_() { return false; }
}

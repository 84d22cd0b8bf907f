package com.example.donotjoin.entity;

import com.example.donotjoin.network.BinaryErrorOverlayPacket;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModSounds;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The Binary — catches player looking at it, triggers an error-overlay jumpscare,
 * teleports to The World of Hell.
 */
public class TheBinaryEntity extends Mob {

    /**
     * Only the UUID is kept, so the player is looked up again when the jumpscare ends. That player
     * may have left by then.
     */
    private boolean jumpscareStarted = false;
    private int jumpscareTicks = 0;
    private UUID jumpscarePlayer = null;

    // Jumpscare lasts 40 ticks (2 sec at 20tps)
    private static final int JUMPSCARE_DURATION = 40;

    public TheBinaryEntity(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
        this.f_21365_ = new LookControl(this);
        this.f_21364_ = 0;
        this.f_19794_ = false;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 9999.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22277_, 128.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    // ── Type / despawn rules ─────────────────────────────────────────────────

    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6785_(double distance) {
        return false;
    }

    public boolean m_8028_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Players cannot hurt it
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }

    // ── Custom AI ────────────────────────────────────────────────────────────

    @Override
    protected void m_8099_() {
        // No goals at all
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;

        // ── Jumpscare in progress ────────────────────────────────────────────
        if (jumpscareStarted) {
            // This counts every call, unlike the entities that skip odd f_19797_ values. So
            // JUMPSCARE_DURATION is 40 calls, and no other player is checked meanwhile.
            jumpscareTicks++;

            if (jumpscareTicks >= JUMPSCARE_DURATION) {
                // A null lookup skips the teleport, but the state reset and removal below still
                // run.
                ServerPlayer player = m_9236_().m_7654_()
                        .m_6846_().m_11259_(jumpscarePlayer);
                if (player != null) {
                    teleportToWorldOfHell(player);
                }
                jumpscareStarted = false;
                jumpscareTicks = 0;
                jumpscarePlayer = null;
                m_146870_(); // despawn itself
            }
            return;
        }

        // ── Normal behavior: just stand still and watch ──────────────────────
        Player nearest = m_9236_().m_45930_(this, 64);
        if (nearest == null) return;

        // Always look at nearest player
        this.m_21563_().m_24960_(nearest, 360f, 360f);
        this.m_20256_(Vec3.f_82478_); // stay completely still

        // Check if player is looking directly at it
        if (isPlayerLookingAt(nearest)) {
            // Only a ServerPlayer can start the jumpscare. Any other Player type is watched
            // forever.
            if (nearest instanceof ServerPlayer sp) {
                startJumpscare(sp);
            }
        }
    }

    private void startJumpscare(ServerPlayer player) {
        // This guard keeps a second trigger from restarting the count or resending the overlay and
        // sound.
        if (jumpscareStarted) return; // already in progress
        jumpscareStarted = true;
        jumpscareTicks = 0;
        jumpscarePlayer = player.m_20148_();

        // Tell client to render error overlay
        ModNetwork.sendToPlayer(
                new BinaryErrorOverlayPacket(true), player);

        // Play jumpscare sound
        player.m_6330_(ModSounds.BINARY_JUMPSCARE.get(), SoundSource.HOSTILE, 1.5f, 1f);
    }

    private void teleportToWorldOfHell(ServerPlayer player) {
        ServerLevel hellLevel = player.f_8924_.m_129880_(ModDimensions.WORLD_OF_HELL);
        // The overlay is cleared on both paths so the client never keeps it after the jumpscare
        // ends.
        if (hellLevel == null) {
            // Dimension missing — clear overlay and skip
            ModNetwork.sendToPlayer(new BinaryErrorOverlayPacket(false), player);
            return;
        }

        // Clear overlay on client
        ModNetwork.sendToPlayer(new BinaryErrorOverlayPacket(false), player);

        // Teleport to 0.5, 2, 0.5 in the hell dimension
        player.m_8999_(hellLevel, 0.5, 2, 0.5, player.m_146908_(), player.m_146909_());
    }

    private boolean isPlayerLookingAt(Player player) {
        // Both vectors are normalised, so dot is the cosine of the angle between them. A value of
        // 0.98 allows about 11.5 degrees off centre. The cheap dot test runs before the sight
        // check.
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 toEntity = this.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        double dot = look.m_82526_(toEntity);
        // dot > 0.98 = player is looking almost directly at it
        if (dot < 0.98) return false;
        // Also verify line-of-sight (no wall between them)
        return player.m_142582_(this);
    }
}

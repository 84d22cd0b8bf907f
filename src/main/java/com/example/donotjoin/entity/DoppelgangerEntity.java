/*
 * A player look-alike mob that keeps a copied player's name and UUID as text in synced entity
 * data, shows that name as its own, and saves and loads both through the entity tag. On the server
 * it turns toward the nearest player within 128 blocks and paths toward them while they are more
 * than 12 blocks away. At 3 blocks, or when a player damages it, it spawns a Player79 aimed at
 * that player, screams and removes itself. If a Player79 already exists within 512 blocks, it
 * removes itself without spawning or screaming. Until copyPlayer or a load fills them, the values
 * are Unknown and an empty string.
 */
package com.example.donotjoin.entity;

import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModSounds;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class DoppelgangerEntity extends PathfinderMob {

    private String copiedName = "Unknown";

    public DoppelgangerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    //Creates the amount of health and speed the mob has
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster base and overrides three values, including a 64-block follow
        // range, which is narrower than the 128-block player search in m_8119_.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0) // health
                .m_22268_(Attributes.f_22279_, 0.25) // speed
                .m_22268_(Attributes.f_22277_, 64.0); // follow range
    }

    private static final EntityDataAccessor<String> PLAYER_NAME =
            SynchedEntityData.m_135353_(DoppelgangerEntity.class, EntityDataSerializers.f_135030_);

        /**
         * The UUID is stored as text because it shares the string serializer; getCopiedUUID turns
         * the text back into a UUID.
         */
        private static final EntityDataAccessor<String> PLAYER_UUID =
            SynchedEntityData.m_135353_(DoppelgangerEntity.class, EntityDataSerializers.f_135030_);

    /**
     * The stored name and UUID are the single source for m_7755_, m_5446_, the saved tag and
     * getCopiedUUID; the println calls only write to standard output.
     */
    public void copyPlayer(ServerPlayer player) {

        this.f_19804_.m_135381_(PLAYER_NAME,
                player.m_36316_().getName());
        this.f_19804_.m_135381_(PLAYER_UUID,
                player.m_20148_().toString());
        System.out.println("[Doppelganger] Copying "
                + player.m_7755_().getString());
        System.out.println("[Doppelganger] UUID "
                + player.m_20148_());
    }

    @Override
    public Component m_7755_() {

        return Component.m_237113_(
                this.f_19804_.m_135370_(PLAYER_NAME));
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // These tag keys must match the ones read in m_7378_, or the copied identity is lost on
        // reload.
        tag.m_128359_("PlayerName",
                this.f_19804_.m_135370_(PLAYER_NAME));
        tag.m_128359_("PlayerUUID",
                this.f_19804_.m_135370_(PLAYER_UUID));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(PLAYER_NAME,
                tag.m_128461_("PlayerName"));
        this.f_19804_.m_135381_(PLAYER_UUID,
                tag.m_128461_("PlayerUUID"));
    }

    @Override
    public boolean m_20151_() {
        return true;
    }

    @Override
    public net.minecraft.network.chat.Component m_5446_() {
        return net.minecraft.network.chat.Component.m_237113_(
                this.f_19804_.m_135370_(PLAYER_NAME));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The empty UUID text is what makes getCopiedUUID return null before any player has been
        // copied.
        this.f_19804_.m_135372_(PLAYER_NAME, "Unknown");
            this.f_19804_.m_135372_(PLAYER_UUID, "");
    }

        @Override
        public void m_8119_() {
        super.m_8119_();

        if (this.m_9236_().f_46443_) return;

        // Look at nearest player ALWAYS
        Player nearestPlayer = this.m_9236_().m_45930_(this, 128.0D);

        if (nearestPlayer != null) {
            double dx = nearestPlayer.m_20185_() - this.m_20185_();
            double dz = nearestPlayer.m_20189_() - this.m_20189_();

            // Turns the horizontal offset into a yaw: a player 5 blocks along +z gives atan2(5, 0)
            // = 90, so a yaw of 0; a player along +x gives -90.
            float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F;

            this.f_20885_ = yaw;
            this.f_20886_ = yaw;

            this.m_21563_().m_24960_(nearestPlayer, 360.0F, 360.0F);
        }

        Player target = nearestPlayer;

        if (target == null) return;

        // The distance falls into three bands: over 12 blocks it paths toward the player, at 12 or
        // less it stops, and at 3 or less it triggers the swap below; at 8 blocks it just stands
        // and stares.
        double distance = this.m_20270_(target);

        // Move toward player until within attack range
        if (distance > 12.0D) {

            this.m_21573_().m_5624_(target, 1.0D);
        } else {

            this.m_21573_().m_26573_();
        }

        this.m_21563_().m_24960_(target, 360.0F, 360.0F);

        // Attack
        if (distance <= 3.0D) {

            // Prevent multiple spawns nearby
            if (!this.m_9236_().m_45976_(
                    com.example.donotjoin.entity.Player79Entity.class,
                    this.m_20191_().m_82400_(512.0D)).isEmpty()) {

                // Returning right after removal keeps the spawn and scream below from running for
                // this entity.
                this.m_146870_();
                return;
            }

            Player79Entity player79 =
                    ModEntities.PLAYER79.get().m_20615_(this.m_9236_());

            if (player79 != null) {

                player79.m_7678_(
                        this.m_20185_(),
                        this.m_20186_(),
                        this.m_20189_(),
                        this.m_146908_(),
                        this.m_146909_());

                player79.m_6710_(target);

                this.m_9236_().m_7967_(player79);
            }

            // The scream plays at this entity's block position, even when m_20615_ gave no entity,
            // and removal follows.
            this.m_9236_().m_5594_(
                    null,
                    this.m_20183_(),
                    ModSounds.PLAYER79_SCREAM.get(),
                    SoundSource.HOSTILE,
                    3.0F,
                    1.0F);

            this.m_146870_();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The parent applies the damage first, and its result is returned unchanged on every path,
        // so the swap never changes whether the hit counted.
        boolean result = super.m_6469_(source, amount);

        if (this.m_9236_().f_46443_) return result;

        if (source.m_7639_() instanceof Player player) {
            // As on meeting the player: with a Player79 already within 512 blocks, this one just
            // disappears instead of spawning another.
            if (!this.m_9236_().m_45976_(Player79Entity.class, this.m_20191_().m_82400_(512.0D)).isEmpty()) {
                this.m_146870_();
                return result;
            }

            Player79Entity player79 =
                ModEntities.PLAYER79.get().m_20615_(this.m_9236_());

            // When the attacker is a Player but not a ServerPlayer, the Player79 still spawns but
            // gets no target.
            if (player79 != null) {
            player79.m_7678_(
                this.m_20185_(),
                this.m_20186_(),
                this.m_20189_(),
                this.m_146908_(),
                this.m_146909_());
            // Force Player79 to attack the shooter
            if (player instanceof ServerPlayer serverPlayer) {
                player79.m_6710_(serverPlayer);
            }
            this.m_9236_().m_7967_(player79);
            }
            // Scream + remove doppelganger
            this.m_9236_().m_5594_(
                null,
                this.m_20183_(),
                ModSounds.PLAYER79_SCREAM.get(),
                SoundSource.HOSTILE,
                3.0F,
                1.0F);
            this.m_146870_();
        }
    return result;
    }

    /**
     * UUID.fromString throws IllegalArgumentException if the stored text is not a valid UUID, for
     * example text read back from an edited tag.
     */
    public UUID getCopiedUUID() {
        String uuid =
                this.f_19804_.m_135370_(PLAYER_UUID);

        if (uuid.isEmpty()) return null;

        return UUID.fromString(uuid);
    }
}

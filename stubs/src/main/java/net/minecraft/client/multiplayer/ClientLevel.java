// Stand-in for Minecraft (not served here): the client's level: reads blocks/time of its server level; holds the local player and client copies of the server's entities, synced each tick.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class ClientLevel extends net.minecraft.world.level.Level {
    private final ServerLevel serverLevel;
    private final Map<UUID, Entity> copies = new HashMap<>();

    /**
     * Reads the given server level directly; Minecraft's client level learns of entities only from
     * packets.
     */
    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel);
        this.serverLevel = serverLevel;
    }

    public ServerLevel serverLevel() { return serverLevel; }

    public Iterable<Entity> m_104735_() { return new ArrayList<>(entityList()); }

    public Entity copyOf(UUID id) { return copies.get(id); }

    // Mirrors the server level's entities (players other than the local one have no client copy here).
    public void syncCopies(LocalPlayer self) {
        Set<UUID> seen = new HashSet<>();
        for (Entity source : new ArrayList<>(serverLevel.entityList())) {
            if (source.m_213877_() || source instanceof Player || source.m_20148_().equals(self.m_20148_())) continue;
            Entity copy = copies.get(source.m_20148_());
            if (copy != null && copy.m_213877_()) copy = null;
            if (copy == null) {
                // Built from the entity type here; Minecraft builds client entities from spawn
                // packets.
                copy = source.m_6095_().m_20615_(this);
                if (copy == null) continue;
                copy.m_20234_(source.m_19879_());
                copy.m_20084_(source.m_20148_());
                copy.m_7678_(source.m_20185_(), source.m_20186_(), source.m_20189_(), source.m_146908_(), source.m_146909_());
                copies.put(source.m_20148_(), copy);
                addEntity(copy);
                copy.onAddedToWorld();
            }
            sync(source, copy);
            seen.add(source.m_20148_());
        }
        for (Entity copy : new ArrayList<>(copies.values())) {
            if (seen.contains(copy.m_20148_())) continue;
            copies.remove(copy.m_20148_());
            if (!copy.m_213877_()) copy.m_142687_(Entity.RemovalReason.DISCARDED);
            removeEntity(copy);
        }
    }

    // Position, rotation, motion and synced data of the server entity, keeping the copy's previous position as "old".
    public static void sync(Entity source, Entity copy) {
        copy.f_19854_ = copy.m_20185_();
        copy.f_19855_ = copy.m_20186_();
        copy.f_19856_ = copy.m_20189_();
        copy.f_19859_ = copy.m_146908_();
        copy.f_19860_ = copy.m_146909_();
        copy.m_7678_(source.m_20185_(), source.m_20186_(), source.m_20189_(), source.m_146908_(), source.m_146909_());
        copy.m_20256_(source.m_20184_());
        copy.m_20088_().copyFrom(source.m_20088_());
        if (source instanceof LivingEntity from && copy instanceof LivingEntity to) {
            to.f_20885_ = from.f_20885_;
            to.f_20883_ = from.f_20883_;
        }
    }
}

// Stand-in for Minecraft (not served here): entity types (factory, size, name) and their builder.
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>(null, MobCategory.MISC, 0.6F, 1.8F, "player");
    public static final EntityType<Villager> f_20492_ = new EntityType<>(Villager::new, MobCategory.MISC, 0.6F, 1.95F, "villager");
    public static final EntityType<Boat> f_20552_ = new EntityType<>(Boat::new, MobCategory.MISC, 1.375F, 0.5625F, "boat");
    public static final EntityType<ItemEntity> f_20461_ = new EntityType<>(ItemEntity::new, MobCategory.MISC, 0.25F, 0.25F, "item");

    private final EntityFactory<T> factory;
    final float width, height;
    final String name;

    /**
     * The category is not stored, so unlike Minecraft's entity type this one cannot report its
     * spawn category.
     */
    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String name) {
        this.factory = factory; this.width = width; this.height = height; this.name = name;
    }

    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    public String toString() { return name; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5, updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20702_(int range) { this.trackingRange = range; return this; }
        public Builder<T> m_20717_(int interval) { this.updateInterval = interval; return this; }
        /**
         * Tracking range and update interval are never passed on in this stub, while Minecraft's
         * built type keeps both.
         */
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, id.substring(id.indexOf(':') + 1)); }
    }
}

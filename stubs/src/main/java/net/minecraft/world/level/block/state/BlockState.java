// Stand-in for Minecraft (not served here): one block with one set of property values, and what it is like (air, solid, fluid, shape).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }

    public Map<Property<?>, Comparable<?>> values() { return values; }

    public boolean m_60713_(Block other) { return block == other; }

    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block.id()); }

    public boolean m_60795_() { return block.properties().air; }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> v = values.get(property);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " as it does not exist in " + block);
        return (T) v;
    }

    /**
     * Stores any property and value without a check; Minecraft's setValue throws
     * IllegalArgumentException for a property the block lacks or a value outside the property's
     * range.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> next = new LinkedHashMap<>(values);
        next.put(property, value);
        return block.state(next);
    }

    public FluidState m_60819_() { return block.properties().fluid == null ? FluidState.EMPTY : new FluidState(block.properties().fluid); }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.m_5939_(this, level, pos, CollisionContext.m_82749_()); }

    // A full, solid, opaque cube (what standing on and suffocating test).
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return block.properties().occlusion && !m_60812_(level, pos).m_83281_(); }

    public boolean m_280296_() { return !m_60795_() && block.properties().collision && block.properties().fluid == null; }

    public float m_60800_(BlockGetter level, BlockPos pos) { return block.properties().destroyTime; }

    /**
     * Returns the plain xor of the scaled coordinates; Minecraft's seed mixes that value further
     * (i * i * 42317861 + i * 11, then shifted right by 16), so the results differ.
     */
    public long m_60726_(BlockPos pos) { return (long) pos.m_123341_() * 3129871L ^ (long) pos.m_123343_() * 116129781L ^ pos.m_123342_(); }

    public int lightEmission() { return block.properties().light.applyAsInt(this); }

    public SoundType soundType() { return block.properties().sound; }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60682_(Level level, BlockPos pos, Entity entity) { block.m_7892_(this, level, pos, entity); }

    @Override public String toString() { return "Block{" + block.id() + "}" + (values.isEmpty() ? "" : values.toString()); }
}

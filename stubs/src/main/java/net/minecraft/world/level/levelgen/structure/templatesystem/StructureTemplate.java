// Stand-in for Minecraft (not served here): a saved block structure (palette + blocks + block entity NBT) placed into a level.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class StructureTemplate {
    private record Entry(BlockPos pos, BlockState state, CompoundTag nbt) {
    }

    private final List<Entry> blocks = new ArrayList<>();

    // Reads the vanilla structure NBT layout: "palette" (or the first of "palettes") and "blocks" {pos, state, nbt}.
    public void m_74638_(CompoundTag tag) {
        blocks.clear();
        // Always the first palette, where Minecraft picks one of "palettes" at random per
        // placement.
        ListTag paletteTag = tag.m_128441_("palettes") ? tag.m_128437_("palettes", Tag.TAG_LIST).m_128744_(0) : tag.m_128437_("palette", Tag.TAG_COMPOUND);
        List<BlockState> palette = new ArrayList<>();
        for (int i = 0; i < paletteTag.size(); i++) palette.add(readState(paletteTag.m_128728_(i)));
        ListTag list = tag.m_128437_("blocks", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag b = list.m_128728_(i);
            ListTag p = b.m_128437_("pos", Tag.TAG_INT);
            int s = b.m_128451_("state");
            if (s < 0 || s >= palette.size() || palette.get(s) == null) continue;
            blocks.add(new Entry(new BlockPos(p.m_128763_(0), p.m_128763_(1), p.m_128763_(2)), palette.get(s), b.m_128441_("nbt") ? b.m_128469_("nbt") : null));
        }
    }

    // A palette entry's state; structure voids stay null (not placed) and ids the stand-in lacks become plain blocks under that id.
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState readState(CompoundTag tag) {
        ResourceLocation id = new ResourceLocation(tag.m_128461_("Name"));
        if (id.equals(new ResourceLocation("structure_void"))) return null;
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        // Minecraft reads an unknown block id as air instead.
        if (block == null) {
            block = new Block(BlockBehaviour.Properties.m_284310_());
            Registry.of(ForgeRegistries.BLOCKS.getRegistryKey()).register(id, block);
        }
        BlockState state = block.m_49966_();
        CompoundTag props = tag.m_128469_("Properties");
        for (Property<?> property : state.values().keySet()) {
            if (!props.m_128441_(property.m_61708_())) continue;
            var value = property.m_6215_(props.m_128461_(property.m_61708_()));
            if (value.isPresent()) state = state.m_61124_((Property) property, (Comparable) value.get());
        }
        return state;
    }

    // Places every block at pos + its offset; block entities get their saved data. Returns false for an empty template.
    public boolean m_230328_(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        for (Entry e : blocks) {
            // No rotation, mirror, processors or entities: settings and random are ignored, unlike
            // Minecraft.
            BlockPos at = pos.m_7918_(e.pos.m_123341_(), e.pos.m_123342_(), e.pos.m_123343_());
            level.m_7731_(at, e.state, flags);
            if (e.nbt != null) {
                BlockEntity be = level.m_7702_(at);
                if (be != null) be.m_142466_(e.nbt);
            }
        }
        return true;
    }
}

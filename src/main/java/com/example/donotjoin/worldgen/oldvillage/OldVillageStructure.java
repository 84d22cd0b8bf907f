package com.example.donotjoin.worldgen.oldvillage;

import com.example.donotjoin.registry.ModStructures;
import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * An old-style village: its marker block on the surface, placed by OldVillagePieces. The
 * structure JSON only supplies the common settings (biomes, step, spawns).
 */
public class OldVillageStructure extends Structure {

    public static final Codec<OldVillageStructure> CODEC = Structure.m_226607_(OldVillageStructure::new);

    public OldVillageStructure(Structure.StructureSettings settings) {
        super(settings);
    }

    /**
     * Starts at the centre of the chunk, on the first free block above the generated surface there.
     */
    @Override
    public Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext context) {
        // Chunk origin plus 8 on x and z. For chunk (2, -1), origin (32, -16) gives centre (40,
        // -8).
        BlockPos corner = context.f_226628_().m_45615_();
        int x = corner.m_123341_() + 8;
        int z = corner.m_123343_() + 8;
        // The generator's surface height at the centre column. Under DarknessChunkGenerator this
        // is always 64.
        int y = context.f_226622_().m_214096_(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
        BlockPos center = new BlockPos(x, y, z);
        // Never empty, so no terrain check here can reject a start. The piece sits at the surface
        // height read above.
        return Optional.of(new Structure.GenerationStub(center, builder -> OldVillagePieces.addPieces(builder, center)));
    }

    @Override
    public StructureType<?> m_213658_() {
        return ModStructures.OLD_VILLAGE.get();
    }
}

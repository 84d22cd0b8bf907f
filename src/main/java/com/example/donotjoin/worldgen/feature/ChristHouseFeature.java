/*
 * Places one of three christhouse templates once per 2×2 block of chunks, at y 0. Chunks with an
 * odd x or z index are skipped with true. The remaining chunk seeds a RandomSource from
 * level.m_7328_() and the tile indices, and that RandomSource both picks the template and goes to
 * placement.
 */
package com.example.donotjoin.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class ChristHouseFeature
        extends Feature<NoneFeatureConfiguration> {

    public ChristHouseFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        ChunkPos chunkPos = new ChunkPos(context.m_159777_());

        // Convert chunk coordinates → 2×2 tile grid
        int tileX = Math.floorDiv(chunkPos.f_45578_, 2);
        int tileZ = Math.floorDiv(chunkPos.f_45579_, 2);

        // Only one chunk per 2×2 group places the structure
        if ((chunkPos.f_45578_ & 1) != 0 || (chunkPos.f_45579_ & 1) != 0) {
            return true; // silently ignore all other chunks
        }

        // Deterministic RNG based on tile + world seed
        RandomSource rng = RandomSource.m_216335_(
                level.m_7328_()
                        + tileX * 341873128712L
                        + tileZ * 132897987541L
        );

        // Choose between chunk1 / chunk2 / chunk3
        String chosen;
        // A single draw of three values; a result of 2 falls to default.
        switch (rng.m_188503_(3)) {
            case 0 -> chosen = "christhousechunk1";
            case 1 -> chosen = "christhousechunk2";
            default -> chosen = "christhousechunk3";
        }

        StructureTemplate template = level.m_6018_()
                .m_215082_()
                .m_230407_(new ResourceLocation("do_not_join", chosen))
                .orElse(null);

        // A missing template returns false, unlike the skipped chunks above, which return true.
        if (template == null) {
            System.out.println("[ChristHouse] Missing " + chosen);
            return false;
        }

        BlockPos placePos = new BlockPos(chunkPos.m_45604_(), 0, chunkPos.m_45605_());

        template.m_230328_(
                level,
                placePos,
                placePos,
                new StructurePlaceSettings(),
                rng,
                2
        );

        return true;
    }
}

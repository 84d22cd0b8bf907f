/*
 * Places a former grasslands template at y 64 at each chunk's corner, using one RandomSource per
 * chunk seeded from chunkPos.m_45588_(). A float draw under 0.20 picks chunk2, and anything else
 * picks chunk1. The same RandomSource goes to placement. A failed lookup and every successful
 * placement are both printed to standard output, and the failed lookup returns false.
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

public class FormerGrasslandsFeature
        extends Feature<NoneFeatureConfiguration> {

    public FormerGrasslandsFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(
            FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        ChunkPos chunkPos = new ChunkPos(context.m_159777_());

        // Deterministic RNG per chunk so worlds stay consistent
        RandomSource random =
                RandomSource.m_216335_(chunkPos.m_45588_());

        // Choose template
        ResourceLocation structure;

        // Values below 0.20 choose chunk2, and the rest of the range, including exactly 0.20, goes
        // to chunk1.
        if (random.m_188501_() < 0.20f) { // ~1 in 5
            structure =
                    new ResourceLocation("do_not_join",
                            "formergrasslandschunk2");
        } else {
            structure =
                    new ResourceLocation("do_not_join",
                            "formergrasslandschunk1");
        }


        StructureTemplate template =
                level.m_6018_()
                        .m_215082_()
                        .m_230407_(structure)
                        .orElse(null);

        if (template == null) {
            System.out.println(
                    "[FormerGrasslands] FAILED TO LOAD " + structure
            );
            return false;
        }

        // Place structure at the chunk corner
        BlockPos pos = new BlockPos(
                chunkPos.m_45604_(), // chunk X corner
                64,                  // Y position
                chunkPos.m_45605_()  // chunk Z corner
        );


        // Actually generate structure
        template.m_230328_(
                level,
                pos,
                pos,
                new StructurePlaceSettings(),
                random,
                2
        );

        // Runs on every successful placement, so the output grows with each chunk this feature
        // fills.
        System.out.println(
                "[FormerGrasslands] PLACED " + structure + " AT " + pos
        );

        return true;
    }
}

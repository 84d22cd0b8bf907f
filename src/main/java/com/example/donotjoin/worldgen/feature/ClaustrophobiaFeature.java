/*
 * Places one of two claustrophobia templates at y 0 in every chunk the feature runs for, with no
 * grid or chance filter. A RandomSource seeded from level.m_7328_() and the chunk indices makes
 * the choice by a single boolean draw and is then passed on to placement. A missing template is
 * printed to standard output and yields false.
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

public class ClaustrophobiaFeature
        extends Feature<NoneFeatureConfiguration> {

    public ClaustrophobiaFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(
            FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        ChunkPos chunkPos = new ChunkPos(context.m_159777_());

        // Deterministic RNG per chunk
        RandomSource rng = RandomSource.m_216335_(
                level.m_7328_()
                        + chunkPos.f_45578_ * 341873128712L
                        + chunkPos.f_45579_ * 132897987541L
        );

        // --- 50/50 choice between chunk1 and chunk2 ---
        String chosen = rng.m_188499_()
                ? "claustrophobiachunk1"
                : "claustrophobiachunk2";

        StructureTemplate template = level.m_6018_()
                .m_215082_()
                .m_230407_(new ResourceLocation("do_not_join", chosen))
                .orElse(null);

        if (template == null) {
            System.out.println("[Claustrophobia] Missing " + chosen);
            return false;
        }

        // Place the structure at chunk corner (y=0)
        BlockPos placePos = new BlockPos(
                chunkPos.m_45604_(),
                0,
                chunkPos.m_45605_()
        );

        // One draw has already been consumed from rng, so placement receives it in that advanced
        // state.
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

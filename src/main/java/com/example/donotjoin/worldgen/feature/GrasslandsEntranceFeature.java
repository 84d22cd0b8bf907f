/*
 * Occasionally places one of three entrance templates at the context origin's column, at a height
 * taken from a heightmap. The context's random is used in order for the chance check, then the
 * template choice, and is then passed to placement. A missing template returns false silently.
 */
package com.example.donotjoin.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class GrasslandsEntranceFeature extends Feature<NoneFeatureConfiguration> {

    public GrasslandsEntranceFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();

        // 1% chance
        if (random.m_188501_() > 0.01f) {
            return false;
        }

        // Choose 1 of 3 structures
        String structure = switch (random.m_188503_(3)) {
            case 0 -> "partypalaceentrance";
            case 1 -> "formergrasslandsentrance";
            default -> "sewersentrance";
        };

        StructureTemplate template = level.m_6018_()
                .m_215082_()
                .m_230407_(new ResourceLocation("do_not_join", structure))
                .orElse(null);

        if (template == null) {
            return false;
        }

        BlockPos center = context.m_159777_();

        // Place structure with world-floor height
        BlockPos ground = level.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                center
        );

        template.m_230328_(
                level,
                ground,
                ground,
                new StructurePlaceSettings(),
                random,
                2
        );

        return true;
    }
}

/*
 * Places the single entamaphobiachunk template at y 0 in chunks whose x and z chunk indices are
 * both even, so at most one chunk in each 2×2 group gets it. Other chunks return true without
 * placing. The level's random is passed to placement, and a missing template is printed and yields
 * false.
 */
package com.example.donotjoin.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class EntamaphobiaFeature
        extends Feature<NoneFeatureConfiguration> {

    public EntamaphobiaFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        // The arithmetic shift rounds down: block x -17 gives chunk -2, which is even and places,
        // while block x 17 gives chunk 1 and is skipped.
        int chunkX = origin.m_123341_() >> 4;
        int chunkZ = origin.m_123343_() >> 4;

        // Only generate in even-numbered chunks
        if ((chunkX & 1) != 0 || (chunkZ & 1) != 0) {
            // The skip returns true while a missing template below returns false, so the two
            // outcomes differ in return value.
            return true; // Skip all other chunks
        }

        ResourceLocation id = new ResourceLocation("do_not_join", "entamaphobiachunk");

        StructureTemplate template = level.m_6018_()
                .m_215082_()
                .m_230407_(id)
                .orElse(null);

        if (template == null) {
            System.out.println("[DoNotJoin] Missing structure: " + id);
            return false;
        }

        // The origin's own x and z are used, so the template is anchored at the context origin
        // rather than a computed corner.
        BlockPos placePos = new BlockPos(origin.m_123341_(), 0, origin.m_123343_());

        template.m_230328_(
                level,
                placePos,
                placePos,
                new StructurePlaceSettings(),
                level.m_213780_(),
                2
        );

        return true;
    }
}

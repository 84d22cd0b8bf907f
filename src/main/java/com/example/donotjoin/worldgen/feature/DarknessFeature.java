/*
 * Places a darkness template at y 64 at the context origin. The level's own random decides on the
 * exit template when its float comes in below 0.05. Otherwise the template comes from the origin's
 * chunk coordinates, not from any random draw. The level's random is also handed to placement.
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

public class DarknessFeature
        extends Feature<NoneFeatureConfiguration> {

    public DarknessFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();

        // 5% chance for exit structure
        String chosen;

        // The draw comes from the level, not from a position-derived seed, so the exit choice is
        // not computed from the chunk.
        if (level.m_213780_().m_188501_() < 0.05f) {
            chosen = "darknesschunkexit";
        } else {
            String[] normals = {
                    "darknesschunk1",
                    "darknesschunk2",
                    "darknesschunk3",
                    "darknesschunk4",
                    "darknesschunk5",
                    "darknesschunk6"
            };

            // The index follows the chunk coordinates. For example, chunk x=1 and z=2 give
            // 3 % 6 = 3, which selects darknesschunk4.
            int index = Math.abs(
                    (context.m_159777_().m_123341_() >> 4)
                            + (context.m_159777_().m_123343_() >> 4)
            ) % normals.length;

            chosen = normals[index];
        }

        StructureTemplate template = level.m_6018_()
                .m_215082_()
                .m_230407_(new ResourceLocation("do_not_join", chosen))
                .orElse(null);

        // Returns false with no message when the lookup is empty.
        if (template == null) return false;

        // The origin's own x and z are used rather than a chunk corner, so the template follows
        // wherever the context origin falls.
        BlockPos placePos = new BlockPos(
                context.m_159777_().m_123341_(),
                64,
                context.m_159777_().m_123343_()
        );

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

/*
 * Fills 32-block tiles at y 0 with binary templates, using the same tile-corner check and
 * tile-derived RandomSource as BasementFeature. Tiles whose indices are both multiples of 12 take
 * a fixed exit template with no roll drawn. All other tiles pick among four templates by a 0–99
 * roll. Placement gets the same RandomSource used for the roll.
 */
package com.example.donotjoin.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;

public class BinaryFeature
        extends Feature<NoneFeatureConfiguration> {

    public BinaryFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();



        // Only allow placement on tile origins
        if (Math.floorMod(origin.m_123341_(), 32) != 0 ||
                Math.floorMod(origin.m_123343_(), 32) != 0) {
            return false;
        }

        BlockPos tilePos = new BlockPos(origin.m_123341_(), 0, origin.m_123343_());

        // Division is exact, since the check above leaves x and z multiples of 32.
        int tileX = tilePos.m_123341_() / 32;
        int tileZ = tilePos.m_123343_() / 32;

        // Same packing as BasementFeature, with tileX in the high 32 bits and tileZ masked into
        // the low 32, so tile (1, -1) gives 8589934591.
        RandomSource random = RandomSource.m_216335_(((long) tileX << 32) ^ (tileZ & 0xFFFFFFFFL));

        ResourceLocation template;

        // binaryexitchunk on every 12th tile in both directions
        if (Math.floorMod(tileX, 12) == 0 && Math.floorMod(tileZ, 12) == 0) {
            template = new ResourceLocation("do_not_join", "binaryexitchunk");
        } else {
            // Cumulative bounds split the roll into 0–43, 44–87, 88–93 and 94–99, so a roll of 90
            // selects binaryrarechunk.
            int roll = random.m_188503_(100); // 0–99

            if (roll < 44) {
                template = new ResourceLocation("do_not_join", "binarychunk"); // 44%
            } else if (roll < 88) {
                template = new ResourceLocation("do_not_join", "binarychunk2"); // 44%
            } else if (roll < 94) {
                template = new ResourceLocation("do_not_join", "binaryrarechunk"); // 6%
            } else {
                template = new ResourceLocation("do_not_join", "binaryrarechunk2"); // 6%
            }
        }

        // A missing template is skipped by ifPresent, and the method still returns true.
        level.m_6018_()
                .m_215082_()
                .m_230407_(template)
                .ifPresent(structure -> {
                    structure.m_230328_(
                            level,
                            tilePos,
                            tilePos,
                            new StructurePlaceSettings().m_74392_(true),
                            random,
                            2
                    );
                });

        return true;
    }
}

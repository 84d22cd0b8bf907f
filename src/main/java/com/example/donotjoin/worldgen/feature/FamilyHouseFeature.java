/*
 * Places a family house template at y 0 on each 32-block tile corner, using the tile check and
 * tile-packed seed it shares with BasementFeature. One draw picks the exit template, and otherwise
 * a second draw picks one of four houses. The same RandomSource goes to placement, and an absent
 * template is skipped silently with true returned.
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

public class FamilyHouseFeature
        extends Feature<NoneFeatureConfiguration> {

    public FamilyHouseFeature(Codec<NoneFeatureConfiguration> codec) {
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

        // Division is exact, as the check above leaves x and z multiples of 32; x = -96 gives
        // tileX -3.
        int tileX = tilePos.m_123341_() / 32;
        int tileZ = tilePos.m_123343_() / 32;

        // tileX sits in the high 32 bits and tileZ is masked into the low 32 so its sign cannot
        // spread. Tile (-1, 0) gives -4294967296.
        RandomSource random = RandomSource.m_216335_(((long) tileX << 32) ^ (tileZ & 0xFFFFFFFFL));

        ResourceLocation template;

        // 10% chance → familyhousechunkexit
        if (random.m_188503_(10) == 0) {
            template = new ResourceLocation("do_not_join", "familyhousechunkexit");
        } else {
            // Otherwise pick familyhousechunk1-4 evenly
            int pick = random.m_188503_(4); // 0-3
            template = switch (pick) {
                case 0 -> new ResourceLocation("do_not_join", "familyhousechunk1");
                case 1 -> new ResourceLocation("do_not_join", "familyhousechunk2");
                case 2 -> new ResourceLocation("do_not_join", "familyhousechunk3");
                default -> new ResourceLocation("do_not_join", "familyhousechunk4");
            };
        }

        // An empty Optional skips placement, and the method still returns true.
        level.m_6018_()
                .m_215082_()
                .m_230407_(template)
                .ifPresent(structure -> {

                    structure.m_230328_(
                            level,
                            tilePos,
                            tilePos,

                            new StructurePlaceSettings()
                                    .m_74392_(true),

                            random,
                            2
                    );
                });

        return true;
    }
}

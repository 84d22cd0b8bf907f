/*
 * Places one megalophobia template per 32-block-aligned position, picked by a random seeded only
 * from the 32x32 region indices, so regenerating the same spot always picks the same layout.
 * Regions whose indices are both multiples of 10 get one of two exit templates. All other regions
 * get one of four ordinary ones, placed at y 0. After that placement, a 1% roll on the same random
 * stream may add one of two larger templates at the height the heightmap reports for that column.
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

public class MegalophobiaFeature extends Feature<NoneFeatureConfiguration> {

    public MegalophobiaFeature(Codec<NoneFeatureConfiguration> pCodec) {
        super(pCodec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();

        // Only origins with both coordinates multiples of 32 continue, so each region is handled
        // from one column. floorMod keeps this right for negatives: -64 gives 0 and passes, while
        // -63 gives 1 and is skipped.
        if (Math.floorMod(origin.m_123341_(), 32) != 0 || Math.floorMod(origin.m_123343_(), 32) != 0) {
            return false;
        }

        BlockPos structPos = new BlockPos(origin.m_123341_(), 0, origin.m_123343_());

        // floorDiv matches the alignment test above, so block -64 maps to region -2 and not to a
        // rounded-toward-zero value.
        int regionX = Math.floorDiv(structPos.m_123341_(), 32);
        int regionZ = Math.floorDiv(structPos.m_123343_(), 32);

        // Seed depends only on the region, so each 32x32 region always gets the same layout
        RandomSource random = RandomSource.m_216335_(((long) regionX << 32) ^ (regionZ & 0xffffffffL));

        // Exit regions repeat every 10 regions on both axes, e.g. region (0, -10) at block (0,
        // -320). floorMod lets negative indices qualify too.
        boolean isExit = Math.floorMod(regionX, 10) == 0 && Math.floorMod(regionZ, 10) == 0;

        ResourceLocation id;
        if (isExit) {
            id = random.m_188499_()
                    ? new ResourceLocation("do_not_join", "megalophobiachunkexit")
                    : new ResourceLocation("do_not_join", "megalophobiachunkexit2");
        } else {
            // The draw order on this seeded stream fixes each region's result: this draw first,
            // then whatever placement consumes, then the 1% roll. Adding an earlier draw would
            // reshuffle every region.
            id = switch (random.m_188503_(4)) {
                case 0 -> new ResourceLocation("do_not_join", "megalophobiachunk1");
                case 1 -> new ResourceLocation("do_not_join", "megalophobiachunk2");
                case 2 -> new ResourceLocation("do_not_join", "megalophobiachunk3");
                default -> new ResourceLocation("do_not_join", "megalophobiachunk4");
            };
        }

        level.m_6018_().m_215082_().m_230407_(id).ifPresent(template ->
                template.m_230328_(level, structPos, structPos,
                        new StructurePlaceSettings().m_74392_(true),
                        random, 2));

        // This roll follows the floor placement on the same random, so its outcome depends on the
        // draws that placement made as well as on the region seed.
        if (random.m_188501_() < 0.01F) {
            ResourceLocation megaId = random.m_188499_()
                    ? new ResourceLocation("do_not_join", "megalophobiastructure1")
                    : new ResourceLocation("do_not_join", "megalophobiastructure2");

            // The larger template's anchor takes the heightmap value at the region column instead
            // of y 0.
            int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG,
                    structPos.m_123341_(), structPos.m_123343_());

            BlockPos placePos = new BlockPos(structPos.m_123341_(), surfaceY, structPos.m_123343_());

            level.m_6018_().m_215082_().m_230407_(megaId)
                    .ifPresent(template -> template.m_230328_(level, placePos, placePos,
                            new StructurePlaceSettings().m_74392_(true),
                            random, 2));
        }

        return true;
    }
}

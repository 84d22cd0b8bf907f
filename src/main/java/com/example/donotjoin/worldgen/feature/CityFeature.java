/*
 * Places a city template at the fixed height CITY_Y on every tile whose origin lies on the
 * TILE_SIZE grid. The tile indices seed a RandomSource that first decides between the exit
 * template and four regular ones. For regular tiles, a second draw then picks which of the four.
 * The same RandomSource goes to placement, and a missing template is reported on standard error
 * with false returned.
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
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class CityFeature
        extends Feature<NoneFeatureConfiguration> {

    /**
     * Width of a tile in blocks. The corner check, floorDiv and the seed all use it, so changing
     * it changes which origins place and which template each tile gets.
     */
    private static final int TILE_SIZE = 32;
    /**
     * Height used for every placement, regardless of the origin's y.
     */
    private static final int CITY_Y = 64;

    public CityFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {

        WorldGenLevel level = context.m_159774_();
        BlockPos origin = context.m_159777_();



        // Only allow placement on tile origins
        if (Math.floorMod(origin.m_123341_(), TILE_SIZE) != 0 ||
                Math.floorMod(origin.m_123343_(), TILE_SIZE) != 0) {
            return false;
        }

        // Deterministic RNG per tile
        int tileX = Math.floorDiv(origin.m_123341_(), TILE_SIZE);
        int tileZ = Math.floorDiv(origin.m_123343_(), TILE_SIZE);

        // The seed packs tileX high and tileZ low, masking tileZ so a negative value does not
        // overwrite tileX. Tile (2, 3) gives 8589934595.
        RandomSource rng = RandomSource.m_216335_(((long) tileX << 32) ^ (tileZ & 0xFFFFFFFFL));

        ResourceLocation templateId;

        // 1 in 20 chance to place citychunkexit
        if (rng.m_188503_(20) == 0) {
            templateId = new ResourceLocation("do_not_join", "citychunkexit");
        } else {
            // This draw follows the exit draw on the same RandomSource, so swapping the two draws
            // would change which tiles get which template.
            int structureNum = rng.m_188503_(4);
            String structureName = switch (structureNum) {
                case 0 -> "citychunk";
                case 1 -> "citychunk2";
                case 2 -> "citychunk3";
                default -> "citychunk4";
            };

            templateId = new ResourceLocation("do_not_join", structureName);
        }

        BlockPos placePos = new BlockPos(
                origin.m_123341_(),
                CITY_Y,
                origin.m_123343_()
        );

        StructureTemplate template = level.m_6018_()
                .m_215082_()
                .m_230407_(templateId)
                .orElse(null);

        if (template == null) {
            System.err.println("[DoNotJoin] Missing City structure: " + templateId);
            return false;
        }

        template.m_230328_(
                level,
                placePos,
                placePos,
                new StructurePlaceSettings()
                        .m_74392_(true),
                rng,
                2
        );

        return true;
    }
}

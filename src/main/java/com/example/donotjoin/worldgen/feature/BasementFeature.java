/*
 * Places one of six "do_not_join" structure templates at y 0 on a grid of 32-block tiles, as a
 * Feature with no configuration. The overridden method rejects origins that are not tile corners
 * and builds a RandomSource from the tile indices. It draws a roll from that RandomSource to pick
 * the template, then passes the same RandomSource into placement. BinaryFeature and
 * FamilyHouseFeature follow the same tile and seed scheme.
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

public class BasementFeature
        extends Feature<NoneFeatureConfiguration> {

    public BasementFeature(Codec<NoneFeatureConfiguration> codec) {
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

        // Y is forced to 0 whatever height the origin had, so the template's corner sits at the
        // bottom of the tile column.
        BlockPos tilePos = new BlockPos(origin.m_123341_(), 0, origin.m_123343_());

        // The floorMod check above leaves x a multiple of 32, so plain division is exact even for
        // negatives: x = -64 gives tileX = -2.
        int tileX = tilePos.m_123341_() / 32;
        int tileZ = tilePos.m_123343_() / 32;

        // tileX fills the high 32 bits and tileZ the low 32. The mask stops a negative tileZ from
        // sign-extending over tileX. Tile (1, 2) gives 4294967298 and tile (0, -1) gives
        // 4294967295, so the long varies only with the tile.
        RandomSource random = RandomSource.m_216335_(((long) tileX << 32) ^ (tileZ & 0xFFFFFFFFL));

        int roll = random.m_188503_(100);  // 0-99

        ResourceLocation template;

        // Each branch tests roll against a cumulative bound: 0–4, 5–9, 10–19, and 20–99 for the
        // rest. A roll of 7 picks basementchunkexit2.
        if (roll < 5) {          // 5%  -> basementchunkexit
            template = new ResourceLocation("do_not_join", "basementchunkexit");
        } else if (roll < 10) {   // next 5% -> basementchunkexit2
            template = new ResourceLocation("do_not_join", "basementchunkexit2");
        } else if (roll < 20) {   // next 10% -> basementsecretdimensionchunk
            template = new ResourceLocation("do_not_join", "basementsecretdimensionchunk");
        } else {                 // remaining 80% -> regular basementchunk
            // This second draw happens only in the regular branch, so only those tiles hand an
            // extra-advanced RandomSource to placement.
            switch (random.m_188503_(3)) {   // 0,1,2 choose which of 3
                case 0 -> template = new ResourceLocation("do_not_join", "basementchunk1");
                case 1 -> template = new ResourceLocation("do_not_join", "basementchunk2");
                default -> template = new ResourceLocation("do_not_join", "basementchunk3");
            }
        }

        // If the template lookup yields an empty Optional, nothing is placed, yet the method still
        // returns true.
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

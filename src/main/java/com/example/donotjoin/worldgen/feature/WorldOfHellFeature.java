/*
 * Places one stored template per 32-block cell, acting only at positions whose x and z are
 * multiples of 32, with the corner at y 0. The seed packs the cell indices the same way
 * SandboxFeature does, and a single draw against 100 then selects the rare, the alternate or the
 * base structure. It returns true whether or not the chosen template exists.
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

public class WorldOfHellFeature extends Feature<NoneFeatureConfiguration> {
    public WorldOfHellFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();

        // Only place once every 32x32 region
        if (Math.floorMod(pos.m_123341_(), 32) != 0 || Math.floorMod(pos.m_123343_(), 32) != 0) {
            return false;
        }

        BlockPos placePos = new BlockPos(pos.m_123341_(), 0, pos.m_123343_());

        // Use region coordinates (not chunk coords)
        int regionX = Math.floorDiv(placePos.m_123341_(), 32);
        int regionZ = Math.floorDiv(placePos.m_123343_(), 32);

        // Uses the same packing as SandboxFeature: regionX in the high 32 bits, and regionZ masked
        // to its low 32 bits so that region -1 becomes 0xFFFFFFFF instead of sign-extending.
        RandomSource random = RandomSource.m_216335_(((long) regionX << 32) ^ (regionZ & 0xFFFFFFFFL));

        ResourceLocation structureId;
        int rarity = random.m_188503_(100);

        // This is checked before the less-than-6 test, so 3 goes to the rare structure, while 0,
        // 1, 2, 4 and 5 take the alternate one and 6 to 99 the base.
        if (rarity == 3) {
            // 1% chance
            structureId = new ResourceLocation("do_not_join", "worldofhellrarestructurechunk");
        } else if (rarity < 6) {
            // 5% chance
            structureId = new ResourceLocation("do_not_join", "worldofhellstructurechunk");
        } else {
            // 94% chance for the base structure
            structureId = new ResourceLocation("do_not_join", "worldofhellchunk");
        }

        level.m_6018_().m_215082_().m_230407_(structureId).ifPresent(structure -> {
            structure.m_230328_(level, placePos, placePos,
                    new StructurePlaceSettings().m_74392_(true),
                    random, 40);
        });

        return true;
    }
}

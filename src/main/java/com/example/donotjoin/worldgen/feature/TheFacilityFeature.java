/*
 * Places one of two stored lab templates at each 2x2-chunk tile whose chunk coordinates are both
 * even, with its corner at y 64. The random source is seeded only from the chunk's m_45588_ value,
 * so a chunk gets the same choice on every run, and that same source is then handed to placement.
 * A missing template is logged and returns false; a successful placement is logged with its name
 * and position.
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

public class TheFacilityFeature extends Feature<NoneFeatureConfiguration> {

    public TheFacilityFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        ChunkPos chunk = new ChunkPos(context.m_159777_());

        // Only place in 2x2 area, even x/z corners only
        if ((chunk.f_45578_ & 1) != 0 || (chunk.f_45579_ & 1) != 0) return false;

        // No level seed enters here, so the pattern depends only on chunk position.
        RandomSource rand = RandomSource.m_216335_(chunk.m_45588_());
        ResourceLocation structLoc;

        // Randomly choose between the two lab structures
        float roll = rand.m_188501_();
        // A roll of exactly 0.2 or above falls to facilitylabchunk1.
        if (roll < 0.2f) {
            // 20% chance (facilitylabchunk2)
            structLoc = new ResourceLocation("do_not_join", "facilitylabchunk2");
        } else {
            // 80% chance (facilitylabchunk1)
            structLoc = new ResourceLocation("do_not_join", "facilitylabchunk1");
        }

        StructureTemplate template = level.m_6018_().m_215082_()
                .m_230407_(structLoc).orElse(null);

        if (template == null) {
            System.out.println("[TheFacility] Missing: " + structLoc);
            return false;
        }

        // Place structure at y = 64
        BlockPos placePos = new BlockPos(chunk.m_45604_(), 64, chunk.m_45605_());

        template.m_230328_(level, placePos, placePos,
                new StructurePlaceSettings(), rand, 2);

        // Printed after every successful placement, so this logs once per placed tile.
        System.out.println("[TheFacility] Placed " + structLoc + " at " + placePos);
        return true;
    }
}

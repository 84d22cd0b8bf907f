/*
 * Picks and places one stored sewer template per 2x2-chunk tile, running only at the chunk whose
 * coordinates are both even. The seed uses only the tile indices and a fixed constant, with no
 * level value, so a tile's choice does not vary between worlds. One float roll chooses the exit
 * room, the main hall or an ordinary room, and ordinary rooms then mix chunk coordinates with
 * another draw. A missing template is logged and returns false.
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

public class SewersFeature extends Feature<NoneFeatureConfiguration> {
    public SewersFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        ChunkPos chunk = new ChunkPos(context.m_159777_());

        // Only run for 2x2 tile origins
        if ((chunk.f_45578_ & 1) != 0 || (chunk.f_45579_ & 1) != 0) return false;

        // floorDiv rounds toward negative infinity, so chunk -2 maps to tile -1 and chunk 0 to
        // tile 0.
        int tileX = Math.floorDiv(chunk.f_45578_, 2);
        int tileZ = Math.floorDiv(chunk.f_45579_, 2);

        long seed = (tileX * 341873128712L) ^ (tileZ * 132897987541L) ^ 0x5DEECE66DL;
        RandomSource rand = RandomSource.m_216335_(seed);

        // Decide which structure to place
        float roll = rand.m_188501_();
        ResourceLocation structLoc;

        if (roll < 0.05f) {
            // 5% chance for exit room
            structLoc = new ResourceLocation("do_not_join", "sewerschunkexit");
        } else if (roll < 0.08f) { // 3% chance for main hall
            structLoc = new ResourceLocation("do_not_join", "sewersmainhallchunk");
        } else {
            // floorMod keeps the value in 0..4 even when the int sum wraps on overflow or the draw
            // is negative, so adding 1 gives 1..5 and the default covers 5. Rolls from 0.05 up to
            // but not including 0.08, e.g. 0.06, never reach here.
            int roomID = Math.floorMod((chunk.f_45578_ * 13 + chunk.f_45579_ * 17 + rand.m_188502_()), 5) + 1;
            structLoc = switch (roomID) {
                case 1 -> new ResourceLocation("do_not_join", "sewerschunk");
                case 2 -> new ResourceLocation("do_not_join", "sewerschunk2");
                case 3 -> new ResourceLocation("do_not_join", "sewerschunk3");
                case 4 -> new ResourceLocation("do_not_join", "sewerschunk4");
                default -> new ResourceLocation("do_not_join", "sewerschunk5");
            };
        }

        StructureTemplate template = level.m_6018_().m_215082_().m_230407_(structLoc).orElse(null);
        if (template == null) {
            System.out.println("[Sewers] Missing structure: " + structLoc);
            return false;
        }

        // The tile index times 32 gives the block corner of the tile, e.g. tile -1 gives x -32,
        // placed at y 0.
        BlockPos placePos = new BlockPos((tileX) * 32, 0, (tileZ) * 32);

        template.m_230328_(level, placePos, placePos, new StructurePlaceSettings(), rand, 2);

        return true;
    }
}

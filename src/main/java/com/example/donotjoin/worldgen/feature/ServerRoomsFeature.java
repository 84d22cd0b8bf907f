/*
 * Chooses and places one stored template for each 2x2-chunk tile, acting only when both chunk
 * coordinates are even. Its random source mixes the level's seed value with the chunk coordinates.
 * One draw decides on the rare exit room; otherwise a second draw picks one of three rooms, and
 * the same source then goes to placement at y 0. A missing template is logged and returns false.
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

public class ServerRoomsFeature extends Feature<NoneFeatureConfiguration> {
    public ServerRoomsFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        ChunkPos pos = new ChunkPos(ctx.m_159777_());

        // 2x2 tiles: only even chunk coordinates
        if ((pos.f_45578_ & 1) != 0 || (pos.f_45579_ & 1) != 0) return false;

        // Multiplying by long constants widens the int coordinates, so the products cannot
        // overflow as int arithmetic would.
        long seed = level.m_7328_() + pos.f_45578_ * 341873128712L + pos.f_45579_ * 132897987541L;
        RandomSource rand = RandomSource.m_216335_(seed);

        float exitChance = 0.01F;
        boolean spawnExit = rand.m_188501_() < exitChance;

        ResourceLocation loc;
        if (spawnExit) {
            loc = new ResourceLocation("do_not_join", "serverroomschunkexit");
        } else {
            String[] randomRooms = {
                    "serverroomschunk1",
                    "serverroomschunk2",
                    "serverroomschunk3"
            };
            // This draw always follows the exit check's draw, so the room picked for a tile
            // depends on both.
            loc = new ResourceLocation("do_not_join", randomRooms[rand.m_188503_(randomRooms.length)]);
        }

        StructureTemplate template = level.m_6018_().m_215082_().m_230407_(loc).orElse(null);
        if (template == null) {
            System.out.println("[ServerRooms] Missing " + loc);
            return false;
        }

        // Only even coordinates reach here, so dividing by 2 is exact even for negatives: chunk -4
        // gives -2, times 32 is block -64.
        BlockPos placePos = new BlockPos((pos.f_45578_ / 2) * 32, 0, (pos.f_45579_ / 2) * 32);

        template.m_230328_(level, placePos, placePos, new StructurePlaceSettings(), rand, 2);

        return true;
    }
}

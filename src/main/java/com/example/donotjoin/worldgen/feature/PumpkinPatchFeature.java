/*
 * Places one pumpkin patch template per chunk, chosen by a random seeded from level.m_7328_() plus
 * weighted chunk coordinates. The choice is therefore fixed for a chunk as long as that value is
 * the same. One roll selects the rare exit or one of two special rooms. Otherwise a second draw
 * picks one of four common rooms. The template is anchored at the chunk's block position at y 0.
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

public class PumpkinPatchFeature extends Feature<NoneFeatureConfiguration> {

    public PumpkinPatchFeature(Codec<NoneFeatureConfiguration> pCodec) {
        super(pCodec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        ChunkPos chunkPos = new ChunkPos(context.m_159777_());

        // Unlike the prison and party palace seeds, this sum includes a value read from the level,
        // so the room choice depends on that value as well as on the chunk.
        long seed = level.m_7328_()
                + ((long) chunkPos.f_45578_ * 341873128712L)
                + ((long) chunkPos.f_45579_ * 132897987541L);
        RandomSource random = RandomSource.m_216335_(seed);

        float roll = random.m_188501_();
        ResourceLocation id;

        // Cumulative thresholds on one roll: below 0.001 is the exit (0.1%), up to 0.07 is room 7
        // (6.9%), and up to 0.15 is room 1 (8%). The remaining 85% is split among the four common
        // rooms.
        if (roll < 0.001f) {
            id = new ResourceLocation("do_not_join", "pumpkinpatchchunkexit");
        } else if (roll < 0.07f) {
            id = new ResourceLocation("do_not_join", "pumpkinpatchchunk7");
        } else if (roll < 0.15f) {
            id = new ResourceLocation("do_not_join", "pumpkinpatchchunk1");
        } else {
            String[] commonRooms = {"pumpkinpatchchunk2", "pumpkinpatchchunk3", "pumpkinpatchchunk4", "pumpkinpatchchunk5"};
            id = new ResourceLocation("do_not_join", commonRooms[random.m_188503_(commonRooms.length)]);
        }

        StructureTemplate template = level.m_6018_().m_215082_().m_230407_(id).orElse(null);
        // A missing template is logged to standard output and nothing is placed.
        if (template == null) {
            System.out.println("[PumpkinPatch] Missing " + id);
            return false;
        }

        BlockPos pos = new BlockPos(chunkPos.m_45604_(), 0, chunkPos.m_45605_());
        template.m_230328_(level, pos, pos, new StructurePlaceSettings(), random, 2);

        return true;
    }
}

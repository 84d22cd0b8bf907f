/*
 * Fills each chunk it is called for with one party palace template, chosen by a random seeded only
 * from the chunk coordinates, so a chunk gets the same room in every world. A 5% roll picks the
 * exit room. Failing that, a second 1% roll picks the secret room, and otherwise one of five
 * numbered rooms is chosen. The template is anchored at the chunk's block position at y 0, and
 * every placement is logged.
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

public class PartyPalaceFeature extends Feature<NoneFeatureConfiguration> {

    public PartyPalaceFeature(Codec<NoneFeatureConfiguration> pCodec) {
        super(pCodec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        ChunkPos chunkPos = new ChunkPos(context.m_159777_());

        // Each chunk coordinate is multiplied by its own constant and the products are XORed with
        // a fixed constant, so the stream depends on the chunk alone.
        long seed = ((long) chunkPos.f_45578_ * 341873128712L)
                ^ ((long) chunkPos.f_45579_ * 132897987541L)
                ^ 0x5deece66dL;
        RandomSource random = RandomSource.m_216335_(seed);

        ResourceLocation id;

        if (random.m_188501_() < 0.05f) {
            id = new ResourceLocation("do_not_join", "partypalacechunkexit");
        } else if (random.m_188501_() < 0.01f) {
            id = new ResourceLocation("do_not_join", "partypalacesecretroomchunk");
        } else {
            // The room index mixes the chunk coordinates with a further draw. floorMod keeps the
            // result in 0..4 even when the sum is negative or overflows, and + 1 maps it to rooms
            // 1..5.
            int roomIndex = Math.floorMod(
                    chunkPos.f_45578_ * 13 + chunkPos.f_45579_ * 17 + random.m_188502_(), 5) + 1;
            id = new ResourceLocation("do_not_join", "partypalacechunk" + roomIndex);
        }

        StructureTemplate template = level.m_6018_().m_215082_().m_230407_(id).orElse(null);
        // A missing template is logged to standard output and nothing is placed.
        if (template == null) {
            System.out.println("[PartyPalace] Missing structure: " + id);
            return false;
        }

        BlockPos placementPos = new BlockPos(chunkPos.m_45604_(), 0, chunkPos.m_45605_());

        System.out.println("[PartyPalace] Placing " + id + " at chunk " + chunkPos);

        template.m_230328_(level, placementPos, placementPos,
                new StructurePlaceSettings(), random, 2);

        return true;
    }
}

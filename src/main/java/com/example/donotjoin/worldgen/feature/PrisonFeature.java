/*
 * Places one prison template per 2x2 group of chunks, working only from the chunk whose indices
 * are both even. The choice comes from a random seeded only from the room coordinates, so each
 * room gets the same layout in every world. One roll picks the cafeteria for the lowest 5%, with a
 * further 1% chance of swapping it for the exit. The next 20% of the roll gives the cell block,
 * and the rest gives one of five plain variants.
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

public class PrisonFeature extends Feature<NoneFeatureConfiguration> {

    public PrisonFeature(Codec<NoneFeatureConfiguration> pCodec) {
        super(pCodec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        ChunkPos chunkPos = new ChunkPos(context.m_159777_());

        // & 1 tests the low bit, which also works for negative chunks in two's complement: -3 & 1
        // is 1, so chunk -3 is skipped.
        if ((chunkPos.f_45578_ & 1) != 0 || (chunkPos.f_45579_ & 1) != 0) return false;

        // Only even chunks reach here, so floorDiv by 2 is exact: chunk -4 gives room -2.
        int roomX = Math.floorDiv(chunkPos.f_45578_, 2);
        int roomZ = Math.floorDiv(chunkPos.f_45579_, 2);

        long seed = ((long) roomX * 341873128712L) ^ ((long) roomZ * 132897987541L);
        RandomSource random = RandomSource.m_216335_(seed);

        float roll = random.m_188501_();
        ResourceLocation id;

        // Ranges on the single roll: below 0.05 gives the cafeteria, 0.05 up to 0.25 gives the
        // cells (20%), and everything else gives a variant.
        if (roll < 0.05f) {
            id = new ResourceLocation("do_not_join", "prisoncafeteriachunk");
            // The exit therefore appears in about 0.05% of rooms, and only in place of a
            // cafeteria.
            if (random.m_188501_() < 0.01f) {
                id = new ResourceLocation("do_not_join", "prisonchunkexit");
            }
        } else if (roll < 0.25f) {
            id = new ResourceLocation("do_not_join", "prisonchunkcells");
        } else {
            String[] prisonVariants = {
                    "prisonchunk", "prisonchunk2", "prisonchunk3", "prisonchunk4", "prisonchunk5"
            };
            id = new ResourceLocation("do_not_join", prisonVariants[random.m_188503_(prisonVariants.length)]);
        }

        StructureTemplate template = level.m_6018_().m_215082_().m_230407_(id).orElse(null);
        if (template == null) {
            System.out.println("[Prison] Missing " + id);
            return false;
        }

        // Room index times 32 equals the admitted chunk index times 16, so chunk -4 (room -2)
        // anchors at block -64 at y 0.
        BlockPos placementPos = new BlockPos(roomX * 32, 0, roomZ * 32);
        template.m_230328_(level, placementPos, placementPos, new StructurePlaceSettings(), random, 2);

        return true;
    }
}

/*
 * Places one stored shack template in every chunk, with no tile filter, anchored at y 0 at the
 * coordinates that m_45604_ and m_45605_ give. A random source seeded only from the chunk's
 * m_45588_ value makes a float roll that picks the exit chunk, the easter egg or a normal room.
 * For a normal room, a second draw picks one of three names. A missing template is logged and the
 * method returns false.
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

public class TheShackFeature extends Feature<NoneFeatureConfiguration> {
    public TheShackFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        ChunkPos chunk = new ChunkPos(context.m_159777_());
        long seed = chunk.m_45588_();
        RandomSource rand = RandomSource.m_216335_(seed);

        // determine which structure to place
        float roll = rand.m_188501_();
        ResourceLocation structLoc;

        // The thresholds stack: a roll below 0.05 is the exit, and 0.05 up to below 0.06 is the
        // easter egg. So 0.055 gives the easter egg, while 0.06 gives a normal room.
        if (roll < 0.05f) {
            // 5% chance for the exit chunk
            structLoc = new ResourceLocation("do_not_join", "shackchunkexit");
        } else if (roll < 0.06f) {
            // 1% chance for the easter egg chunk
            structLoc = new ResourceLocation("do_not_join", "shackeasteregg");
        } else {
            // 94% chance for a normal shack chunk (random between 1-3)
            String[] rooms = {"shackchunk1", "shackchunk2", "shackchunk3"};
            // This draw comes after the roll, so reordering the draws would change which room each
            // chunk gets.
            structLoc = new ResourceLocation("do_not_join", rooms[rand.m_188503_(rooms.length)]);
        }

        // get the structure template
        StructureTemplate template = level.m_6018_().m_215082_().m_230407_(structLoc).orElse(null);
        if (template == null) {
            System.out.println("[TheShack] Missing " + structLoc);
            return false;
        }

        // fixed Y level
        BlockPos placePos = new BlockPos(chunk.m_45604_(), 0, chunk.m_45605_());

        // place the structure
        template.m_230328_(level, placePos, placePos, new StructurePlaceSettings(), rand, 2);

        return true;
    }
}

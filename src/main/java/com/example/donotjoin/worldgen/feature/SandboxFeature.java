/*
 * Places one stored structure template per 32-block grid cell. The overridden feature method
 * rejects any position whose x and z are not multiples of 32, seeds a random source from the cell
 * indices alone, picks a template name, and places it with its corner at y 0. The cell at index
 * 0,0 always gets the same fixed template, and every other cell draws from its own seeded source.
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

public class SandboxFeature extends Feature<NoneFeatureConfiguration> {

    /**
     * Cell side length in blocks; both the alignment test and the cell-index division use it, so
     * changing it moves the grid and reseeds every cell.
     */
    private static final int TILE_SIZE = 32; // 2x2 chunk chain tiles

    public SandboxFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();

        // Only place once per 2x2 chunk tile
        if (Math.floorMod(pos.m_123341_(), TILE_SIZE) != 0 ||
                Math.floorMod(pos.m_123343_(), TILE_SIZE) != 0) {
            return false;
        }

        BlockPos origin = new BlockPos(pos.m_123341_(), 0, pos.m_123343_());

        // Use chain coordinates (not chunk coords!) for consistent RNG
        int chainX = Math.floorDiv(origin.m_123341_(), TILE_SIZE);
        int chainZ = Math.floorDiv(origin.m_123343_(), TILE_SIZE);
        // Packs both indices into one long: chainX fills the high 32 bits, and chainZ is masked to
        // its low 32 bits so a negative value does not sign-extend over chainX; e.g. chainX 1,
        // chainZ -1 gives 0x1FFFFFFFF.
        RandomSource random = RandomSource.m_216335_(((long) chainX << 32) ^ (chainZ & 0xFFFFFFFFL));

        ResourceLocation chosenLoc;

        // Starter room (always in 2x2 chunk 0,0)
        if (chainX == 0 && chainZ == 0) {
            chosenLoc = new ResourceLocation("do_not_join", "sandboxcityportalexitchunk");
        } else {
            // 10% chance for exit room
            if (random.m_188503_(10) == 0) {
                chosenLoc = new ResourceLocation("do_not_join", "sandboxchunkexit2");
            } else {
                // Randomly choose one of the 5 main structures
                chosenLoc = switch (random.m_188503_(5)) {
                    case 0 -> new ResourceLocation("do_not_join", "sandboxchunk1");
                    case 1 -> new ResourceLocation("do_not_join", "sandboxchunk2");
                    case 2 -> new ResourceLocation("do_not_join", "sandboxchunk3");
                    case 3 -> new ResourceLocation("do_not_join", "sandboxchunk4");
                    default -> new ResourceLocation("do_not_join", "sandboxchunk5");
                };
            }
        }

        // The source that chose the template is also passed to placement. The method returns true
        // whether or not a template with that name exists.
        level.m_6018_().m_215082_()
                .m_230407_(chosenLoc)
                .ifPresent(template -> template.m_230328_(level, origin, origin,
                        new StructurePlaceSettings().m_74392_(true), random, 2));

        return true;
    }
}

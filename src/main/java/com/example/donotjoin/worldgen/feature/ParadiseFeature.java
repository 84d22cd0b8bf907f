/*
 * Places one of five paradise templates on pink sand, only in chunks whose x and z chunk indices
 * are both multiples of 8, and then only on a 1% roll of the context random. The template is drawn
 * at random and looked up by id. It is anchored at the first open spot findSafeSurface finds,
 * lowered for the two templates that sit sunk into the ground. Since every choice comes from the
 * context random, the same position is not bound to one layout the way the region-seeded features
 * are.
 */
package com.example.donotjoin.worldgen.feature;

import com.example.donotjoin.registry.ModBlocks;
import com.mojang.serialization.Codec;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ParadiseFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * A draw of 0.01 or more ends placement, so about one eligible chunk in a hundred gets a
     * template.
     */
    private static final float STRUCTURE_CHANCE = 0.01f;
    /**
     * Chunk index step: chunks 0, 8 and -8 qualify on an axis, chunk 4 does not.
     */
    private static final int STRUCTURE_SPACING = 8;
    /**
     * Largest offset in blocks that findSafeSurface tries on each axis around the origin.
     */
    private static final int SAFE_SEARCH_RADIUS = 8;

    private static final List<ResourceLocation> STRUCTURES = List.of(
            new ResourceLocation("do_not_join", "paradisestructure1"),
            new ResourceLocation("do_not_join", "paradisestructure2"),
            new ResourceLocation("do_not_join", "paradisestructure3"),
            new ResourceLocation("do_not_join", "paradisestructure4"),
            new ResourceLocation("do_not_join", "paradisestructure5")
    );

    public ParadiseFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        ServerLevel serverLevel = level.m_6018_();

        BlockPos origin = context.m_159777_();
        // Shifting right by 4 floors toward negative infinity: block 130 gives chunk 8, block -1
        // gives chunk -1.
        int chunkX = origin.m_123341_() >> 4;
        int chunkZ = origin.m_123343_() >> 4;

        if (Math.floorMod(chunkX, STRUCTURE_SPACING) != 0) return false;
        if (Math.floorMod(chunkZ, STRUCTURE_SPACING) != 0) return false;

        // The chance roll and the index draw below both come from the context random, so their
        // order fixes which template a given random state yields.
        if (context.m_225041_().m_188501_() >= STRUCTURE_CHANCE) return false;

        // The draw is bounded by the list size, so it always indexes STRUCTURES. The yOffset cases
        // below refer to indices 0 and 4, so reordering the list changes which templates get
        // lowered.
        int structureIndex = context.m_225041_().m_188503_(STRUCTURES.size());
        ResourceLocation structureId = STRUCTURES.get(structureIndex);

        StructureTemplateManager manager = serverLevel.m_215082_();
        Optional<StructureTemplate> optional = manager.m_230407_(structureId);

        // A missing template is reported on standard error and the call returns false without
        // throwing.
        if (optional.isEmpty()) {
            System.err.println("[Paradise] Could not find structure: " + structureId);
            return false;
        }

        StructureTemplate template = optional.get();

        BlockPos safeSurface = findSafeSurface(level, origin);
        // With no pink sand topped by two empty blocks in the search area, nothing is placed.
        if (safeSurface == null) return false;

        // Some structures sit partly sunk into the ground
        int yOffset = 0;
        // Index 0 is paradisestructure1 and index 4 is paradisestructure5. For example, a safe
        // spot at y 70 anchors structure1 at y 68.
        if (structureIndex == 0) yOffset = -2;
        else if (structureIndex == 4) yOffset = -1;

        BlockPos position = safeSurface.m_7918_(0, yOffset, 0);
        StructurePlaceSettings settings = new StructurePlaceSettings();

        // The template's own result is returned, so a refused placement reports false.
        return template.m_230328_(
                level,
                position,
                position,
                settings,
                context.m_225041_(),
                2
        );
    }


    /**
     * Scans squares of radius 0, 2, 4, 6 and 8 around the origin, testing only even offsets, and
     * returns the first spot that has pink sand below and two empty blocks from there up. Smaller
     * squares are rechecked inside each larger one. Returns null when no point qualifies.
     */
    private BlockPos findSafeSurface(WorldGenLevel level, BlockPos origin) {
        for (int radius = 0; radius <= SAFE_SEARCH_RADIUS; radius += 2) {
            for (int xOffset = -radius; xOffset <= radius; xOffset += 2) {
                for (int zOffset = -radius; zOffset <= radius; zOffset += 2) {
                    int x = origin.m_123341_() + xOffset;
                    int z = origin.m_123343_() + zOffset;

                    int surfaceY = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z);

                    // The block just below the heightmap value is taken as the ground that must be
                    // pink sand.
                    BlockPos ground = new BlockPos(x, surfaceY - 1, z);
                    BlockState groundState = level.m_8055_(ground);

                    if (groundState.m_60713_(ModBlocks.PINK_SAND.get())) {
                        BlockPos feet = ground.m_7494_();
                        BlockPos head = feet.m_7494_();

                        // The returned anchor is the block directly above the sand, and it must be
                        // empty along with the block above it.
                        if (level.m_8055_(feet).m_60795_() && level.m_8055_(head).m_60795_()) {
                            return feet;
                        }
                    }
                }
            }
        }
        return null;
    }
}

package com.example.donotjoin.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/**
 * The old village (structure set do_not_join:old_village) stands in the overworld; vanilla village starts are
 * stripped when their chunk loads. The test data pack (src/test/resources/data/minecraft) places a
 * minecraft:village_plains in the overworld, built with the old village's piece, at chunk 13,13.
 */
class VillagesTest {
    private ServerLevel overworld;

    @BeforeEach
    void boot() {
        Host.boot();
        overworld = Host.server.m_129880_(Level.f_46428_);
    }

    // The structure with this id starting in the first grid cell (chunks 0-25, as spacing 34 - separation 8 allows).
    private Structure find(String id, ChunkPos[] at) {
        // Scans with cx in the outer loop, so the start returned is the first in that order:
        // lowest cx, then lowest cz.
        for (int cx = 0; cx < 26; cx++)
            for (int cz = 0; cz < 26; cz++) {
                // Chunks for which startsNear reports nothing are skipped before their chunk is
                // read.
                if (overworld.startsNear(new ChunkPos(cx, cz), 0).isEmpty()) continue;
                for (Structure s : overworld.chunk(cx, cz, false).m_6633_().keySet())
                    if (new ResourceLocation(id).equals(Registry.of(Registries.f_256944_).m_7981_(s))) {
                        at[0] = new ChunkPos(cx, cz);
                        return s;
                    }
            }
        // fail always throws; its generic return type lets it stand as this method's result.
        return fail("no " + id);
    }

    private Block at(int x, int y, int z) {
        return overworld.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    // Its bell at the start chunk's centre, on the grass (y63).
    @Test
    void oldVillageStandsInTheOverworld() {
        ChunkPos[] pos = new ChunkPos[1];
        find("do_not_join:old_village", pos);
        int x = pos[0].m_45604_() + 8, z = pos[0].m_45605_() + 8;
        assertEquals(Blocks.f_50680_, at(x, 64, z));
        assertEquals(Blocks.f_50440_, at(x, 63, z));
    }

    // On load of an overworld chunk, a vanilla village start becomes the invalid start, while the old village's start
    // stays.
    @Test
    void vanillaVillageStartsAreStrippedOnLoad() {
        ChunkPos[] pos = new ChunkPos[1];
        Structure plains = find("minecraft:village_plains", pos);
        // Must run before m_6325_. Per the class doc the start is stripped when the chunk loads,
        // so this line sees the start as generated.
        assertTrue(overworld.chunk(pos[0].f_45578_, pos[0].f_45579_, false).m_213652_(plains).m_73603_());
        assertFalse(overworld.m_6325_(pos[0].f_45578_, pos[0].f_45579_).m_213652_(plains).m_73603_());

        // Reuses pos; find overwrites pos[0] with the old village's chunk.
        Structure village = find("do_not_join:old_village", pos);
        assertTrue(overworld.m_6325_(pos[0].f_45578_, pos[0].f_45579_).m_213652_(village).m_73603_());
    }
}

package com.example.donotjoin.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.registry.ModBlocks;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import standin.Host;

/**
 * Each dimension's level (made from its data file) generates its content as chunks load. The test templates
 * (src/test/resources/data/do_not_join/structures) are one stone block, except the picks checked by name: iron block
 * for the fixed tile-0,0 exits, cobblestone for the grassland entrances, and one floor block per darkness template.
 */
class DimensionsTest {

    @BeforeEach
    void boot() {
        Host.boot();
    }

    private static ServerLevel level(String path) {
        return Host.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("do_not_join", path)));
    }

    private static Block at(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    private static Block block(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    // 32-block tile features and 2x2-chunk features: a template at each even chunk's corner, none in odd chunks.
    // Tile 0,0 is binary's exit lattice, sandbox's portal exit and megalophobia's exit (iron block).
    @ParameterizedTest
    @CsvSource({"basement,0,stone", "binary,0,iron_block", "family_house,0,stone", "megalophobia,0,iron_block",
            "sandbox,0,iron_block", "world_of_hell,0,stone", "city,64,stone", "christ_house,0,stone", "server_rooms,0,stone",
            "the_sewers,0,stone", "prison,0,stone", "facility,64,stone", "entamaphobia,0,stone"})
    void evenChunksGetTheirTemplate(String dim, int y, String firstTile) {
        ServerLevel level = level(dim);
        for (int cx = -2; cx <= 2; cx++)
            for (int cz = -2; cz <= 2; cz++) {
                Block expected = ((cx | cz) & 1) != 0 ? Blocks.f_50016_ : cx == 0 && cz == 0 ? block(firstTile) : Blocks.f_50069_;
                assertEquals(expected, at(level, cx * 16, y, cz * 16), dim + " chunk " + cx + "," + cz);
            }
    }

    // Features that place a template in every chunk, at its corner.
    @ParameterizedTest
    @CsvSource({"claustrophobia,0", "pumpkin_patch,0", "the_shack,0", "party_palace,0", "former_grasslands,64"})
    void everyChunkGetsItsTemplate(String dim, int y) {
        ServerLevel level = level(dim);
        for (int cx = -1; cx <= 1; cx++)
            for (int cz = -1; cz <= 1; cz++) {
                assertEquals(Blocks.f_50069_, at(level, cx * 16, y, cz * 16), dim + " chunk " + cx + "," + cz);
                assertEquals(Blocks.f_50016_, at(level, cx * 16 + 1, y, cz * 16), dim + " one template per chunk");
            }
    }

    // the_darkness: darknesschunk(|cx + cz| % 6 + 1) by chunk coordinates, or the 5% exit (bedrock); floor at y65.
    // Block coordinates (multiples of 16) would never pick darknesschunk2, 4 or 6.
    @Test
    void darknessPicksAllSixTemplatesByChunk() {
        ServerLevel level = level("the_darkness");
        List<Block> floors = List.of(Blocks.f_50069_, Blocks.f_50652_, Blocks.f_50075_, Blocks.f_49992_, Blocks.f_50493_, Blocks.f_49999_);
        Set<Block> seen = new HashSet<>();
        for (int cx = 0; cx < 6; cx++)
            for (int cz = 0; cz < 4; cz++) {
                Block floor = at(level, cx * 16 + 7, 65, cz * 16 + 7);
                assertTrue(floor == floors.get((cx + cz) % 6) || floor == Blocks.f_50752_, "chunk " + cx + "," + cz + ": " + floor);
                seen.add(floor);
            }
        assertTrue(seen.containsAll(floors), "seen " + seen);
    }

    // paradise: one bedrock layer at y-64, pink sand above it up to a rolling surface between y54 and y73.
    @Test
    void paradiseIsPinkSandOverBedrock() {
        ServerLevel level = level("paradise");
        Block sand = ModBlocks.PINK_SAND.get();
        Set<Integer> tops = new HashSet<>();
        for (int i = -4; i <= 4; i++) {
            int x = i * 40, z = i * -56, top = 100;
            while (at(level, x, top, z) == Blocks.f_50016_) top--;
            assertTrue(top >= 54 && top <= 73, "top " + top);
            assertEquals(sand, at(level, x, top, z));
            assertEquals(sand, at(level, x, -63, z));
            assertEquals(Blocks.f_50752_, at(level, x, -64, z));
            tops.add(top);
        }
        assertTrue(tops.size() > 2, "rolling surface " + tops);
    }

    // minecraft_2009 (its flat generator) and the_copy (vanilla noise settings, answered by the host's overworld
    // terrain): bedrock at y0, stone, dirt, grass at y63.
    @ParameterizedTest
    @ValueSource(strings = {"minecraft_2009", "the_copy"})
    void flatDimensionsHaveGrassAtY63(String dim) {
        ServerLevel level = level(dim);
        for (int x = -40; x <= 40; x += 40) {
            assertEquals(Blocks.f_50752_, at(level, x, 0, x));
            assertEquals(Blocks.f_50069_, at(level, x, 30, x));
            assertEquals(Blocks.f_50493_, at(level, x, 62, x));
            assertEquals(Blocks.f_50440_, at(level, x, 63, x));
            assertEquals(Blocks.f_50016_, at(level, x, 64, x));
        }
    }

    // grasslands: stone, three dirt and grass at the hill height its generator reports; about one chunk in 100 gets
    // an entrance (party palace, former grasslands or sewers) on the surface at its corner.
    @Test
    void grasslandsHillsCarryEntrances() {
        ServerLevel level = level("grasslands");
        Set<Integer> heights = new HashSet<>();
        boolean entrance = false;
        for (int c = 0; c < 1000 && (!entrance || c < 16); c++) { // at least 16 columns for the hills
            int x = c * 16;
            int h = level.generator().m_214096_(x, 0, Heightmap.Types.WORLD_SURFACE_WG, level, null);
            assertEquals(Blocks.f_50440_, at(level, x, h, 0), "grass at " + x + "," + h);
            assertEquals(Blocks.f_50493_, at(level, x, h - 3, 0));
            assertEquals(Blocks.f_50069_, at(level, x, h - 4, 0));
            heights.add(h);
            Block above = at(level, x, h + 1, 0);
            if (above == Blocks.f_50652_) entrance = true;
            else assertEquals(Blocks.f_50016_, above);
        }
        assertTrue(entrance, "no entrance in 1000 chunks");
        assertTrue(heights.size() > 3, "hills " + heights);
    }
}

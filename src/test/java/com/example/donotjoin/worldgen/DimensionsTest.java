package com.example.donotjoin.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.registry.ModBlocks;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;
import standin.Host;

/** Each dimension's level (made from its data file) generates its content as chunks load. */
class DimensionsTest {

    @BeforeEach
    void boot() {
        Host.boot();
    }

    /**
     * The path names a dimension in the do_not_join namespace; every test here looks levels up
     * this way.
     */
    private static ServerLevel level(String path) {
        return Host.server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("do_not_join", path)));
    }

    private static Block at(ServerLevel level, int x, int y, int z) {
        return level.m_8055_(new BlockPos(x, y, z)).m_60734_();
    }

    // Template-built dimensions: their features tile the ground with the shipped templates (a stone floor each), so
    // every chunk around the origin has stone at the height the dimension's arrival rules and spawns stand on.
    @ParameterizedTest
    @CsvSource({"basement,1", "binary,1", "christ_house,1", "the_shack,1", "family_house,1", "entamaphobia,1",
            "party_palace,1", "prison,8", "the_sewers,8", "claustrophobia,0", "pumpkin_patch,0", "server_rooms,0",
            "world_of_hell,1", "city,64", "megalophobia,64", "sandbox,64", "facility,65", "the_darkness,65",
            "former_grasslands,69"})
    void templatesFloorEveryChunk(String dim, int y) {
        ServerLevel level = level(dim);
        // Chunks -2 to 2 on each axis, 25 in all, with three columns in each: both corners and one
        // inner column.
        for (int cx = -2; cx <= 2; cx++)
            for (int cz = -2; cz <= 2; cz++)
                for (int[] at : new int[][] {{0, 0}, {15, 15}, {7, 9}}) {
                    // Block coordinates of the probe. For example, chunk cx -2 with offset 15
                    // gives x -17, so chunks on the negative side are covered as well.
                    int x = cx * 16 + at[0], z = cz * 16 + at[1];
                    assertEquals(Blocks.f_50069_, at(level, x, y, z), dim + " floor at " + x + "," + z);
                    // The block right above must be f_50016_, so a floor covered by another layer
                    // fails here.
                    assertEquals(Blocks.f_50016_, at(level, x, y + 1, z), dim + " above the floor at " + x + "," + z);
                }
    }

    // paradise: one bedrock layer at y-64, pink sand above it up to a rolling surface between y54 and y73.
    @Test
    void paradiseIsPinkSandOverBedrock() {
        ServerLevel level = level("paradise");
        Block sand = ModBlocks.PINK_SAND.get();
        Set<Integer> tops = new HashSet<>();
        for (int i = -4; i <= 4; i++) {
            // Nine columns on a diagonal from (-160, 224) to (160, -224), so the samples fall in
            // different chunks. The walk down starts at 100, above the highest allowed surface
            // (73), and stops at the first block that is not f_50016_.
            int x = i * 40, z = i * -56, top = 100;
            while (at(level, x, top, z) == Blocks.f_50016_) top--;
            assertTrue(top >= 54 && top <= 73, "top " + top);
            assertEquals(sand, at(level, x, top, z));
            assertEquals(sand, at(level, x, -63, z));
            assertEquals(Blocks.f_50752_, at(level, x, -64, z));
            tops.add(top);
        }
        // Nine samples must give at least three distinct heights; a flat surface would give only
        // one.
        assertTrue(tops.size() > 2, "rolling surface " + tops);
    }

    // minecraft_2009 (its flat generator) and the_copy (vanilla noise settings, answered by the host's overworld
    // terrain): bedrock at y0, stone, dirt, grass at y63.
    @ParameterizedTest
    @ValueSource(strings = {"minecraft_2009", "the_copy"})
    void flatDimensionsHaveGrassAtY63(String dim) {
        ServerLevel level = level(dim);
        // Three columns on the diagonal x = z: -40, 0 and 40.
        for (int x = -40; x <= 40; x += 40) {
            assertEquals(Blocks.f_50752_, at(level, x, 0, x));
            assertEquals(Blocks.f_50069_, at(level, x, 30, x));
            assertEquals(Blocks.f_50493_, at(level, x, 62, x));
            assertEquals(Blocks.f_50440_, at(level, x, 63, x));
            assertEquals(Blocks.f_50016_, at(level, x, 64, x));
        }
    }

    // grasslands: stone, three dirt and grass at the hill height its generator reports; about one chunk in 100 gets
    // an entrance (party palace, former grasslands or sewers: one stone block each) on the surface at its corner.
    @Test
    void grasslandsHillsCarryEntrances() {
        ServerLevel level = level("grasslands");
        Set<Integer> heights = new HashSet<>();
        boolean entrance = false;
        // Stops only when an entrance has been seen and 16 columns are checked, or after 1000
        // columns. An entrance at c = 3 still runs on to c = 15.
        for (int c = 0; c < 1000 && (!entrance || c < 16); c++) { // at least 16 columns for the hills
            // Each column has x a multiple of 16 and z 0, a chunk's corner, which is where
            // entrances are placed.
            int x = c * 16;
            // Compares against the height the generator itself reports, so the test follows
            // whatever hill shape the generator uses.
            int h = level.generator().m_214096_(x, 0, Heightmap.Types.WORLD_SURFACE_WG, level, null);
            assertEquals(Blocks.f_50440_, at(level, x, h, 0), "grass at " + x + "," + h);
            // h - 1 to h - 3 hold the three dirt layers; only the lowest of them and the stone
            // below are checked.
            assertEquals(Blocks.f_50493_, at(level, x, h - 3, 0));
            assertEquals(Blocks.f_50069_, at(level, x, h - 4, 0));
            heights.add(h);
            Block above = at(level, x, h + 1, 0);
            // Stone directly on the grass counts as an entrance; anything else above the grass
            // must be f_50016_.
            if (above == Blocks.f_50069_) entrance = true;
            else assertEquals(Blocks.f_50016_, above);
        }
        assertTrue(entrance, "no entrance in 1000 chunks");
        // The checked columns must give more than three distinct heights.
        assertTrue(heights.size() > 3, "hills " + heights);
    }
}

package com.example.donotjoin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.example.donotjoin.registry.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The darkness dimension's own chunk generator, as its level generates chunks. */
class OwnClassesTest {

    /**
     * Each test boots again, so the level it reads has not been touched by an earlier test.
     */
    @BeforeEach
    void boot() {
        Host.boot();
    }

    // DarknessChunkGenerator: void chunks from y0, 256 high, each holding only the darkness feature placed at its
    // origin (its templates are a 16x16 floor at y65).
    @Test
    void darknessGeneratorPlacesItsFeatureAtEachChunkOrigin() {
        ServerLevel darkness = Host.server.m_129880_(ModDimensions.THE_DARKNESS);
        assertEquals(0, darkness.m_141937_());
        assertEquals(256, darkness.m_141928_());
        // The chunks are taken on both sides of the origin. For example, chunk -3,-1 covers x -48
        // to -33 and z -16 to -1, which checks the origin arithmetic for negative chunk indices.
        for (int[] c : new int[][] {{0, 0}, {1, 2}, {-3, -1}}) {
            int x0 = c[0] * 16, z0 = c[1] * 16, solid = 0;
            for (BlockPos p : BlockPos.m_121940_(new BlockPos(x0, 0, z0), new BlockPos(x0 + 15, 255, z0 + 15)))
                if (!darkness.m_8055_(p).m_60795_()) solid++;
            // A 16x16x256 column holding exactly 256 solid blocks is one full 16x16 layer.
            // Anything more means the feature was placed twice or in the wrong place.
            assertEquals(256, solid, "chunk " + c[0] + "," + c[1]);
            // The middle of the chunk at y65 is checked so the floor is found at the template's
            // height, not merely somewhere in the column.
            assertFalse(darkness.m_8055_(new BlockPos(x0 + 7, 65, z0 + 7)).m_60795_());
        }
    }
}

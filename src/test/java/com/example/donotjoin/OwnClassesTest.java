package com.example.donotjoin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.client.gui.ComputerScreen;
import com.example.donotjoin.config.KeyBindings;
import com.example.donotjoin.menu.ComputerMenu;
import com.example.donotjoin.network.BinaryErrorOverlayPacket;
import com.example.donotjoin.network.JumpscarePacket;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.Player79TabPacket;
import com.example.donotjoin.network.SandboxTransitionPacket;
import com.example.donotjoin.network.UnknownTeleportPacket;
import com.example.donotjoin.registry.ModBlocks;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModMenus;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Issue 4: the mod's own classes written for the first commit, each doing its job. */
class OwnClassesTest {

    @BeforeEach
    void boot() {
        Host.boot();
    }

    private static void send(Object message) {
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> Host.player), message);
        Host.tick(1);
    }

    private static boolean drawn(String line) {
        return Host.client.lastFrame().contains(line);
    }

    private static boolean drawnAny(String part) {
        return Host.client.lastFrame().stream().anyMatch(s -> s.contains(part));
    }

    // JumpscarePacket and UnknownTeleportPacket (no payload) trigger their overlays on the client.
    @Test
    void jumpscareAndUnknownTeleportPacketsReachTheirOverlays() {
        Host.tick(45); // any earlier run of either overlay is over
        send(new JumpscarePacket());
        assertTrue(drawn("blit do_not_join:textures/gui/jumpscare_forgotten.png"));
        Host.tick(45);
        assertFalse(drawnAny("jumpscare_forgotten"));

        ModNetwork.sendToPlayer(new UnknownTeleportPacket(), Host.player);
        Host.tick(1);
        assertTrue(drawn("blit do_not_join:textures/gui/unknown_teleport/frame0000.png"));
        Host.tick(12);
        assertFalse(drawnAny("unknown_teleport"));
    }

    // CloseEyesPacket: holding the close-eyes key sets the server's EyesClosed flag for the player, releasing clears it.
    @Test
    void closeEyesKeySetsTheServersEyesClosedFlag() {
        KeyBindings.CLOSE_EYES.setDown(true);
        Host.tick(2);
        assertTrue(Host.player.getPersistentData().m_128471_("EyesClosed"));
        KeyBindings.CLOSE_EYES.setDown(false);
        Host.tick(2);
        assertFalse(Host.player.getPersistentData().m_128471_("EyesClosed"));
        assertTrue(Host.player.getPersistentData().m_128441_("EyesClosed"));
    }

    // BinaryErrorOverlay (image) and SandboxTransitionOverlay (black cover) draw between their show and hide packets.
    @Test
    void binaryErrorAndSandboxTransitionOverlaysDrawWhileShown() {
        String image = "blit do_not_join:textures/gui/binary_error.png", cover = "fill 0 0 427 240 #ff000000";
        Host.tick(20); // the close-eyes cover of an earlier run has faded
        send(new BinaryErrorOverlayPacket(false));
        send(new SandboxTransitionPacket(false));
        assertFalse(drawn(image) || drawn(cover));
        send(new BinaryErrorOverlayPacket(true));
        assertTrue(drawn(image));
        send(new BinaryErrorOverlayPacket(false));
        assertFalse(drawn(image));
        send(new SandboxTransitionPacket(true));
        assertTrue(drawn(cover));
        send(new SandboxTransitionPacket(false));
        assertFalse(drawn(cover));
    }

    // Player79TabManager: the fake "player79" row is in the tab list while shown and while the list key is held.
    @Test
    void player79RowShowsInTheTabListWhileShown() {
        send(new Player79TabPacket(true));
        assertFalse(drawn("text player79"));
        Host.client.f_91066_.f_92099_.setDown(true);
        try {
            Host.tick(1);
            assertTrue(drawn("text player79"));
            send(new Player79TabPacket(false));
            assertFalse(drawn("text player79"));
        } finally {
            Host.client.f_91066_.f_92099_.setDown(false);
        }
    }

    // ComputerBlock: the client only answers success; the server opens the computer menu and its screen on the client.
    @Test
    void computerBlockOpensItsMenuFromTheServer() {
        BlockPos pos = new BlockPos(2, 64, 2);
        ServerLevel level = Host.player.m_284548_();
        level.m_7731_(pos, ModBlocks.COMPUTER.get().m_49966_(), 3);
        BlockState state = level.m_8055_(pos);
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        assertEquals(InteractionResult.SUCCESS, state.m_60664_(Host.client.f_91073_, Host.client.f_91074_, InteractionHand.MAIN_HAND, hit));
        Host.tick(1);
        assertNull(Host.client.screen);
        assertEquals(InteractionResult.CONSUME, state.m_60664_(level, Host.player, InteractionHand.MAIN_HAND, hit));
        Host.tick(1);
        ComputerMenu menu = assertInstanceOf(ComputerScreen.class, Host.client.screen).m_6262_();
        assertEquals(ModMenus.COMPUTER.get(), menu.m_6772_());
    }

    // DarknessChunkGenerator: void chunks from y0, 256 high, each holding only the darkness feature placed at its
    // origin (the test templates are one block at 7,1,7).
    @Test
    void darknessGeneratorPlacesItsFeatureAtEachChunkOrigin() {
        ServerLevel darkness = Host.server.m_129880_(ModDimensions.THE_DARKNESS);
        assertEquals(0, darkness.m_141937_());
        assertEquals(256, darkness.m_141928_());
        for (int[] c : new int[][] {{0, 0}, {1, 2}, {-3, -1}}) {
            int x0 = c[0] * 16, z0 = c[1] * 16, solid = 0;
            for (BlockPos p : BlockPos.m_121940_(new BlockPos(x0, 0, z0), new BlockPos(x0 + 15, 255, z0 + 15)))
                if (!darkness.m_8055_(p).m_60795_()) solid++;
            assertEquals(1, solid, "chunk " + c[0] + "," + c[1]);
            assertFalse(darkness.m_8055_(new BlockPos(x0 + 7, 65, z0 + 7)).m_60795_());
        }
    }

    // An old village's pieces saved to NBT (as a saved chunk keeps them) and rebuilt from their tags by the piece type
    // the tag names place the same blocks in a fresh world as the original pieces did.
    @Test
    void oldVillagePieceRebuiltFromItsTagPlacesTheSameBlocks() {
        ServerLevel level = Host.server.m_129880_(Level.f_46428_);
        ChunkPos at = null;
        StructureStart start = null;
        for (int cx = -34; cx <= 34 && start == null; cx++)
            for (int cz = -34; cz <= 34 && start == null; cz++) {
                List<StructureStart> here = level.startsNear(new ChunkPos(cx, cz), 0);
                // away from the spawn chunks, which load before the saved starts below are put back
                if (!here.isEmpty() && Math.max(Math.abs(cx), Math.abs(cz)) > 2) {
                    at = new ChunkPos(cx, cz);
                    start = here.get(0);
                }
            }
        Map<BlockPos, Block> original = village(level, at);
        assertEquals(1, original.values().stream().filter(b -> b == Blocks.f_50680_).count(), "one marker");
        StructurePieceSerializationContext context = new StructurePieceSerializationContext();
        List<CompoundTag> saved = start.m_73602_().stream().map(p -> p.m_192644_(context)).toList();
        assertEquals(5, saved.size());

        Host.boot();
        level = Host.server.m_129880_(Level.f_46428_);
        LevelChunk chunk = level.chunk(at.f_45578_, at.f_45579_, false);
        List<StructurePiece> rebuilt = saved.stream().map(tag -> Registry.of(Registries.f_256786_)
                .m_7745_(new ResourceLocation(tag.m_128461_("id"))).m_210025_(context, tag)).toList();
        ChunkPos startChunk = at;
        chunk.m_6633_().replaceAll((structure, natural) -> new StructureStart(structure, startChunk, 0, rebuilt));
        Map<BlockPos, Block> again = village(level, at);
        assertEquals(0, original.keySet().stream().filter(p -> original.get(p) != again.get(p)).count(), "blocks that differ");
    }

    // The blocks around a village whose start is in the given chunk (its pieces reach 11 blocks from the centre).
    private static Map<BlockPos, Block> village(ServerLevel level, ChunkPos at) {
        Map<BlockPos, Block> blocks = new HashMap<>();
        int x = at.f_45578_ * 16 + 8, z = at.f_45579_ * 16 + 8;
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(x - 13, 55, z - 13), new BlockPos(x + 13, 75, z + 13)))
            blocks.put(p, level.m_8055_(p).m_60734_());
        return blocks;
    }
}

package com.example.donotjoin.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.client.gui.ComputerScreen;
import com.example.donotjoin.client.particle.BinaryParticle;
import com.example.donotjoin.entity.OldEntity;
import com.example.donotjoin.registry.ModBlocks;
import com.example.donotjoin.registry.ModCreativeTabs;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModItems;
import com.example.donotjoin.registry.ModMenus;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RespawnAnchorBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import standin.Host;

/** Dimension portals, the original portal, the laundry machine, the computer, the creative tab and eggs. */
class BlocksAndItemsTest {

    /**
     * Every test moves the player or places blocks, so each one starts from a fresh boot.
     */
    @BeforeEach
    void boot() {
        Host.boot();
    }

    private static ServerLevel level(ResourceKey<Level> key) {
        return Host.server.m_129880_(key);
    }

    private static ServerLevel overworld() {
        return level(Level.f_46428_);
    }

    // The player steps into a portal standing at x y z of the given level (it acts on the next tick).
    private static void walkInto(Block portal, ServerLevel in, int x, int y, int z) {
        in.m_7731_(new BlockPos(x, y, z), portal.m_49966_(), 3);
        // The half-block offsets put the player in the centre of the portal block.
        Host.player.m_8999_(in, x + 0.5, y, z + 0.5, 0, 0);
        Host.tick(1);
    }

    // Where the player stands once they have landed, in the level they should be in.
    private static BlockPos landedIn(ResourceKey<Level> key) {
        // The first tick lets the teleport finish. The player may then arrive above ground, so
        // they get up to 40 more ticks to fall, and the assertions report where they ended up.
        Host.tick(1);
        for (int i = 0; i < 40 && !Host.player.m_20096_(); i++) Host.tick(1);
        assertEquals(key, Host.player.m_9236_().m_46472_());
        assertTrue(Host.player.m_20096_(), "landed at " + Host.player.m_20183_());
        return Host.player.m_20183_();
    }

    private static Block below(BlockPos feet) {
        return Host.player.m_9236_().m_8055_(feet.m_7495_()).m_60734_();
    }

    /**
     * This is the horizontal distance from 16,16, which the ring rules measure from. For example,
     * 48,16 gives 32.
     */
    private static double fromPortal(BlockPos p) {
        return Math.hypot(p.m_123341_() - 16, p.m_123343_() - 16);
    }

    // The player right-clicks the top of the block at pos (the block's use, as the server runs it).
    private static InteractionResult use(BlockPos pos) {
        // The block's use is called directly with a hit on the centre of its top face, the same
        // call the server makes, so no client input is involved.
        ServerLevel level = Host.player.m_284548_();
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false);
        return level.m_8055_(pos).m_60664_(level, Host.player, InteractionHand.MAIN_HAND, hit);
    }

    // ---- dimension portals, one test per arrival rule ----

    // Every portal lands the player on ground in its dimension (the shipped templates' floors), alive 200 ticks on.
    @ParameterizedTest
    @ValueSource(strings = {"basement", "city", "copy", "entamaphobia", "facility", "family_house", "former_grasslands",
            "megalophobia", "party_palace", "prison", "pumpkin_patch", "sewers", "shack"})
    void everyPortalLandsThePlayerOnGround(String name) {
        Block portal = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("do_not_join", name + "_portal"));
        walkInto(portal, overworld(), 3, 64, 3);
        // The extra tick lets the teleport complete before the level is compared.
        Host.tick(1);
        assertTrue(Host.player.m_9236_() != overworld(), name);
        // The player must still be alive and standing after 200 ticks, which catches a fall or
        // suffocation after arrival.
        for (int i = 0; i < 200; i++) Host.tick(1);
        assertTrue(Host.player.m_6084_() && Host.player.m_20096_(), name + " at " + Host.player.m_20183_());
    }

    // Fixed arrival point (the shack's 8,2,8; also entamaphobia, facility, former grasslands, and 0,64,0 for the rest):
    // the spot moves to the nearest free one with solid ground and no portal within 3 blocks.
    @Test
    void fixedArrivalPointMovesToTheNearestSafeSpotAwayFromPortals() {
        ServerLevel shack = level(ModDimensions.THE_SHACK);
        // This portal sits on the shack's own arrival point. The expected spot 4,2,4 is 4 blocks
        // off on each axis, just outside the 3-block keep-out.
        shack.m_7731_(new BlockPos(8, 2, 8), ModBlocks.SHACK_PORTAL.get().m_49966_(), 3);
        walkInto(ModBlocks.SHACK_PORTAL.get(), overworld(), 3, 64, 3);
        assertEquals(new BlockPos(4, 2, 4), landedIn(ModDimensions.THE_SHACK));
    }

    // City: a random surface column within 64 blocks of the origin, on the city's floor.
    @Test
    void cityArrivalIsARandomSurfaceSpotNearTheOrigin() {
        walkInto(ModBlocks.CITY_PORTAL.get(), overworld(), 3, 64, 3);
        BlockPos at = landedIn(ModDimensions.CITY);
        // The 64-block limit is checked per axis, so it forms a square rather than a circle.
        assertTrue(Math.abs(at.m_123341_()) <= 64 && Math.abs(at.m_123343_()) <= 64, "at " + at);
        assertEquals(Blocks.f_50069_, below(at));
    }

    // The Copy: a grass block with two free blocks above, within 256 blocks of the origin.
    @Test
    void copyArrivalIsOnGrass() {
        walkInto(ModBlocks.COPY_PORTAL.get(), overworld(), 3, 64, 3);
        BlockPos at = landedIn(ModDimensions.THE_COPY);
        assertEquals(Blocks.f_50440_, below(at));
        assertTrue(Math.abs(at.m_123341_()) <= 256 && Math.abs(at.m_123343_()) <= 256, "at " + at);
    }

    // Family house and basement: a floor spot at y2, 32 to 96 blocks from 16,16, none within 16 of a portal.
    @Test
    void familyHouseArrivalIsAFloorSpotAtY2AwayFromPortals() {
        // This portal is 44 blocks from 16,16, inside the 32 to 96 ring, so the keep-out rule has
        // something to avoid.
        BlockPos portal = new BlockPos(16, 2, 60);
        level(ModDimensions.FAMILY_HOUSE).m_7731_(portal, ModBlocks.FAMILY_HOUSE_PORTAL.get().m_49966_(), 3);
        walkInto(ModBlocks.FAMILY_HOUSE_PORTAL.get(), overworld(), 3, 64, 3);
        BlockPos at = landedIn(ModDimensions.FAMILY_HOUSE);
        assertEquals(2, at.m_123342_());
        // The bounds 31 and 97 leave one block of slack on each side of the rule's 32 to 96.
        assertTrue(fromPortal(at) >= 31 && fromPortal(at) <= 97, "at " + at);
        // The keep-out is measured as the larger axis offset from the portal at 16,60. So 33,60
        // (offset 17) passes and 32,60 (offset 16) fails.
        assertTrue(Math.max(Math.abs(at.m_123341_() - 16), Math.abs(at.m_123343_() - 60)) > 16, "near the portal: " + at);
    }

    // Megalophobia: a random surface spot 64 to 191 blocks from 16,16.
    @Test
    void megalophobiaArrivalIsAFarSurfaceSpot() {
        walkInto(ModBlocks.MEGALOPHOBIA_PORTAL.get(), overworld(), 3, 64, 3);
        BlockPos at = landedIn(ModDimensions.MEGALOPHOBIA);
        assertEquals(Blocks.f_50069_, below(at));
        // The bounds 63 and 192 leave one block of slack around the rule's 64 to 191.
        assertTrue(fromPortal(at) >= 63 && fromPortal(at) <= 192, "at " + at);
    }

    // Prison (and the sewers and party palace at their own y and distances): a floor spot at y9, 24 to 71 blocks from
    // 16,16.
    @Test
    void prisonArrivalIsAFloorSpotOnItsRing() {
        walkInto(ModBlocks.PRISON_PORTAL.get(), overworld(), 3, 64, 3);
        BlockPos at = landedIn(ModDimensions.PRISON);
        assertEquals(9, at.m_123342_());
        // The bounds 23 and 72 leave one block of slack around the rule's 24 to 71.
        assertTrue(fromPortal(at) >= 23 && fromPortal(at) <= 72, "at " + at);
    }

    // A low room (a ceiling at y4 over entamaphobia's arrival point 0,2,0): the player arrives on its floor, not on the roof.
    @Test
    void arrivalUnderALowCeilingStaysOnTheFloor() {
        // The block at y4 leaves only y2 and y3 free above the floor. Arrival must stay at y2
        // rather than move onto the top of that block.
        level(ModDimensions.ENTAMAPHOBIA).m_7731_(new BlockPos(0, 4, 0), Blocks.f_50069_.m_49966_(), 3);
        walkInto(ModBlocks.ENTAMAPHOBIA_PORTAL.get(), overworld(), 3, 64, 3);
        assertEquals(new BlockPos(0, 2, 0), landedIn(ModDimensions.ENTAMAPHOBIA));
    }

    // Inside its own destination a portal leads back to the respawn level: the shared spawn, or the respawn point.
    @Test
    void portalInsideItsDestinationLeadsBackToTheRespawnLevel() {
        // No respawn point is set, so the trip ends at the shared spawn 0,64,0.
        walkInto(ModBlocks.SHACK_PORTAL.get(), level(ModDimensions.THE_SHACK), 8, 5, 8);
        assertEquals(new BlockPos(0, 64, 0), landedIn(Level.f_46428_));

        // The second half starts from a fresh boot so the first trip cannot carry over.
        Host.boot();
        Host.player.m_9158_(Level.f_46428_, new BlockPos(20, 64, -20), 0, false, false);
        walkInto(ModBlocks.PORTAL_BLOCK.get(), overworld(), 3, 64, 3);
        assertEquals(new BlockPos(20, 64, -20), landedIn(Level.f_46428_));
    }

    // ---- original portal ----

    @Test
    void originalPortalLeadsToTheRespawnPointElseTheSharedSpawn() {
        walkInto(ModBlocks.ORIGINAL_PORTAL.get(), level(ModDimensions.THE_SHACK), 8, 5, 8);
        assertEquals(new BlockPos(0, 64, 0), landedIn(Level.f_46428_));

        Host.boot();
        // This call differs from the one at 270 only in its fourth argument.
        Host.player.m_9158_(Level.f_46428_, new BlockPos(30, 64, 30), 0, true, false);
        walkInto(ModBlocks.ORIGINAL_PORTAL.get(), level(ModDimensions.THE_SHACK), 8, 5, 8);
        assertEquals(new BlockPos(30, 64, 30), landedIn(Level.f_46428_));
    }

    /**
     * The nether key is built from its name because the test data pack supplies that level.
     */
    private static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));

    // The respawn point is a respawn anchor with the given charges, in the nether (the test data pack's level).
    private static BlockPos anchorInTheNether(int charges) {
        BlockPos anchor = new BlockPos(5, 64, 5);
        level(NETHER).m_7731_(anchor, Blocks.f_50724_.m_49966_().m_61124_(RespawnAnchorBlock.f_55833_, charges), 3);
        Host.player.m_9158_(NETHER, anchor, 0, false, false);
        return anchor;
    }

    // A trip through the portal is no respawn after death: the player stands on the anchor, which keeps its charges.
    @Test
    void originalPortalLeavesTheRespawnAnchorCharged() {
        // Two charges go in, and after the trip the same two must remain.
        BlockPos anchor = anchorInTheNether(2);
        walkInto(ModBlocks.ORIGINAL_PORTAL.get(), overworld(), 3, 64, 3);
        // The expected spot is the block above the anchor.
        assertEquals(anchor.m_7494_(), landedIn(NETHER));
        assertEquals(2, level(NETHER).m_8055_(anchor).m_61143_(RespawnAnchorBlock.f_55833_));
    }

    // An empty anchor is no respawn point: the player goes to the overworld's spawn, not the nether's.
    @Test
    void originalPortalWithAnEmptyAnchorLeadsToTheOverworldSpawn() {
        anchorInTheNether(0);
        // The player enters the portal from the nether itself. Arriving in the overworld therefore
        // shows the empty anchor was skipped, not merely that the player stayed put.
        walkInto(ModBlocks.ORIGINAL_PORTAL.get(), level(NETHER), 8, 64, 8);
        assertEquals(new BlockPos(0, 64, 0), landedIn(Level.f_46428_));
    }

    // ---- laundry machine ----

    @Test
    void laundryMachineRunsThreeHundredTicksWithSoundAndShake() {
        BlockPos pos = new BlockPos(2, 64, 2);
        overworld().m_7731_(pos, ModBlocks.LAUNDRY_MACHINE.get().m_49966_(), 3);
        // CONSUME is the result expected from the first use, which starts the machine.
        assertEquals(InteractionResult.CONSUME, use(pos));
        Host.tick(1);
        assertEquals(1, Host.received.stream().filter("sound: do_not_join:washing_machine_noise"::equals).count());
        LaundryMachineBlockEntity machine = (LaundryMachineBlockEntity) Host.client.f_91073_.m_7702_(pos);
        assertTrue(machine.isRunning());
        // At 100 ticks into the run, a second use must neither restart the 300-tick count nor play
        // the sound again.
        Host.tick(100);
        use(pos); // already running: no restart, no second sound
        Host.tick(1);
        assertEquals(1, Host.received.stream().filter("sound: do_not_join:washing_machine_noise"::equals).count());
        float[] shake = render(machine);
        // The renderer draws at getShakeOffset for the same partial tick, 0.5. z is always the
        // negative of x.
        assertEquals(machine.getShakeOffset(0.5F), shake[0], 1e-6);
        assertEquals(-shake[0], shake[1], 1e-6);
        assertTrue(Math.abs(shake[0]) <= 0.045F);
        // The ticks so far are 1+100+1+197 = 299, so the machine still runs. The next tick makes
        // 300 and stops it.
        Host.tick(197);
        assertTrue(machine.isRunning());
        Host.tick(1);
        assertFalse(machine.isRunning());
        // A stopped machine is drawn with no offset.
        assertEquals(0, render(machine)[0]);
    }

    // The x and z offset the renderer draws the machine's model at.
    private static float[] render(LaundryMachineBlockEntity machine) {
        com.mojang.blaze3d.vertex.PoseStack pose = new com.mojang.blaze3d.vertex.PoseStack();
        float[] at = new float[2];
        // The pose's translation is read when the renderer asks for a buffer. In a JOML Matrix4f,
        // m30 and m32 are the x and z translation.
        BlockEntityRenderers.rendererFor(machine).m_6922_(machine, 0.5F, pose, type -> {
            at[0] = pose.m_85850_().m_252922_().m30();
            at[1] = pose.m_85850_().m_252922_().m32();
            return null;
        }, 0, 0);
        return at;
    }

    // ---- computer ----

    // Computer screen laid out on the 427x240 window (16:9 fills it): cmd icon, browser icon, Enter button.
    private static final int[] CMD_ICON = {24, 24}, BROWSER_ICON = {51, 24}, ENTER = {220, 135};

    private static ComputerScreen openComputer() {
        BlockPos pos = new BlockPos(2, 64, 2);
        overworld().m_7731_(pos, ModBlocks.COMPUTER.get().m_49966_(), 3);
        use(pos);
        Host.tick(1);
        return assertInstanceOf(ComputerScreen.class, Host.client.screen);
    }

    private static void click(int[] at) {
        Host.client.mouseClick(at[0], at[1], 0);
    }

    @Test
    void computerPasswordPortalInAnyCaseSendsThePlayerToBinary() {
        assertEquals(ModMenus.COMPUTER.get(), openComputer().m_6262_().m_6772_());
        // Before the cmd icon is clicked, the password box is not drawn.
        assertFalse(Host.client.lastFrame().contains("text C:\\> cmd"));
        click(CMD_ICON);
        Host.tick(1);
        assertTrue(Host.client.lastFrame().contains("text C:\\> cmd"), "password box shown");
        // The mixed case shows the password is matched regardless of case.
        Host.client.type("PoRtAl");
        click(ENTER);
        Host.tick(1);
        assertTrue(Host.received.contains("system: ACCESS GRANTED"), Host.received.toString());
        // The teleport may lag behind the message, so the test waits up to 70 ticks for the player
        // to reach Binary.
        for (int i = 0; i < 70 && Host.player.m_9236_().m_46472_() != ModDimensions.BINARY; i++) Host.tick(1);
        assertEquals(2, landedIn(ModDimensions.BINARY).m_123342_());
        assertTrue(Host.received.contains("sound: do_not_join:pixelstartsound"));
        assertTrue(Host.client.f_91061_.particles.stream().anyMatch(p -> p instanceof BinaryParticle));
    }

    @Test
    void computerOtherPasswordIsDenied() {
        openComputer();
        click(ENTER); // hidden until the cmd icon is clicked: nothing is sent
        click(CMD_ICON);
        Host.client.type("portal1");
        click(ENTER);
        // Eighty ticks gives any delayed reply time to arrive. Exactly one ACCESS message must
        // come, and the player must not leave the overworld.
        Host.tick(80);
        assertTrue(Host.received.contains("system: ACCESS DENIED"), Host.received.toString());
        assertEquals(1, Host.received.stream().filter(s -> s.startsWith("system: ACCESS")).count());
        assertEquals(Level.f_46428_, Host.player.m_9236_().m_46472_());
    }

    @Test
    void computerBrowserShowsNoInternetConnection() {
        openComputer();
        click(BROWSER_ICON);
        Host.tick(1);
        assertTrue(Host.client.lastFrame().contains("text No Internet Connection"));
        Host.client.keyPress(256); // Escape closes the browser first, then the screen
        Host.tick(1);
        assertFalse(Host.client.lastFrame().contains("text No Internet Connection"));
        assertInstanceOf(ComputerScreen.class, Host.client.screen);
        // The second Escape, with the browser already closed, closes the screen.
        Host.client.keyPress(256);
        assertNull(Host.client.screen);
    }

    @Test
    void computerPasswordBoxTakesTheInventoryKeyLetter() {
        openComputer();
        click(CMD_ICON);
        Host.client.keyPress(69); // E, the inventory key, then its letter
        Host.client.type("e");
        Host.tick(1);
        // The screen is still open, so the inventory key did not close it while the password box
        // had focus.
        assertInstanceOf(ComputerScreen.class, Host.client.screen);
        assertTrue(Host.client.lastFrame().contains("text e"));
    }

    @Test
    void computerCursorIsDrawnOverTheBrowserWindow() {
        openComputer();
        click(BROWSER_ICON);
        Host.tick(1);
        List<String> frame = Host.client.lastFrame();
        // A later index in the frame means the cursor was drawn after the browser text, and
        // therefore on top of it.
        int cursor = frame.indexOf(frame.stream().filter(l -> l.contains("textures/gui/cursor.png")).findFirst().orElseThrow());
        assertTrue(cursor > frame.indexOf("text No Internet Connection"), frame.toString());
    }

    // ---- creative tab and spawn eggs ----

    @Test
    void creativeTabHoldsAllFortySevenItems() {
        List<ItemStack> shown = ModCreativeTabs.DONOTJOIN_TAB.get().m_261235_();
        Set<Item> items = shown.stream().map(ItemStack::m_41720_).collect(Collectors.toSet());
        Set<Item> ours = new HashSet<>();
        Registry.of(ForgeRegistries.ITEMS.getRegistryKey()).keySet().stream()
                .filter(id -> id.m_135827_().equals("do_not_join"))
                .forEach(id -> ours.add(ForgeRegistries.ITEMS.getValue(id)));
        // There are 47 stacks, and their item set equals the registered items. Together these mean
        // no item is missing and none is shown twice.
        assertEquals(47, shown.size());
        assertEquals(ours, items);
    }

    @Test
    void spawnEggSpawnsItsEntity() {
        ItemStack egg = new ItemStack(ModItems.OLD_SPAWN_EGG.get());
        // The egg is used on the top of 5,63,5, so the entity appears on that face at 5,64,5.
        BlockPos ground = new BlockPos(5, 63, 5);
        egg.m_41661_(new UseOnContext(overworld(), Host.player, InteractionHand.MAIN_HAND, egg,
                new BlockHitResult(Vec3.m_82512_(ground), Direction.UP, ground, false)));
        List<OldEntity> spawned = overworld().entityList().stream()
                .filter(e -> e instanceof OldEntity).map(e -> (OldEntity) e).toList();
        assertEquals(1, spawned.size());
        assertEquals(new BlockPos(5, 64, 5), spawned.get(0).m_20183_());
    }
}

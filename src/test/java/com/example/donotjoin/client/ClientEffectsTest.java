/*
 * Drives each client effect from its trigger (a packet sent with ModNetwork.sendToPlayer, a
 * command, a held key or a spawned entity) and checks the result after Host ticks. The results
 * checked are the last frame's draw lines, the messages and sounds in Host.received, the
 * renderer's post effect or the local player's state. Every test starts from Host.boot() with
 * Config.horrorEvents switched off, and the value from before the class is put back after it.
 * Timed events are keyed to overworld game time, so tests jump that time forward with skip rather
 * than ticking through it.
 */
package com.example.donotjoin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.donotjoin.client.particle.BinaryParticle;
import com.example.donotjoin.client.particle.BlackDripParticle;
import com.example.donotjoin.client.particle.GlitchParticle;
import com.example.donotjoin.client.particle.ZeroParticle;
import com.example.donotjoin.client.render.MissingSkinPlayerRenderer;
import com.example.donotjoin.entity.UnknownPhase2Entity;
import com.example.donotjoin.event.UICorruptionEvent;
import com.example.donotjoin.network.AberrationOverlayPacket;
import com.example.donotjoin.network.BinaryErrorOverlayPacket;
import com.example.donotjoin.network.JumpscarePacket;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.Player79TabPacket;
import com.example.donotjoin.network.SecondScreenPacket;
import com.example.donotjoin.network.SlowMotionPacket;
import com.example.donotjoin.network.SplitJumpscarePacket;
import com.example.donotjoin.network.UnknownTeleportPacket;
import com.example.donotjoin.network.VeilwalkerShaderPacket;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModParticles;
import com.example.donotjoin.registry.ModSounds;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

/** Each client effect from its packet or command to what the frame draws, the sounds play or the client holds. */
class ClientEffectsTest {
    /**
     * Holds the flag's value from before any test ran, so that restoreConfig can put it back after
     * each test has forced it off.
     */
    private static boolean horrorEvents;

    /**
     * Boots first so that the saved flag is the value in effect after a boot.
     */
    @BeforeAll
    static void keepConfig() {
        Host.boot();
        horrorEvents = Config.horrorEvents;
    }

    @AfterAll
    static void restoreConfig() { Config.horrorEvents = horrorEvents; }

    @BeforeEach
    void boot() {
        Host.boot();
        Config.horrorEvents = false; // no timed event lands in the middle of a test
    }

    /**
     * The last frame is a list of draw calls as strings. drew matches a whole line, and drewPart
     * matches a substring of any line.
     */
    private static List<String> frame() { return Host.client.lastFrame(); }

    private static boolean drew(String line) { return frame().contains(line); }

    private static boolean drewPart(String part) { return frame().stream().anyMatch(l -> l.contains(part)); }

    /**
     * Builds the blit line for a mod GUI texture: for example, gui("error.png") gives "blit
     * do_not_join:textures/gui/error.png".
     */
    private static String gui(String png) { return "blit do_not_join:textures/gui/" + png; }

    /**
     * Builds an opaque black fill over the whole window, sized from the window's two values. If
     * those were 427 and 240, it would read "fill 0 0 427 240 #ff000000".
     */
    private static String blackCover() {
        return "fill 0 0 " + Host.client.m_91268_().m_85445_() + " " + Host.client.m_91268_().m_85446_() + " #ff000000";
    }

    private static void send(Object msg) { ModNetwork.sendToPlayer(msg, Host.player); }

    private static ServerLevel level(ResourceKey<Level> key) { return Host.server.m_129880_(key); }

    private static ServerLevel overworld() { return level(Level.f_46428_); }

    /**
     * Finds the mod's close-eyes mapping by its name among all registered mappings, and
     * orElseThrow fails the test if it is absent.
     */
    private static KeyMapping closeEyesKey() {
        return KeyMapping.REGISTERED.stream().filter(k -> k.name().equals("key.do_not_join.close_eyes")).findFirst().orElseThrow();
    }

    /**
     * Places the entity at y64 at the given x and z, then adds it to the overworld. The entity is
     * returned so the test can remove it later with m_146870_.
     */
    private static <T extends Entity> T spawn(T entity, double x, double z) {
        entity.m_6027_(x, 64, z);
        overworld().m_7967_(entity);
        return entity;
    }

    // HorrorEventHandlerThree keeps each timed effect's end per player UUID across boots; a later overworld time lets
    // stale ones expire first.
    private static void skip(long ticks) {
        // Ticks twice after the jump so the tick handlers run with the new game time.
        overworld().setGameTime(overworld().m_46467_() + ticks);
        Host.tick(2);
    }

    @Test
    void closeEyesKeyFadesToBlackAndSetsTheServerFlag() {
        KeyMapping key = closeEyesKey();
        key.setDown(true);
        // Holding the key for 14 ticks lets the fade reach full black and sends the flag to the
        // server.
        Host.tick(14);
        assertTrue(drew(blackCover()));
        assertTrue(Host.player.getPersistentData().m_128471_("EyesClosed"));
        key.setDown(false);
        Host.tick(1);
        // Drops the nine-character colour #ff000000 and keeps the trailing space, so a fill line
        // of any colour over the whole window still matches while the fade runs down.
        String fill = blackCover().substring(0, blackCover().length() - 9);
        assertTrue(drewPart(fill) && !drew(blackCover()), "fading out");
        Host.tick(13);
        assertFalse(drewPart(fill));
        assertFalse(Host.player.getPersistentData().m_128471_("EyesClosed"));
        assertTrue(Host.player.getPersistentData().m_128441_("EyesClosed"), "opening sends the flag as false");
    }

    @Test
    void sandboxEndsInTheJumpscareOrTheCoveredTeleport() {
        KeyMapping key = closeEyesKey();
        boolean jumpscare = false, covered = false, hinted = false;
        // The event ends in one of two ways, so the test repeats up to 14 times until both endings
        // have been seen.
        for (int attempt = 0; attempt < 14 && !(jumpscare && covered); attempt++) {
            // An earlier attempt that ended in the sandbox leaves the player there, so a new
            // server is started to put them back in the overworld.
            if (Host.player.m_9236_() != overworld()) Host.newServer(); // back from the sandbox
            Host.received.clear();
            key.setDown(true); // closed before the command, so a stale pending event cannot complete early
            Host.tick(2);
            Host.command("donotjoinevent sandbox");
            // Accumulated with |= so the hint needs to appear in only one attempt.
            hinted |= Host.received.contains("actionbar: close your eyes.");
            Host.tick(42);
            key.setDown(false);
            Host.tick(3);
            // The close-your-eyes sound marks the jumpscare ending; without it, the test expects
            // the black cover and the player in the sandbox level.
            if (Host.received.contains("sound: " + ModSounds.CLOSE_YOUR_EYES.get().m_11660_())) {
                assertTrue(drew(gui("close_your_eyes.png")));
                Host.tick(30);
                assertFalse(drew(gui("close_your_eyes.png")));
                jumpscare = true;
            } else {
                assertTrue(drew(blackCover()), "transition cover");
                assertSame(level(ModDimensions.SANDBOX), Host.player.m_9236_());
                Host.tick(20);
                assertFalse(drew(blackCover()));
                covered = true;
            }
        }
        assertTrue(hinted && jumpscare && covered);
    }

    @Test
    void forgottenJumpscareLastsFortyTicks() {
        send(new JumpscarePacket());
        Host.tick(1);
        assertTrue(drew(gui("jumpscare_forgotten.png")));
        // The image must be gone 40 ticks after it first showed.
        Host.tick(40);
        assertFalse(drew(gui("jumpscare_forgotten.png")));
    }

    @Test
    void unknownTeleportPlaysItsFiveFramesInOrder() {
        send(new UnknownTeleportPacket());
        List<String> seen = new ArrayList<>();
        // Twelve ticks cover the ten-tick animation plus margin. A frame name is recorded only
        // when it differs from the last one recorded, so seen lists the transitions, for example
        // frame0000 then frame0001.
        for (int i = 0; i < 12; i++) {
            Host.tick(1);
            frame().stream().filter(l -> l.contains("unknown_teleport/")).distinct()
                    .filter(l -> seen.isEmpty() || !seen.get(seen.size() - 1).equals(l)).forEach(seen::add);
        }
        List<String> expected = new ArrayList<>();
        // The expected order is frame0000.png through frame0004.png.
        for (int i = 0; i < 5; i++) expected.add(gui("unknown_teleport/frame000" + i + ".png"));
        assertEquals(expected, seen);
        assertFalse(drewPart("unknown_teleport/"), "over after its ten ticks");
    }

    @Test
    void unknownTeleportDrawsOneImageAFrame() {
        send(new UnknownTeleportPacket());
        Host.tick(1);
        // Exactly one image is drawn per frame, so the frames are not stacked on each other.
        assertEquals(1, frame().stream().filter(l -> l.contains("unknown_teleport/")).count());
    }

    @Test
    void secondScreenPanelHidesOverTwoHundredFramesThenShowsEightyOne() {
        send(new SecondScreenPacket(true));
        int hidden = 0, shown = 0;
        // Counts the ticks until the #aa000000 panel first appears, capped at 460 so a panel that
        // never shows still ends the loop.
        for (Host.tick(1); !drewPart("#aa000000") && hidden < 460; Host.tick(1)) hidden++;
        // Then counts the ticks the panel stays up, capped at 100.
        for (; drewPart("#aa000000") && shown < 100; Host.tick(1)) shown++;
        send(new SecondScreenPacket(false));
        Host.tick(1);
        // The hidden time may fall anywhere from 200 to 451 ticks, but the time shown must be
        // exactly 81.
        assertTrue(hidden >= 200 && hidden <= 451, "hidden " + hidden);
        assertEquals(81, shown);
    }

    @Test
    void slowMotionCameraKeepsThePlayersAim() {
        send(new SlowMotionPacket(true));
        // Sets yaw 200 and pitch 40 on the local player. The camera, read while slow motion is on,
        // must report the same angles.
        Host.client.f_91074_.m_146922_(200f);
        Host.client.f_91074_.m_146926_(40f);
        Host.tick(3);
        float yaw = Host.client.f_91063_.camera().yRot(), pitch = Host.client.f_91063_.camera().xRot();
        send(new SlowMotionPacket(false));
        Host.tick(1);
        assertEquals(200f, yaw, 0.01f);
        assertEquals(40f, pitch, 0.01f);
    }

    @Test
    void toggledImagesFollowTheirPackets() {
        send(new AberrationOverlayPacket(true));
        send(new BinaryErrorOverlayPacket(true));
        Host.tick(1);
        assertTrue(drew(gui("imageflicker.png")) && drew(gui("binary_error.png")));
        send(new AberrationOverlayPacket(false));
        send(new BinaryErrorOverlayPacket(false));
        Host.tick(1);
        assertFalse(drew(gui("imageflicker.png")) || drew(gui("binary_error.png")));
        // SystemEntity never sets `chasing` (nothing in the mod sets it), so the image is shown through its entry point.
        SystemImageOverlay.show();
        Host.tick(1);
        assertTrue(drew(gui("system.png")));
    }

    @Test
    void splitJumpscareScreenIgnoresEscapeAndClosesItself() {
        send(new SplitJumpscarePacket());
        Host.tick(1);
        assertInstanceOf(SplitJumpscareScreen.class, Host.client.screen);
        assertTrue(drew(gui("error.png")));
        assertTrue(Host.received.contains("sound: " + ModSounds.ERROR.get().m_11660_()));
        // Key 256 is Escape. The screen stays open, then closes by itself within 40 ticks.
        Host.client.keyPress(256);
        assertNotNull(Host.client.screen);
        Host.tick(40);
        assertNull(Host.client.screen);
    }

    @Test
    void escapeShowsItsTitleAndPhaseTwoItsPostEffect() {
        Host.command("donotjoinevent escape");
        Host.tick(2);
        assertTrue(drew("text ESCAPE!"));
        PostChain effect = Host.client.f_91063_.m_109149_();
        // A missing effect maps to null, so the assertion fails as a mismatch rather than with a
        // NullPointerException.
        assertEquals(new ResourceLocation("do_not_join", "shaders/post/deconverge.json"), effect == null ? null : effect.id());
        // Removing every UnknownPhase2Entity clears the post effect, while the ESCAPE! title stays
        // until its own time runs out.
        overworld().entityList().stream().filter(e -> e instanceof UnknownPhase2Entity).toList().forEach(Entity::m_146870_);
        Host.tick(2);
        assertNull(Host.client.f_91063_.m_109149_());
        Host.tick(80); // EscapePacket(80)
        assertFalse(drew("text ESCAPE!"));
    }

    @Test
    void veilwalkerShaderStartsFlickersToAnotherAndStops() {
        send(new VeilwalkerShaderPacket(VeilwalkerShaderPacket.Action.START));
        Host.tick(1);
        PostChain first = Host.client.f_91063_.m_109149_();
        assertNotNull(first);
        // Strips the path and .json from the shader id: for example, "shaders/post/sobel.json"
        // becomes "sobel", which must be one of the four names.
        assertTrue(Set.of("pencil", "sobel", "bits", "invert").contains(first.id().m_135815_().replaceAll(".*/|\\.json", "")));
        send(new VeilwalkerShaderPacket(VeilwalkerShaderPacket.Action.FLICKER));
        Host.tick(1);
        // FLICKER must load a different chain from the one START chose.
        assertNotEquals(first.id(), Host.client.f_91063_.m_109149_().id());
        send(new VeilwalkerShaderPacket(VeilwalkerShaderPacket.Action.STOP));
        Host.tick(1);
        assertNull(Host.client.f_91063_.m_109149_());
    }

    @Test
    void betaTextTogglesAndTurnsCreepyForItsTime() {
        skip(40_000);
        String normal = "text Minecraft Beta 1.9 Prerelease", creepy = "text <o> <o>";
        Host.command("betatext off");
        assertTrue(Host.received.contains("system: Beta text disabled"));
        Host.tick(1);
        assertFalse(drew(normal));
        Host.command("betatext on");
        Host.tick(1);
        assertTrue(drew(normal));
        Host.command("donotjoinevent betatext");
        Host.tick(1);
        assertTrue(drew(creepy) && !drew(normal));
        // 2400 ticks on, the creepy line has given way to the normal text again.
        skip(2400);
        assertTrue(drew(normal) && !drew(creepy));
    }

    @Test
    void wrongCoordinatesRewriteTheDebugXyzForTheirTime() {
        skip(40_000);
        // Key 292 toggles renderDebug. It is pressed here only if the overlay is off, so the XYZ
        // line is drawn, and it is pressed again at the end.
        if (!Host.client.f_91066_.renderDebug) Host.client.keyPress(292);
        Host.command("donotjoinevent wrongcoordinates");
        Host.tick(1);
        String xyz = frame().stream().filter(l -> l.startsWith("text XYZ: ")).findFirst().orElseThrow();
        assertTrue(xyz.matches("text XYZ: -?\\d+ / \\d+ / -?\\d+"), xyz);
        // substring(10) drops "text XYZ: ". For "text XYZ: 1500 / 180 / -3" with the player at
        // y64, parts[0] is 1500 and the y offset is 116, which passes.
        String[] parts = xyz.substring(10).split(" / ");
        int y = Integer.parseInt(parts[1]) - (int) Host.client.f_91074_.m_20186_();
        assertTrue(Math.abs(Integer.parseInt(parts[0])) >= 999 && y >= 50 && y < 250, xyz);
        skip(2400);
        // Real coordinates are drawn with decimals, so a "." in the XYZ line means the fake values
        // are gone.
        assertTrue(frame().stream().anyMatch(l -> l.startsWith("text XYZ: ") && l.contains(".")), "real coordinates back");
        Host.client.keyPress(292);
    }

    // Where the frame drew the hotbar.
    private static String hotbar() {
        // The blit line carries its position after "at", so comparing two such strings compares
        // where the hotbar was drawn.
        return frame().stream().filter(l -> l.startsWith("blit minecraft:textures/gui/widgets.png at ")).findFirst().orElseThrow();
    }

    // The drift follows the wall clock: off its place from the first frame, moving while it lasts, at rest after.
    @Test
    void zeroGravityHudDriftsForItsTime() throws InterruptedException {
        skip(40_000);
        String rest = hotbar();
        Host.command("donotjoinevent zerohudgravity");
        Host.tick(1);
        String first = hotbar();
        assertNotEquals(rest, first);
        // The drift follows the wall clock rather than ticks, so the test sleeps 200 ms before
        // expecting a new position.
        Thread.sleep(200);
        Host.tick(1);
        assertNotEquals(first, hotbar());
        // 3600 ticks on, the hotbar is back at its resting position.
        skip(3600);
        assertEquals(rest, hotbar());
    }

    @Test
    void unknownAdvancementToastShowsForFiveSeconds() {
        Host.command("donotjoinevent unknownadvancement");
        Host.tick(1);
        assertTrue(Host.received.contains("toast: <o> <o>"));
        assertTrue(drew("item do_not_join:hell_block") && drew("text <o> <o>"));
        // Five seconds is 100 ticks at 20 ticks a second, and one more tick goes past the end.
        Host.tick(101);
        assertFalse(drew("item do_not_join:hell_block"));
    }

    @Test
    void player79TabEntryShowsInTheHeldPlayerList() {
        // This key mapping is the one held to bring up the player list.
        KeyMapping list = Host.client.f_91066_.f_92099_;
        send(new Player79TabPacket(true));
        list.setDown(true);
        Host.tick(1);
        // The fake row follows the real one.
        assertTrue(frame().indexOf("text player79") > frame().indexOf("text " + Host.PLAYER_NAME), frame().toString());
        assertTrue(frame().indexOf("text " + Host.PLAYER_NAME) >= 0);
        list.setDown(false);
        Host.tick(1);
        assertFalse(drew("text player79"));
        // With the entry turned off, holding the list again must not draw player79.
        send(new Player79TabPacket(false));
        list.setDown(true);
        Host.tick(1);
        list.setDown(false);
        assertFalse(drew("text player79"));
    }

    @Test
    void corruptedHumanChaseShowsItsImagesWhileItIsNear() {
        // Spawns the entity 30 blocks along z. While it exists the chase images are drawn, and
        // removing it stops them.
        Entity human = spawn(ModEntities.CORRUPTED_HUMAN.get().m_20615_(overworld()), 0.5, 30.5);
        Host.tick(2);
        assertTrue(drewPart("textures/gui/corrupted_human_chase_image"));
        human.m_146870_();
        Host.tick(2);
        assertFalse(drewPart("textures/gui/corrupted_human_chase_image"));
    }

    @Test
    void dontLookJumpscareImageShowsOnceItLungesIntoView() {
        spawn(ModEntities.DONT_LOOK.get().m_20615_(overworld()), 0.5, 2.3);
        Host.tick(5);
        assertFalse(drew(gui("dontlookjumpscare.png")), "not while it stalks");
        int t = 0;
        while (!drew(gui("dontlookjumpscare.png")) && t++ < 220) Host.tick(1);
        assertTrue(t <= 220, "jumpscare image after the 200-tick stalk");
    }

    @Test
    void humanHypnosisLocksMovementInputUntilItIsGone() {
        KeyMapping forward = Host.client.f_91066_.f_92085_;
        forward.setDown(true);
        Entity human = spawn(ModEntities.HUMAN.get().m_20615_(overworld()), 0.5, 20.5); // straight ahead
        Host.tick(3);
        // While the human is present, the input's f_108567_ stays 0 despite forward being held; it
        // returns to 1 once the human is removed.
        assertEquals(0f, Host.client.f_91074_.input.f_108567_);
        human.m_146870_();
        Host.tick(2);
        assertEquals(1f, Host.client.f_91074_.input.f_108567_);
        forward.setDown(false);
    }

    @Test
    void screenClicksPlayTheCorruptedSoundOnlyInTheWindow() {
        String click = "sound: " + ModSounds.UI_CLICK_CORRUPTED.get().m_11660_();
        // The window opens 48000 ticks after the last one opened (static across boots, maybe far on): step to it.
        for (int i = 0; i < 40 && !UICorruptionEvent.isCorrupted(); i++) {
            // The time steps through 48000, 96000, 192000 and so on, doubling up to 40 times until
            // the window opens, since when it last opened is not known.
            overworld().setGameTime(48_000L << i);
            Host.tick(1);
        }
        // A title screen is opened so the click lands on a screen.
        Host.client.m_91152_(new TitleScreen(false, new LogoRenderer()));
        Host.client.mouseClick(10, 10, 0);
        assertTrue(Host.received.contains(click));
        // ... and closes 200 ticks after it opened.
        for (int i = 0; i < 300 && UICorruptionEvent.isCorrupted(); i++) {
            // Jumps 200 ticks at a time, up to 300 times, until the window has closed.
            overworld().setGameTime(overworld().m_46467_() + 200);
            Host.tick(1);
        }
        // Cleared so that only sounds from the second click are counted.
        Host.received.clear();
        Host.client.mouseClick(10, 10, 0);
        assertFalse(Host.received.contains(click));
    }

    @Test
    void particlesArriveAsTheirOwnKind() {
        List<Particle> all = Host.client.f_91061_.particles;
        int before = all.size();
        for (var type : List.of(ModParticles.BLACK_DRIP, ModParticles.BINARY, ModParticles.ZERO_PARTICLE, ModParticles.ZERO_PARTICLE_2, ModParticles.GLITCH))
            overworld().m_8767_(type.get(), 0.5, 66, 0.5, 0, 0.1, 0, 0, 1);
        // New particles are appended in sending order, so the sublist past the old size matches
        // one class per type; both zero types give ZeroParticle.
        assertEquals(List.of(BlackDripParticle.class, BinaryParticle.class, ZeroParticle.class, ZeroParticle.class, GlitchParticle.class),
                all.subList(before, all.size()).stream().map(Object::getClass).toList());
    }

    @Test
    void registeredSkiesDrawInTheirDimensions() {
        Map<ResourceKey<Level>, String> skies = Map.of(ModDimensions.BINARY, "binarysky", ModDimensions.PARADISE, "paradise_sky",
                ModDimensions.MINECRAFT_2009, "old_sky");
        skies.forEach((key, sky) -> {
            // Moves the player to y100 in each dimension. Each one must turn on customSky and bind
            // its own sky texture as shader texture 0.
            Host.player.m_8999_(level(key), 0.5, 100, 0.5, 0f, 0f);
            Host.tick(1);
            assertTrue(Host.client.levelRenderer.customSky, sky);
            assertTrue(RenderSystem.shaderTextures[0].m_135815_().startsWith("textures/environment/" + sky), sky);
        });
        Host.player.m_8999_(overworld(), 0.5, 64, 0.5, 0f, 0f);
        Host.tick(1);
        // Back in the overworld, customSky must be off.
        assertFalse(Host.client.levelRenderer.customSky);
    }

    @Test
    void missingSkinAppliesToTheLocalPlayerForItsTime() {
        skip(40_000);
        Host.received.clear();
        Host.command("donotjoinevent missingskin");
        Host.tick(2);
        assertTrue(Host.received.contains("chat: <player79> check your skin."), Host.received.toString());
        // AbstractClientPlayerMixin (listed under "client", not woven here) returns MISSING_SKIN from m_108560_ exactly when this holds.
        assertTrue(MissingSkinPlayerRenderer.shouldUseMissingSkin(Host.client.f_91074_));
        // 600 ticks later the missing skin no longer applies.
        skip(600);
        assertFalse(MissingSkinPlayerRenderer.shouldUseMissingSkin(Host.client.f_91074_));
    }
}

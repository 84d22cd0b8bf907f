// Stand-in for Minecraft (not served here): the client: local player and level mirrored from the host's server player, HUD, screen, sounds, toasts, particles, crosshair pick, tick and frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.util.ArrayDeque;
import java.util.List;
import java.util.Optional;
import java.util.Queue;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import standin.Host;

public class Minecraft {
    private static final double ENTITY_REACH = 3.0, BLOCK_REACH = 4.5;
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final Gui f_91065_ = new Gui(this);
    public final GameRenderer f_91063_ = new GameRenderer(this);
    public final LevelRenderer levelRenderer = new LevelRenderer(this);
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public Entity f_91076_;
    public HitResult hitResult;
    public Screen screen;
    private GuiGraphics frame;
    public double mouseX, mouseY;
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final ToastComponent toasts = new ToastComponent(this);
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private ClientPacketListener connection;
    private ServerPlayer joined;

    // The client; it follows the host's current server player (joins its world, or leaves when there is none).
    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        if (instance.joined != Host.player) instance.join(Host.player);
        return instance;
    }

    private void join(ServerPlayer player) {
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        joined = player;
        f_91074_ = null;
        f_91073_ = null;
        f_91076_ = null;
        hitResult = null;
        connection = null;
        screen = null;
        f_91063_.m_109086_();
        f_91061_.particles.clear();
        soundManager.m_120405_();
        if (player == null) return;
        connection = new ClientPacketListener();
        connection.addPlayer(new PlayerInfo(player.m_20148_(), player.m_36316_().getName()));
        followPlayer();
    }

    // Keeps the client level on the server player's level and the local player in step with the server player; the
    // local player keeps its own rotation, which only a teleport from the server changes.
    private void followPlayer() {
        ServerLevel level = joined.m_284548_();
        if (f_91073_ == null || f_91073_.serverLevel() != level) {
            f_91073_ = new ClientLevel(level);
            f_91074_ = new LocalPlayer(f_91073_, joined);
            f_91073_.addEntity(f_91074_);
        }
        float yRot = f_91074_.m_146908_(), xRot = f_91074_.m_146909_();
        ClientLevel.sync(joined, f_91074_);
        f_91074_.m_146922_(yRot);
        f_91074_.m_146926_(xRot);
        f_91074_.f_19859_ = yRot;
        f_91074_.f_19860_ = xRot;
        f_91073_.syncCopies(f_91074_);
    }

    public Window m_91268_() { return window; }

    public SoundManager m_91106_() { return soundManager; }

    public ToastComponent m_91300_() { return toasts; }

    public BlockRenderDispatcher m_91289_() { return blockRenderer; }

    public ClientPacketListener m_91403_() { return connection; }

    public void execute(Runnable task) { tasks.add(task); }

    public void m_91152_(Screen next) {
        if (screen != null) screen.m_7861_();
        screen = next;
        if (next != null) next.init(this, window.m_85445_(), window.m_85446_());
    }

    // Client tick: START, entity ticks, then the mirror from the server, input, pick, particles, screen, HUD, toasts, sounds, END.
    public void runTick() {
        if (joined != Host.player) join(Host.player);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        while (!tasks.isEmpty()) tasks.poll().run();
        if (f_91073_ != null) f_91073_.tickEntities();
        if (joined != null && !joined.m_213877_()) followPlayer();
        if (f_91074_ != null) {
            f_91074_.readInput();
            pick();
        }
        f_91061_.tick();
        if (screen != null) screen.m_86600_();
        f_91065_.tick();
        toasts.tick();
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public List<String> lastFrame() { return frame == null ? List.of() : frame.drawn; }

    // One frame: the world (camera events, entities, hand), the HUD overlays, the screen, then toasts; what it drew is kept for lastFrame().
    public void renderFrame() {
        GuiGraphics g = new GuiGraphics(window.m_85445_(), window.m_85446_());
        if (f_91073_ != null && f_91074_ != null) {
            f_91063_.renderLevel(1.0F);
            f_91065_.render(g, 1.0F);
        }
        if (screen != null) screen.m_88315_(g, (int) mouseX, (int) mouseY, 1.0F);
        toasts.render(g);
        frame = g;
    }

    // The entity (within 3 blocks) or block (within 4.5) the player's eyes look at.
    private void pick() {
        Vec3 eye = f_91074_.m_146892_(), look = f_91074_.m_20252_(1.0F);
        BlockHitResult block = f_91073_.m_45547_(new ClipContext(eye, eye.m_82549_(look.m_82490_(BLOCK_REACH)),
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, f_91074_));
        double best = block.m_6662_() == HitResult.Type.MISS ? BLOCK_REACH * BLOCK_REACH : eye.m_82557_(block.m_82450_());
        Vec3 end = eye.m_82549_(look.m_82490_(ENTITY_REACH));
        Entity target = null;
        Vec3 at = null;
        for (Entity e : f_91073_.entityList()) {
            if (e == f_91074_ || e.m_213877_()) continue;
            AABB box = e.m_20191_();
            Optional<Vec3> hit = box.m_82371_(eye, end);
            if (hit.isEmpty() && box.m_82390_(eye)) hit = Optional.of(eye);
            if (hit.isPresent() && eye.m_82557_(hit.get()) < best) {
                best = eye.m_82557_(hit.get());
                target = e;
                at = hit.get();
            }
        }
        f_91076_ = target;
        hitResult = target != null ? new EntityHitResult(target, at) : block;
    }

    // A vanilla packet the server sent to this player.
    public void handlePacket(Packet<?> packet) {
        if (packet instanceof ClientboundSetTitleTextPacket p) f_91065_.receive("title", p.text());
        else if (packet instanceof ClientboundSetTitlesAnimationPacket p) f_91065_.setTitleTimes(p.fadeIn(), p.stay(), p.fadeOut());
        else if (packet instanceof ClientboundStopSoundPacket p) soundManager.stop(p.name(), p.source());
        else if (!(packet instanceof ClientboundBlockEntityDataPacket))
            throw new IllegalArgumentException("client has no handler for " + packet.getClass().getSimpleName());
    }

    // Host input: a mouse click goes through ScreenEvent.MouseButtonPressed.Pre to the open screen.
    public boolean mouseClick(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        if (screen == null || MinecraftForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre())) return false;
        return screen.m_6375_(x, y, button);
    }

    // Host input: a key press goes to the open screen; with no screen, F3 (292) toggles the debug text.
    public boolean keyPress(int key) {
        if (screen != null) return screen.m_7933_(key, 0, 0);
        if (key == 292) f_91066_.renderDebug = !f_91066_.renderDebug;
        return key == 292;
    }

    // Host input: typed text goes to the open screen one character at a time.
    public void type(String text) {
        if (screen != null) for (char c : text.toCharArray()) screen.m_5534_(c, 0);
    }
}

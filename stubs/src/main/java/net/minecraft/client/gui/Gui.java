// Stand-in for Minecraft (not served here): the HUD: chat, action bar, title/subtitle (kept, timed, sent to the host) and the overlays of a frame.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import standin.Host;

public class Gui {
    private static final ResourceLocation WIDGETS = new ResourceLocation("minecraft", "textures/gui/widgets.png");
    private static final ResourceLocation ICONS = new ResourceLocation("minecraft", "textures/gui/icons.png");

    private final Minecraft minecraft;
    private final ChatComponent chat = new ChatComponent();
    private final DebugScreenOverlay debugOverlay;
    public Component actionBar, title, subtitle;
    private int actionBarTime, titleTime, fadeIn = 10, stay = 70, fadeOut = 20;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.debugOverlay = new DebugScreenOverlay(minecraft);
    }

    public ChatComponent m_93076_() { return chat; }

    public void receive(String kind, Component text) {
        switch (kind) {
            case "chat", "system" -> chat.add(kind, text);
            case "actionbar" -> {
                actionBar = text;
                actionBarTime = 60;
                Host.received.add(kind + ": " + text.getString());
            }
            case "title" -> {
                title = text;
                titleTime = fadeIn + stay + fadeOut;
                Host.received.add(kind + ": " + text.getString());
            }
            case "subtitle" -> {
                subtitle = text;
                Host.received.add(kind + ": " + text.getString());
            }
            default -> throw new IllegalArgumentException("unknown message kind " + kind);
        }
    }

    public void setTitleTimes(int fadeIn, int stay, int fadeOut) {
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    public int titleTime() { return titleTime; }

    public void tick() {
        chat.tick();
        if (actionBarTime > 0) actionBarTime--;
        if (titleTime > 0 && --titleTime == 0) {
            title = null;
            subtitle = null;
        }
    }

    public void render(GuiGraphics g, float partialTick) {
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(g, overlay.type()))) continue;
            g.drawn.add("overlay " + overlay.id());
            draw(overlay, g, partialTick);
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(g, overlay.type()));
        }
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(g));
    }

    private void draw(VanillaGuiOverlay overlay, GuiGraphics g, float partialTick) {
        int w = g.m_280182_(), h = g.m_280206_();
        switch (overlay) {
            case CROSSHAIR -> g.m_280218_(ICONS, w / 2 - 7, h / 2 - 7, 0, 0, 15, 15);
            case HOTBAR -> renderHotbar(partialTick, g);
            case PLAYER_HEALTH -> renderPlayerHealth(g);
            // Armour, food, air, experience and jump bar all draw the same single strip and read
            // nothing from the player, while the real HUD draws separate icons for each from the
            // player's state.
            case ARMOR_LEVEL, FOOD_LEVEL, AIR_LEVEL, EXPERIENCE_BAR, JUMP_BAR -> g.m_280218_(ICONS, w / 2 - 91, h - 32, 0, 64, 182, 5);
            case RECORD_OVERLAY -> {
                if (actionBarTime > 0 && actionBar != null)
                    g.m_280614_(minecraft.f_91062_, actionBar, w / 2 - minecraft.f_91062_.m_92895_(actionBar.getString()) / 2, h - 68, 0xFFFFFF, true);
            }
            // The title stays fully opaque for its whole time and the subtitle is drawn unscaled,
            // while the real HUD fades both in and out by the title times and draws the subtitle
            // at twice size.
            case TITLE_TEXT -> {
                if (titleTime <= 0 || title == null) return;
                g.m_280168_().m_85836_();
                g.m_280168_().m_252880_(w / 2f, h / 2f, 0);
                g.m_280168_().m_85841_(4f, 4f, 4f);
                g.m_280614_(minecraft.f_91062_, title, -minecraft.f_91062_.m_92895_(title.getString()) / 2, -10, 0xFFFFFF, true);
                g.m_280168_().m_85849_();
                if (subtitle != null)
                    g.m_280614_(minecraft.f_91062_, subtitle, w / 2 - minecraft.f_91062_.m_92895_(subtitle.getString()) / 2, h / 2 + 10, 0xFFFFFF, true);
            }
            case CHAT_PANEL -> {
                int y = h - 48;
                var lines = chat.recent();
                for (int i = lines.size() - 1; i >= 0; i--, y -= 9) g.m_280614_(minecraft.f_91062_, lines.get(i).text(), 4, y, 0xFFFFFF, true);
            }
            case PLAYER_LIST -> {
                if (!minecraft.f_91066_.f_92099_.m_90857_() || minecraft.m_91403_() == null) return;
                int y = 10;
                for (PlayerInfo info : minecraft.m_91403_().m_105142_()) {
                    g.m_280509_(w / 2 - 40, y, w / 2 + 40, y + 8, 0x80000000);
                    g.m_280488_(minecraft.f_91062_, info.name(), w / 2 - 39, y, 0xFFFFFFFF);
                    y += 9;
                }
            }
            case DEBUG_TEXT -> {
                if (minecraft.f_91066_.renderDebug) debugOverlay.render(g);
            }
        }
    }

    /**
     * Only the bar background is drawn, without the selected-slot frame or item icons the real
     * hotbar shows.
     */
    private void renderHotbar(float partialTick, GuiGraphics g) {
        g.m_280218_(WIDGETS, g.m_280182_() / 2 - 91, g.m_280206_() - 22, 0, 0, 182, 22);
    }

    private void renderPlayerHealth(GuiGraphics g) {
        g.m_280218_(ICONS, g.m_280182_() / 2 - 91, g.m_280206_() - 39, 16, 0, 81, 9);
    }
}

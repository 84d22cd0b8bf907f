/*
 * Draws a desktop screen for ComputerMenu: the 1600×900 background is scaled into the largest
 * centred 16:9 rectangle that fits the window, with a cmd icon, an internet icon and a custom
 * cursor on top. Positions are written in texture pixels and mapped through screenX, screenY,
 * scaledWidth and scaledHeight, which all read the bounds set by calculateGuiBounds. Clicking the
 * cmd icon shows a password box and Enter button, and submit sends a ComputerPasswordPacket built
 * from the box to the server; clicking the internet icon shows a fixed browser window. The cmdOpen
 * and internetOpen flags decide what is drawn, which clicks count and what Escape closes.
 */
package com.example.donotjoin.client.gui;

import com.example.donotjoin.menu.ComputerMenu;
import com.example.donotjoin.network.ComputerPasswordPacket;
import com.example.donotjoin.network.ModNetwork;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.lwjgl.glfw.GLFW;

public class ComputerScreen extends AbstractContainerScreen<ComputerMenu> {

    private static final ResourceLocation GUI = new ResourceLocation("do_not_join", "textures/gui/computer.png");
    private static final ResourceLocation CURSOR_TEXTURE = new ResourceLocation("do_not_join", "textures/gui/cursor.png");
    private static final ResourceLocation CMD_ICON = new ResourceLocation("do_not_join", "textures/gui/cmd_icon.png");
            private static final ResourceLocation INTERNET_ICON = new ResourceLocation("do_not_join", "textures/gui/internet_icon.png");
            /**
             * Side of the internet icon in texture pixels, used both for drawing it and for its
             * click box, so the two keep the same size.
             */
            private static final int INTERNET_ICON_SIZE = 64;
            /**
             * True while the browser window is drawn; while set, the internet icon is neither
             * drawn nor clickable.
             */
            private boolean internetOpen = false;

            /**
             * Size of the background texture; every texture-pixel coordinate in this class (icons,
             * box, button, window) is measured on this grid, and the 16:9 ratio of these two
             * numbers fixes the shape of the drawn area.
             */
            private static final int TEXTURE_WIDTH = 1600;
            private static final int TEXTURE_HEIGHT = 900;
            private static final int CMD_ICON_SIZE = 64;

    /**
     * True while the password box and Enter button are active; openCmd and closeCmd return early
     * when it already has their target value, so repeated calls change nothing.
     */
    private boolean cmdOpen = false;

    private EditBox password;
    private Button enterButton;

    /**
     * Screen-space rectangle of the scaled background, recomputed on each m_7856_ call; every
     * mapped position is derived from it.
     */
    private int guiX, guiY, guiWidth, guiHeight;

    public ComputerScreen(ComputerMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);

        // supprimer le panneau rouge
        this.f_97726_ = 0;
        this.f_97727_ = 0;
        this.f_97728_ = Integer.MAX_VALUE;
        this.f_97729_ = Integer.MAX_VALUE;
        this.f_97730_ = Integer.MAX_VALUE;
        this.f_97731_ = Integer.MAX_VALUE;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Bounds must be computed before createCmdWidgets, because the widget positions are
        // converted with screenX and screenY from them.
        calculateGuiBounds();
        // The system cursor is hidden while the screen is open, because render draws its own
        // cursor texture; removing the screen, however it goes, restores it.
        GLFW.glfwSetInputMode(f_96541_.m_91268_().m_85439_(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_HIDDEN);

        createCmdWidgets();
        // A resize builds the widgets again, hidden, so an open cmd box is shown again on them.
        if (cmdOpen) {
            // The flag is cleared first because openCmd returns early while cmdOpen is already
            // true.
            cmdOpen = false;
            openCmd();
        }
    }

    /**
     * Fits the 16:9 texture into the window, e.g. a 1920×1200 window (ratio 1.6) takes the else
     * branch: guiWidth 1920, guiHeight round(1920 / 1.778) = 1080, guiX 0, guiY (1200 − 1080) / 2
     * = 60.
     */
    private void calculateGuiBounds() {
        double aspectRatio = (double) TEXTURE_WIDTH / TEXTURE_HEIGHT; // 16:9
        double screenRatio = (double) f_96543_ / f_96544_;

        // A window wider than 16:9 is limited by its height and centred horizontally, e.g.
        // 2560×1080 gives guiWidth 1920 and guiX 320; a narrower or equal one is limited by its
        // width and centred vertically.
        if (screenRatio > aspectRatio) {
            guiHeight = f_96544_;
            guiWidth = (int) Math.round(guiHeight * aspectRatio);
        } else {
            guiWidth = f_96543_;
            guiHeight = (int) Math.round(guiWidth / aspectRatio);
        }

        guiX = (f_96543_ - guiWidth) / 2;
        guiY = (f_96544_ - guiHeight) / 2;
    }

    /**
     * Maps a texture x to the screen, e.g. guiX 10 and guiWidth 800 (scale 0.5) give screenX(550)
     * = 10 + 275 = 285.
     */
    private int screenX(int originalPx) {
        return guiX + (int) Math.round(originalPx * (guiWidth / (double) TEXTURE_WIDTH));
    }

    private int screenY(int originalPx) {
        return guiY + (int) Math.round(originalPx * (guiHeight / (double) TEXTURE_HEIGHT));
    }

    private int scaledWidth(int originalPx) {
        // The floor of 1 keeps a very small window from rounding an icon or widget to zero size;
        // screenX and screenY have no floor because zero is a valid position.
        return Math.max(1, (int) Math.round(originalPx * (guiWidth / (double) TEXTURE_WIDTH)));
    }

    private int scaledHeight(int originalPx) {
        return Math.max(1, (int) Math.round(originalPx * (guiHeight / (double) TEXTURE_HEIGHT)));
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes the cmd box first, then the browser, and only then reaches super; with
        // both open it takes three presses to get through to super.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (cmdOpen) {
                closeCmd();
                return true;
            }
            if (internetOpen) {
                closeInternet();
                return true;
            }
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        // The focused password box keeps every other key, so a letter bound to the inventory key
        // is typed into it rather than closing the screen.
        if (password.m_7933_(keyCode, scanCode, modifiers) || password.m_94204_()) return true;
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void closeCmd() {
        if (!cmdOpen) return;
        cmdOpen = false;
        password.m_94144_("");
        password.m_93692_(false);
        password.m_94186_(false);
        password.f_93624_ = false;
        enterButton.f_93624_ = false;
        enterButton.f_93623_ = false;
        m_7522_(null);
    }

    private void createCmdWidgets() {
        // position exacte dans la texture (px)
        int boxX = 550;
        int boxY = 400;
        int boxW = 500;
        int boxH = 40;

        int sx = screenX(boxX);
        int sy = screenY(boxY);
        int w = scaledWidth(boxW);
        // The height never drops below 18, e.g. at scale 0.4 scaledHeight(40) is 16 and the box
        // still gets 18.
        int h = Math.max(18, scaledHeight(boxH));

        this.password = new EditBox(this.f_96547_, sx, sy, w, h, Component.m_237119_());
        this.password.m_94182_(true);
        this.password.m_94202_(0xFFFFFF);
        this.password.m_94205_(0xFFFFFF);
        this.password.m_94199_(32);
        this.password.f_93624_ = false;
        this.password.m_94186_(false);
        this.m_142416_(this.password);

        // bouton Enter juste en dessous (on positionne en texture px puis on upscale)
        int btnWpx = 180;
        int btnHpx = 50;
        int btnX = 710;
        int btnY = 470;

        // Minimums of 70×20 keep the button usable on small windows, e.g. at scale 0.4 the width
        // is round(72) = 72 and the height is 20.
        int bw = Math.max(70, scaledWidth(btnWpx));
        int bh = Math.max(20, scaledHeight(btnHpx));
        int bx = screenX(btnX);
        int by = screenY(btnY);

        // The press handler goes through submit, which returns early unless cmdOpen is true.
        this.enterButton = Button.m_253074_(Component.m_237113_("Enter"), b -> submit())
                .m_252987_(bx, by, bw, bh)
                .m_253136_();

        this.enterButton.f_93624_ = false;
        this.enterButton.f_93623_ = false;
        this.m_142416_(this.enterButton);
    }

    /**
     * Sets to true exactly the flags that createCmdWidgets and closeCmd set to false.
     */
    private void openCmd() {
        if (cmdOpen) return;
        cmdOpen = true;
        password.f_93624_ = true;
        password.m_94186_(true);
        password.m_93692_(true);
        enterButton.f_93624_ = true;
        enterButton.f_93623_ = true;
        m_264313_(password);
    }

    private void submit() {
        if (!cmdOpen) return;
        // One packet is sent per press, with no check on the value before sending.
        ModNetwork.CHANNEL.sendToServer(new ComputerPasswordPacket(password.m_94155_()));
        password.m_94144_("");
    }

    @Override
    public void m_7861_() {
        GLFW.glfwSetInputMode(f_96541_.m_91268_().m_85439_(), GLFW.GLFW_CURSOR, GLFW.GLFW_CURSOR_NORMAL);
        super.m_7861_();
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {

        // Internet icon click box at texture (160,60), 64×64; e.g. at scale 0.5 it covers guiX+80
        // to guiX+112 across, with half-open bounds so the right and bottom edges are outside.
        int iconX = screenX(160);
        int iconY = screenY(60);
        int iconW = scaledWidth(INTERNET_ICON_SIZE);
        int iconH = scaledHeight(INTERNET_ICON_SIZE);

        // Accepted only while both flags are false, the same condition under which m_7286_ draws
        // this icon, so an icon that is not drawn cannot be clicked.
        if (!cmdOpen && !internetOpen && button == 0) {
            if (mouseX >= iconX && mouseX < iconX + iconW && mouseY >= iconY && mouseY < iconY + iconH) {
                openInternet();
                return true;
            }
        }

        // coordonnées de l'icône (en texture px)
        int ix = 60;
        int iy = 60;
        int iw = CMD_ICON_SIZE;
        int ih = CMD_ICON_SIZE;

        int iconScreenX = screenX(ix);
        int iconScreenY = screenY(iy);
        int iconScreenW = scaledWidth(iw);
        int iconScreenH = scaledHeight(ih);

        // This check does not look at internetOpen, so the cmd icon can be clicked with the
        // browser open and both flags end up true.
        if (!cmdOpen && button == 0) {
            if (mouseX >= iconScreenX && mouseX < iconScreenX + iconScreenW &&
                    mouseY >= iconScreenY && mouseY < iconScreenY + iconScreenH) {
                openCmd();
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.enableBlend();

        // dessin du fond upscalé
        RenderSystem.setShaderTexture(0, GUI);
        // The whole 1600×900 texture region is stretched into the guiWidth × guiHeight rectangle,
        // so it scales with the same ratio as every mapped position.
        g.m_280411_(GUI, guiX, guiY, guiWidth, guiHeight, 0.0F, 0.0F, TEXTURE_WIDTH, TEXTURE_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);

        // icône CMD
        if (!cmdOpen) {
            // Same texture position and size as the click box in m_6375_; the icon is drawn
            // whenever cmdOpen is false, matching when that click is accepted.
            int iconX = screenX(60);
            int iconY = screenY(60);
            int iconW = scaledWidth(CMD_ICON_SIZE);
            int iconH = scaledHeight(CMD_ICON_SIZE);

            g.m_280411_(CMD_ICON, iconX, iconY, iconW, iconH, 0.0F, 0.0F, CMD_ICON_SIZE, CMD_ICON_SIZE, CMD_ICON_SIZE, CMD_ICON_SIZE);
            g.m_280137_(f_96547_, " ", iconX + iconW / 2, iconY + iconH + 4, 0xFFFFFF);

            if (!cmdOpen && !internetOpen) {
                // Texture x 160 places this icon 36 texture pixels to the right of the 64-wide cmd
                // icon that starts at x 60, so the two click boxes never overlap.
                int iconX2 = screenX(160); // déplacée plus à droite
                int iconY2 = screenY(60);
                int iconW2 = scaledWidth(INTERNET_ICON_SIZE);
                int iconH2 = scaledHeight(INTERNET_ICON_SIZE);

                g.m_280411_(INTERNET_ICON, iconX2, iconY2, iconW2, iconH2, 0.0F, 0.0F, INTERNET_ICON_SIZE, INTERNET_ICON_SIZE, INTERNET_ICON_SIZE, INTERNET_ICON_SIZE);
                g.m_280137_(f_96547_, " ", iconX2 + iconW2 / 2, iconY2 + iconH2 + 4, 0xFFFFFF);
            }
        }

        RenderSystem.disableBlend();
    }

    private void openInternet() {
        if (internetOpen) return;
        internetOpen = true;
    }

    private void closeInternet() {
        if (!internetOpen) return;
        internetOpen = false;
    }

    // supprime le titre classique
    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        // Drawn after the superclass pass, so the prompt text, browser window and cursor all land
        // on top of it.
        super.m_88315_(g, mouseX, mouseY, partialTicks);

        // texte sous la zone du cmd
        if (cmdOpen) {
            // The prompt sits at texture y 370, 30 texture pixels above the top of the password
            // box at y 400.
            int textX = screenX(550);
            int textY = screenY(370);
            g.m_280056_(f_96547_, "C:\\> cmd", textX, textY, 0x00FF00, false);
        }

        // fenêtre Internet Browser
        if (internetOpen) {
            // The browser window spans texture pixels (200,100) to (1400,800) and is drawn before
            // the cursor so it covers everything but the pointer.
            int winX = screenX(200);
            int winY = screenY(100);
            int winW = scaledWidth(1200);
            int winH = scaledHeight(700);

            // panneau principal (gris clair)
            g.m_280509_(winX, winY, winX + winW, winY + winH, 0xFFEEEEEE);

            // barre de titre (gris foncé)
            g.m_280509_(winX, winY, winX + winW, winY + scaledHeight(70), 0xFFAAAAAA);

            // texte titre
            g.m_280056_(f_96547_, "Internet Browser", winX + scaledWidth(25), winY + scaledHeight(25), 0x000000, false);

            // message au milieu
            String noConnection = "No Internet Connection";

            // The message is placed at a fixed offset of (500,340) inside the window, which is
            // texture (700,440), not centred on its measured width.
            g.m_280056_(f_96547_, noConnection, winX + scaledWidth(500), winY + scaledHeight(340), 0x555555, false);
        }

        // dessin du curseur custom (texture 1:1)
        int curSize = 32;
        g.m_280163_(CURSOR_TEXTURE, mouseX, mouseY, 0.0F, 0.0F, curSize, curSize, curSize, curSize);

        // tooltip éventuel
        m_280072_(g, mouseX, mouseY);

    }
}

// Stand-in for Minecraft (not served here): draws nothing; records each frame's blits (a sized one with where the pose puts it), strings, fills and items in `drawn`.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Vector3f;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final int width, height;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public PoseStack m_280168_() { return pose; }
    public int m_280182_() { return width; }
    public int m_280206_() { return height; }

    public void m_280218_(ResourceLocation tex, int x, int y, int u, int v, int w, int h) {
        Vector3f at = pose.m_85850_().m_252922_().transformPosition(x, y, 0, new Vector3f());
        drawn.add("blit " + tex + " at " + at.x + " " + at.y);
    }

    /**
     * This blit and the next one log only the texture, not where it lands, so their positions
     * cannot be checked in `drawn`.
     */
    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        drawn.add("blit " + tex);
    }

    public void m_280411_(ResourceLocation tex, int x, int y, int w, int h, float u, float v, int uW, int vH, int texW, int texH) {
        drawn.add("blit " + tex);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + String.format("#%08x", color));
    }

    /**
     * Text is logged without its position or colour, so neither can be checked in `drawn`.
     */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + text);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, true); }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add("item " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }
}

// Stand-in for Minecraft (not served here): the F3 text (version, XYZ, block, facing, dimension), editable through DebugText.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class DebugScreenOverlay {
    private final Minecraft minecraft;

    public DebugScreenOverlay(Minecraft minecraft) { this.minecraft = minecraft; }

    protected List<String> getGameInformation() {
        List<String> lines = new ArrayList<>();
        lines.add("Minecraft 1.20.1 (stand-in)");
        LocalPlayer p = minecraft.f_91074_;
        if (p != null) {
            lines.add(String.format(Locale.ROOT, "XYZ: %.3f / %.5f / %.3f", p.m_20185_(), p.m_20186_(), p.m_20189_()));
            lines.add(String.format(Locale.ROOT, "Block: %d %d %d", p.m_146903_(), p.m_146904_(), p.m_146907_()));
            lines.add("Facing: " + p.m_6350_());
        }
        if (minecraft.f_91073_ != null) lines.add("Dimension: " + minecraft.f_91073_.m_46472_().m_135782_());
        return lines;
    }

    /**
     * Only a few left-side lines are built, with no right-hand column and no background behind
     * each line, while the real F3 screen has both and many more lines.
     */
    public void render(GuiGraphics g) {
        List<String> left = getGameInformation();
        MinecraftForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent.DebugText(left));
        int y = 2;
        for (String line : left) {
            if (line != null && !line.isEmpty()) g.m_280056_(minecraft.f_91062_, line, 2, y, 0xE0E0E0, false);
            y += 9;
        }
    }
}

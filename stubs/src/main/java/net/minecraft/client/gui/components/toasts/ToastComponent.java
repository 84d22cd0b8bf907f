// Stand-in for Minecraft (not served here): queued toasts (5 at a time) timed in client ticks; "toast: <text>" goes to the host.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import standin.Host;

public class ToastComponent {
    private final Minecraft minecraft;
    private final List<Toast> queued = new ArrayList<>();
    private final Map<Toast, Long> visible = new LinkedHashMap<>();
    private long ticks;

    public ToastComponent(Minecraft minecraft) { this.minecraft = minecraft; }

    public Minecraft m_94929_() { return minecraft; }

    /**
     * The toast is rendered once into a probe at add time to capture its text for the host, which
     * the real component does not do.
     */
    public void m_94922_(Toast toast) {
        queued.add(toast);
        GuiGraphics probe = new GuiGraphics(160, 32);
        toast.m_7172_(probe, this, 0);
        List<String> texts = new ArrayList<>();
        for (String d : probe.drawn) if (d.startsWith("text ") && !d.substring(5).isBlank()) texts.add(d.substring(5));
        Host.received.add("toast: " + String.join(" / ", texts));
    }

    public List<Toast> visible() { return new ArrayList<>(visible.keySet()); }

    public void tick() {
        ticks++;
        while (visible.size() < 5 && !queued.isEmpty()) visible.put(queued.remove(0), ticks);
    }

    public void render(GuiGraphics g) {
        int y = 0;
        for (Map.Entry<Toast, Long> e : new ArrayList<>(visible.entrySet())) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(g.m_280182_() - 160, y, 800);
            // A toast's time is client ticks times 50 ms rather than wall-clock time, and toasts
            // do not slide in or out.
            Toast.Visibility v = e.getKey().m_7172_(g, this, (ticks - e.getValue()) * 50L);
            g.m_280168_().m_85849_();
            if (v == Toast.Visibility.HIDE) visible.remove(e.getKey());
            y += 32;
        }
    }
}

// Stand-in for Minecraft (not served here): the chat log (last 100 chat and system lines), each line also sent to the host as "kind: text".
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import standin.Host;

public class ChatComponent {
    public record Line(String kind, Component text, long addedTick) {}

    private final List<Line> lines = new ArrayList<>();
    long ticks;

    public void m_93785_(Component text) { add("chat", text); }

    public void add(String kind, Component text) {
        lines.add(new Line(kind, text, ticks));
        if (lines.size() > 100) lines.remove(0);
        Host.received.add(kind + ": " + text.getString());
    }

    public List<Line> lines() { return lines; }

    public void tick() { ticks++; }

    public List<Line> recent() {
        List<Line> out = new ArrayList<>();
        for (Line l : lines) if (ticks - l.addedTick() < 200) out.add(l);
        return out.size() > 10 ? out.subList(out.size() - 10, out.size()) : out;
    }
}

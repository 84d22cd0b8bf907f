// Stand-in for Forge (not served here): lets handlers edit HUD text before it is drawn (F3 debug lines).
package net.minecraftforge.client.event;

import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public abstract class CustomizeGuiOverlayEvent extends Event {
    public static class DebugText extends CustomizeGuiOverlayEvent {
        private final List<String> left;

        public DebugText(List<String> left) { this.left = left; }

        public List<String> getLeft() { return left; }
    }
}

// Stand-in for Minecraft (not served here): the server's boolean game rules (keepInventory, doDaylightCycle) by key.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    public static final Key<BooleanValue> f_46133_ = new Key<>("keepInventory", false);
    public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", true);

    private final Map<Key<?>, BooleanValue> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends BooleanValue> T m_46170_(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> new BooleanValue(k.initial));
    }

    public boolean m_46207_(Key<BooleanValue> key) { return m_46170_(key).m_46223_(); }

    public static final class Key<T> {
        private final String id;
        private final boolean initial;

        Key(String id, boolean initial) {
            this.id = id;
            this.initial = initial;
        }
    }

    public static class BooleanValue {
        private boolean value;

        BooleanValue(boolean value) { this.value = value; }

        public boolean m_46223_() { return value; }

        /**
         * The server is ignored and no change callback runs, unlike Minecraft.
         */
        public void m_46246_(boolean value, MinecraftServer server) { this.value = value; }
    }
}

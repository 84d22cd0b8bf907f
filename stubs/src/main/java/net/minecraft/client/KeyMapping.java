// Stand-in for Minecraft (not served here): a named key binding with its default key, matched against a pressed key; every mapping by name, the registered ones; the host sets a key down or up.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    private final String name, category;
    private final InputConstants.Type type;
    private final int key;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.type = type;
        this.key = key;
        this.category = category;
        ALL.put(name, this);
    }

    public static KeyMapping byName(String name) { return ALL.get(name); }

    public String name() { return name; }

    public boolean m_90857_() { return down; }

    public boolean m_90832_(int keysym, int scancode) { return type == InputConstants.Type.KEYSYM && keysym == key; }

    public void setDown(boolean down) { this.down = down; }
}

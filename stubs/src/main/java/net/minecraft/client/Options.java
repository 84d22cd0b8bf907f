// Stand-in for Minecraft (not served here): game options (view bobbing, field of view, F3 shown, forward, inventory and player-list keys).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    private final OptionInstance<Boolean> bobView = new OptionInstance<>(true);
    /**
     * A plain int here, where Minecraft keeps field of view in an OptionInstance.
     */
    public int fov = 70;
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", InputConstants.Type.KEYSYM, 87, "key.categories.movement");
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", InputConstants.Type.KEYSYM, 69, "key.categories.inventory");
    public final KeyMapping f_92099_ = new KeyMapping("key.playerlist", InputConstants.Type.KEYSYM, 258, "key.categories.multiplayer");
    public boolean renderDebug;

    public OptionInstance<Boolean> m_231830_() { return bobView; }
}

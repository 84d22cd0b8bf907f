// Stand-in for Minecraft (not served here): a tab-list entry: player id, name and skin.
package net.minecraft.client.multiplayer;

import java.util.UUID;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final UUID id;
    private final String name;

    public PlayerInfo(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID id() { return id; }

    public String name() { return name; }

    /**
     * Always the UUID's default skin here; Minecraft switches to the downloaded skin once it is
     * loaded.
     */
    public ResourceLocation m_105337_() { return DefaultPlayerSkin.m_118627_(id); }
}

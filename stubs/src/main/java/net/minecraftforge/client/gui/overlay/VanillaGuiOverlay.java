// Stand-in for Forge (not served here): the vanilla HUD overlays, in the order a frame draws them.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair"), HOTBAR("hotbar"), JUMP_BAR("jump_bar"), EXPERIENCE_BAR("experience_bar"),
    PLAYER_HEALTH("player_health"), ARMOR_LEVEL("armor_level"), FOOD_LEVEL("food_level"), AIR_LEVEL("air_level"),
    RECORD_OVERLAY("record_overlay"), TITLE_TEXT("title_text"), CHAT_PANEL("chat_panel"), PLAYER_LIST("player_list"), DEBUG_TEXT("debug_text");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String path) { type = new NamedGuiOverlay(new ResourceLocation("minecraft", path)); }

    public NamedGuiOverlay type() { return type; }

    public ResourceLocation id() { return type.id(); }
}

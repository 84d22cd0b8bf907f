package com.example.donotjoin.config;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

/**
 * Key mappings for client interactions.
 */
public class KeyBindings {
    public static final String CATEGORY = "key.categories.do_not_join";
    /**
     * A single static instance, so the mapping registered below is the same object other code
     * reads.
     */
    public static final KeyMapping CLOSE_EYES = new KeyMapping(
            "key.do_not_join.close_eyes",  // translation key
            InputConstants.Type.KEYSYM,    // keyboard key type
            67,                            // default key code (C key)
            CATEGORY
    );

    /**
     * Must be called with the key-mapping registration event, or the binding is never registered.
     */
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(CLOSE_EYES);
    }
}

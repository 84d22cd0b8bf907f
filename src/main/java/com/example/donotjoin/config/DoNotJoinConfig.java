/*
 * Builds a Forge config spec in a static initializer: four boolean toggles, all defaulting to
 * true, and one integer spawn delay, all in a General section. The public fields are the handles
 * other code reads, and SPEC is built only after every value is defined.
 */
package com.example.donotjoin.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuration for Do Not Join mod values.
 */
public class DoNotJoinConfig {
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue KEEP_INVENTORY;
    public static final ForgeConfigSpec.BooleanValue HORROR_EVENTS;
    // Toggle for Player79. Defaults to true.
    public static final ForgeConfigSpec.BooleanValue PLAYER79;
    // Toggle for Scopophobia. Defaults to true.
    public static final ForgeConfigSpec.BooleanValue SCOPOPHOBIA;
    // Entity spawn delay (ticks)
    public static final ForgeConfigSpec.IntValue ENTITY_SPAWN_DELAY;

    static {
        BUILDER.push("General");
        KEEP_INVENTORY = BUILDER.comment("Always enable Keep Inventory")
                .define("keepInventory", true);
        HORROR_EVENTS = BUILDER.comment("Enable random horror events")
                .define("horrorEvents", true);
        PLAYER79 = BUILDER.comment("Enable Player79")
            .define("player79", true);
        SCOPOPHOBIA = BUILDER.comment("Enable Scopophobia")
            .define("scopophobia", true);
        ENTITY_SPAWN_DELAY = BUILDER.comment("Entity spawn delay in ticks")
            .defineInRange("entitySpawnDelay", 6000, 20, 24000);
        // Every define between push and pop lands in General; pop comes before build so the
        // section is closed.
        BUILDER.pop();
        SPEC = BUILDER.build();
    }
}

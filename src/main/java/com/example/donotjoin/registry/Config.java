/*
 * Builds a Forge config spec under a General section. It holds four boolean switches, all
 * defaulting to true, and a spawn delay in ticks with a default of 6000 and a minimum of 1. The
 * spec is built once in the static initializer. onLoad, subscribed on the mod bus, copies each
 * value into a plain static field so other code can read it without calling get(). Those cached
 * fields keep the Java defaults, false and 0, until the first load event for this spec arrives.
 */
package com.example.donotjoin.registry;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = DoNotJoinMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Config {

    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue KEEP_INVENTORY;
    public static final ForgeConfigSpec.BooleanValue HORROR_EVENTS;
    public static final ForgeConfigSpec.BooleanValue PLAYER79;
    public static final ForgeConfigSpec.BooleanValue SCOPOPHOBIA;
    public static final ForgeConfigSpec.IntValue ENTITY_SPAWN_DELAY;


    public static boolean keepInventory;
    public static boolean horrorEvents;
    public static boolean player79;
    public static boolean scopophobia;
    public static int entitySpawnDelay;

    private Config() {}

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("General");

        KEEP_INVENTORY = builder
                .comment("Keep inventory after death")
                .define("keepInventory", true);

        HORROR_EVENTS = builder
                .comment("Enable horror events")
                .define("horrorEvents", true);

        PLAYER79 = builder
                .comment("Enable Player79")
                .define("player79", true);

        SCOPOPHOBIA = builder
                .comment("Enable Scopophobia")
                .define("scopophobia", true);

        ENTITY_SPAWN_DELAY = builder
                .comment("Entity spawn delay in ticks")
                .defineInRange("entitySpawnDelay", 6000, 1, Integer.MAX_VALUE);

        // pop closes the General section, so any entry defined after this would not be nested
        // under it.
        builder.pop();

        SPEC = builder.build();
    }

    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // This event can arrive for any config the mod registers, so only this spec is copied,
        // matched by reference.
        if (event.getConfig().getSpec() != SPEC) {
            return;
        }

        keepInventory = KEEP_INVENTORY.get();
        horrorEvents = HORROR_EVENTS.get();
        player79 = PLAYER79.get();
        scopophobia = SCOPOPHOBIA.get();
        entitySpawnDelay = ENTITY_SPAWN_DELAY.get();
    }
}

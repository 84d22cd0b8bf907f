/*
 * Entry point for the do_not_join mod; its constructor runs at load time. It adds two lifecycle
 * listeners, attaches each deferred register to the mod event bus and calls ModNetwork.register.
 * It then registers this instance on the Forge event bus and registers Config.SPEC as a common
 * config. Registers have to be attached here, before registry events fire, or their entries would
 * never be added. setup and clientSetup have empty bodies.
 */
package com.example.donotjoin.registry;

import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.worldgen.feature.ModFeatures;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("do_not_join")
public class DoNotJoinMod {

    public static final String MODID = "do_not_join";

    public DoNotJoinMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::setup); // register lifecycle listeners on the mod bus
        modEventBus.addListener(this::clientSetup);

        ModEntities.register();
        ModSounds.register();
        ModChunkGenerators.CHUNK_GENERATORS.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModParticles.PARTICLES.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);
        ModMenus.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModStructures.STRUCTURE_TYPES.register(modEventBus);
        ModStructures.STRUCTURE_PIECE_TYPES.register(modEventBus);
        ModNetwork.register();

        // Subscribes any @SubscribeEvent instance methods of this class; none are declared in this
        // class body.
        MinecraftForge.EVENT_BUS.register(this);

        // Config's spec is registered, so Config.onLoad fills its cache when the file loads.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void setup(final FMLCommonSetupEvent event) {
        
    }

    private void clientSetup(final FMLClientSetupEvent event) {
       
    }
}

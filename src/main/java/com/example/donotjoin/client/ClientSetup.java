/*
 * Wires the mod's client-side visuals into the game from mod-bus events. Client setup registers
 * the entity renderers, the one block entity renderer and the computer menu screen. Key mappings
 * and dimension sky effects are registered in their own events. The setup registrations are queued
 * with enqueueWork, so they run on the main thread after the parallel setup phase instead of on a
 * loading worker thread.
 */
package com.example.donotjoin.client;

import com.example.donotjoin.client.gui.ComputerScreen;
import com.example.donotjoin.client.render.AberrationRenderer;
import com.example.donotjoin.client.render.ClaustrophobiaRenderer;
import com.example.donotjoin.client.render.CorruptedHumanRenderer;
import com.example.donotjoin.client.render.DontLookRenderer;
import com.example.donotjoin.client.render.DoppelgangerRenderer;
import com.example.donotjoin.client.render.ForgottenRenderer;
import com.example.donotjoin.client.render.GlitchRenderer;
import com.example.donotjoin.client.render.HumanRenderer;
import com.example.donotjoin.client.render.LaundryMachineBlockEntityRenderer;
import com.example.donotjoin.client.render.MissingRenderer;
import com.example.donotjoin.client.render.NotSeenRenderer;
import com.example.donotjoin.client.render.OldRenderer;
import com.example.donotjoin.client.render.OutCastRenderer;
import com.example.donotjoin.client.render.Player79Renderer;
import com.example.donotjoin.client.render.Player79StalkRenderer;
import com.example.donotjoin.client.render.ScopophobiaRenderer;
import com.example.donotjoin.client.render.SystemRenderer;
import com.example.donotjoin.client.render.TheBinaryRenderer;
import com.example.donotjoin.client.render.TheBugRenderer;
import com.example.donotjoin.client.render.TheDanglerRenderer;
import com.example.donotjoin.client.render.TheIrisRenderer;
import com.example.donotjoin.client.render.TheSplitRenderer;
import com.example.donotjoin.client.render.TheTemplateRenderer;
import com.example.donotjoin.client.render.TheySeeRenderer;
import com.example.donotjoin.client.render.UnknownPhase2Renderer;
import com.example.donotjoin.client.render.UnknownRenderer;
import com.example.donotjoin.client.render.UsRenderer;
import com.example.donotjoin.client.render.VeilwalkerRenderer;
import com.example.donotjoin.client.render.WitnessRenderer;
import com.example.donotjoin.client.render.ZeroRenderer;
import com.example.donotjoin.config.KeyBindings;
import com.example.donotjoin.registry.ModBlockEntities;
import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "do_not_join", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Registered on the mod bus, so this runs once during client loading, not once per world.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {

        // Everything inside this lambda runs later on the main thread, and new registrations
        // belong inside it for the same reason. The .get() calls need the registry objects to
        // exist, which holds by the time client setup fires. Each entity type is paired with
        // exactly one renderer constructor.
        event.enqueueWork(() -> {

            // =========================
            // ENTITY RENDERERS
            // =========================

            EntityRenderers.m_174036_(ModEntities.UNKNOWN.get(), UnknownRenderer::new);
            EntityRenderers.m_174036_(ModEntities.PLAYER79.get(), Player79Renderer::new);
            EntityRenderers.m_174036_(ModEntities.PLAYER79_STALK.get(), Player79StalkRenderer::new);
            EntityRenderers.m_174036_(ModEntities.FORGOTTEN.get(), ForgottenRenderer::new);
            EntityRenderers.m_174036_(ModEntities.IRIS.get(), TheIrisRenderer::new);
            EntityRenderers.m_174036_(ModEntities.BUG.get(), TheBugRenderer::new);
            EntityRenderers.m_174036_(ModEntities.OUTCAST.get(), OutCastRenderer::new);
            EntityRenderers.m_174036_(ModEntities.THE_SPLIT.get(), TheSplitRenderer::new);
            EntityRenderers.m_174036_(ModEntities.THE_TEMPLATE.get(), TheTemplateRenderer::new);
            EntityRenderers.m_174036_(ModEntities.THE_DANGLER.get(), TheDanglerRenderer::new);
            EntityRenderers.m_174036_(ModEntities.SYSTEM.get(), SystemRenderer::new);
            EntityRenderers.m_174036_(ModEntities.THEY_SEE.get(), TheySeeRenderer::new);
            EntityRenderers.m_174036_(ModEntities.OLD.get(), OldRenderer::new);
            EntityRenderers.m_174036_(ModEntities.DONT_LOOK.get(), DontLookRenderer::new);
            EntityRenderers.m_174036_(ModEntities.US.get(), UsRenderer::new);
            EntityRenderers.m_174036_(ModEntities.NOT_SEEN.get(), NotSeenRenderer::new);
            EntityRenderers.m_174036_(ModEntities.MISSING.get(), MissingRenderer::new);
            EntityRenderers.m_174036_(ModEntities.DOPPELGANGER.get(), DoppelgangerRenderer::new);
            EntityRenderers.m_174036_(ModEntities.SCOPOPHOBIA.get(), ScopophobiaRenderer::new);
            EntityRenderers.m_174036_(ModEntities.CLAUSTROPHOBIA.get(), ClaustrophobiaRenderer::new);
            EntityRenderers.m_174036_(ModEntities.WITNESS.get(), WitnessRenderer::new);
            EntityRenderers.m_174036_(ModEntities.ABERRATION.get(), AberrationRenderer::new);
            EntityRenderers.m_174036_(ModEntities.HUMAN.get(), HumanRenderer::new);
            EntityRenderers.m_174036_(ModEntities.CORRUPTED_HUMAN.get(), CorruptedHumanRenderer::new);
            EntityRenderers.m_174036_(ModEntities.THE_BINARY.get(), TheBinaryRenderer::new);
            EntityRenderers.m_174036_(ModEntities.VEILWALKER.get(), VeilwalkerRenderer::new);
            EntityRenderers.m_174036_(ModEntities.ZERO.get(), ZeroRenderer::new);
            EntityRenderers.m_174036_(ModEntities.GLITCH.get(), GlitchRenderer::new);
            // UNKNOWN_PHASE2 is registered like the rest. ClientSlowMotionHandler in this package
            // skips UnknownPhase2Entity when it scales motion.
            EntityRenderers.m_174036_(ModEntities.UNKNOWN_PHASE2.get(), UnknownPhase2Renderer::new);

            // =========================
            // BLOCK ENTITY RENDERERS
            // =========================

            BlockEntityRenderers.m_173590_(
                    ModBlockEntities.LAUNDRY_MACHINE.get(),
                    LaundryMachineBlockEntityRenderer::new
            );

            // Pairs the COMPUTER menu type with ComputerScreen's constructor, which is the only
            // menu screen set up here.
            MenuScreens.m_96206_(ModMenus.COMPUTER.get(), ComputerScreen::new);
        });
    }

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        // Delegates to KeyBindings. CloseEyesOverlay polls KeyBindings.CLOSE_EYES every client
        // tick, so it depends on the mappings added through this event.
        KeyBindings.register(event);
    }

    /**
     * Like the setup handler, this runs once during client loading.
     */
    @SubscribeEvent
    public static void onRegisterDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
        // The ids are the "effects" named in the dimension_type files.
        event.register(new ResourceLocation("do_not_join", "binary"), BinaryDimensionEffects.INSTANCE);
        // Only the binary id uses the shared INSTANCE, whose sky comes from BinarySkyRenderer.
        // Each of these two calls builds its own instance around a different sky callback, so all
        // three ids share fog and colour answers but draw different skies.
        event.register(new ResourceLocation("do_not_join", "paradise"), new BinaryDimensionEffects(ParadiseSkybox::render));
        event.register(new ResourceLocation("do_not_join", "minecraft_2009"), new BinaryDimensionEffects(Minecraft2009Skybox::render));
    }
}

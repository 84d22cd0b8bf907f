/*
 * Registers the mod's sound events, each keyed by a do_not_join id whose path must match an entry
 * in the mod's sounds.json for a sound to play. Most entries go through the private
 * register(String) helper, which uses the name both as registry id and as the sound's location;
 * BUG_CHASE spells out the same steps inline. The public no-argument register() attaches the whole
 * register to the mod event bus and must run during mod construction.
 */
package com.example.donotjoin.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * This is declared above every field that calls register(String) because static initialisers
     * run in source order. If it were moved below them, SOUNDS would still be null and the first
     * such field would throw.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "do_not_join");

    /**
     * Builds the event through SoundEvent.m_262824_ from do_not_join:<name>. For example, the name
     * error gives do_not_join:error for both the registry entry and the sound location.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("do_not_join", name)));
    }

    public static final RegistryObject<SoundEvent> PLAYER79_WHISPER = register("player79_whisper");
    public static final RegistryObject<SoundEvent> CLOSE_YOUR_EYES = register("close_your_eyes");
    public static final RegistryObject<SoundEvent> UNKNOWN_JUMPSCARE = register("unknown_jumpscare");
    public static final RegistryObject<SoundEvent> FORGOTTEN_JUMPSCARE = 
            register("forgotten_jumpscare");
    public static final RegistryObject<SoundEvent> IRIS_CHASE = 
            register("iris_chase");
	public static final RegistryObject<SoundEvent> IRIS_IDLE = 
			register("iris_idle");
	public static final RegistryObject<SoundEvent> IRIS_SPAWN = 
			register("iris_spawn");
    public static final RegistryObject<SoundEvent> BUG_SPAWN = register("bug_spawn");
    public static final RegistryObject<SoundEvent> BUG_IDLE = register("bug_idle");
	/**
	 * Written out by hand but equivalent to register("bug_chase"), giving do_not_join:bug_chase.
	 */
	public static final RegistryObject<SoundEvent> BUG_CHASE =
			SOUNDS.register("bug_chase",
					() -> SoundEvent.m_262824_(
							new ResourceLocation("do_not_join", "bug_chase")
					)
			);
    public static final RegistryObject<SoundEvent> OUTCAST_SPAWN = register("outcast_spawn");
    public static final RegistryObject<SoundEvent> OUTCAST_CHASE = register("outcast_chase");
    public static final RegistryObject<SoundEvent> OUTCAST_IDLE = register("outcast_idle");
    public static final RegistryObject<SoundEvent> TEMPLATE_DISAPPEAR = register("template_disappear");
    public static final RegistryObject<SoundEvent> SYSTEM_CHASE = register("system_chase");
    
    public static final RegistryObject<SoundEvent> DONT_LOOK_LOUDNOISE = register("dont_look_loudnoise");
    /**
     * The id is the string, not the field name: DONTLOOK_JUMPSCARE maps to dontlookjumpscare
     * without underscores, so assets must use the string form.
     */
    public static final RegistryObject<SoundEvent> DONTLOOK_JUMPSCARE = register("dontlookjumpscare");
    public static final RegistryObject<SoundEvent> FALSE_MICE_ON_VENUS = register("falsemiceonvenus");
    public static final RegistryObject<SoundEvent> VOICE = register("voice");
    public static final RegistryObject<SoundEvent> VOICE2 = register("voice2");
    public static final RegistryObject<SoundEvent> VOICE3 = register("voice3");
    public static final RegistryObject<SoundEvent> VOICE4 = register("voice4");
    public static final RegistryObject<SoundEvent> VOICE5 = register("voice5");
    public static final RegistryObject<SoundEvent> VOICE6 = register("voice6");
    public static final RegistryObject<SoundEvent> VOICE7 = register("voice7");
    public static final RegistryObject<SoundEvent> VOICE8 = register("voice8");
    public static final RegistryObject<SoundEvent> MISSING_SPAWN = register("missingspawn");
    public static final RegistryObject<SoundEvent> PLAYER79_SCREAM = register("player79scream");
    
    public static final RegistryObject<SoundEvent> ERROR = register("error");
    public static final RegistryObject<SoundEvent> ABERRATION_DISAPPEAR = register("aberration_disappear");
    public static final RegistryObject<SoundEvent> CORRUPTED_HUMAN_CHASE = register("corrupted_human_chase");
    public static final RegistryObject<SoundEvent> UI_CLICK_CORRUPTED = register("uiclickcorrupted");
    public static final RegistryObject<SoundEvent> PIXEL_START = register("pixelstartsound");
    public static final RegistryObject<SoundEvent> WASHING_MACHINE_NOISE = register("washing_machine_noise");
    public static final RegistryObject<SoundEvent> BINARY_JUMPSCARE = register("binary_jumpscare");
    public static final RegistryObject<SoundEvent> VEILWALKER_CHASE = register("veilwalker_chase");
    public static final RegistryObject<SoundEvent> ZERO_EXPLODE = register("zero_explode");
    public static final RegistryObject<SoundEvent> UNKNOWN_CHASE_THEME = 
	        register("unknown_chase_theme");
    /**
     * Field and id differ here too: UNKNOWN_PHASE2_JUMPSCARE registers as
     * unknownphasetwo_jumpscare.
     */
    public static final RegistryObject<SoundEvent> UNKNOWN_PHASE2_JUMPSCARE = 
	        register("unknownphasetwo_jumpscare");

    /**
     * Shares its name with the private helper but takes no arguments. It uses
     * FMLJavaModLoadingContext.get(), which gives the mod's bus only while the mod is being
     * constructed.
     */
    public static void register() {
        SOUNDS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}

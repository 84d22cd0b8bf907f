/*
 * Registers 29 mob types under the "do_not_join" namespace with Forge and supplies each one's
 * attribute set. Every public RegistryObject field queues an EntityType supplier on the shared
 * ENTITIES DeferredRegister; nothing is built until register() has attached that register to the
 * mod event bus and Forge fires its registry event, when each supplier runs and its RegistryObject
 * starts resolving. Later, on the same mod bus, Forge delivers EntityAttributeCreationEvent to
 * registerAttributes, which reads each RegistryObject and pairs the type with its class's
 * attributes. Calling get() on a field before registration has happened fails, so the order is:
 * register(), registry event, then the attribute event.
 */
package com.example.donotjoin.registry;

import com.example.donotjoin.entity.AberrationEntity;
import com.example.donotjoin.entity.ClaustrophobiaEntity;
import com.example.donotjoin.entity.CorruptedHumanEntity;
import com.example.donotjoin.entity.DontLookEntity;
import com.example.donotjoin.entity.DoppelgangerEntity;
import com.example.donotjoin.entity.ForgottenEntity;
import com.example.donotjoin.entity.GlitchEntity;
import com.example.donotjoin.entity.HumanEntity;
import com.example.donotjoin.entity.MissingEntity;
import com.example.donotjoin.entity.NotSeenEntity;
import com.example.donotjoin.entity.OldEntity;
import com.example.donotjoin.entity.OutCastEntity;
import com.example.donotjoin.entity.Player79Entity;
import com.example.donotjoin.entity.Player79StalkEntity;
import com.example.donotjoin.entity.ScopophobiaEntity;
import com.example.donotjoin.entity.SystemEntity;
import com.example.donotjoin.entity.TheBinaryEntity;
import com.example.donotjoin.entity.TheBugEntity;
import com.example.donotjoin.entity.TheDanglerEntity;
import com.example.donotjoin.entity.TheIrisEntity;
import com.example.donotjoin.entity.TheSplitEntity;
import com.example.donotjoin.entity.TheTemplateEntity;
import com.example.donotjoin.entity.TheySeeEntity;
import com.example.donotjoin.entity.UnknownEntity;
import com.example.donotjoin.entity.UnknownPhase2Entity;
import com.example.donotjoin.entity.UsEntity;
import com.example.donotjoin.entity.VeilwalkerEntity;
import com.example.donotjoin.entity.WitnessEntity;
import com.example.donotjoin.entity.ZeroEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "do_not_join", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {

    /**
     * Every name passed to ENTITIES.register gets the "do_not_join" namespace from here, so
     * "unknown" becomes do_not_join:unknown whatever string ends the builder chain.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "do_not_join");

    /**
     * The lambda is only stored at this point; it runs when Forge fires the entity-type registry
     * event, so the entity class is not constructed here and UNKNOWN.get() only works after that
     * event.
     */
    public static final RegistryObject<EntityType<UnknownEntity>> UNKNOWN = ENTITIES.register("unknown",
            () -> EntityType.Builder.m_20704_(UnknownEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F) // Hitbox
                    .m_20712_("do_not_join:unknown")
    );

    /**
     * Some chains add m_20702_ and m_20717_ with integer arguments (16 and 1 here; elsewhere 10,
     * 24 or 8 for the first) and others omit them; types that omit a call keep whatever the
     * Builder holds by default.
     */
    public static final RegistryObject<EntityType<TheBinaryEntity>> THE_BINARY = ENTITIES.register("the_binary",
            () -> EntityType.Builder.m_20704_(TheBinaryEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:the_binary")
    );

    /**
     * new ResourceLocation("do_not_join", "glitch").toString() yields "do_not_join:glitch", the
     * same namespace:path form written out literally for most other types in this file.
     */
    public static final RegistryObject<EntityType<GlitchEntity>> GLITCH = ENTITIES.register("glitch",
            () -> EntityType.Builder.m_20704_(GlitchEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.1F, 0.1F) // Tiny, barely there
                    .m_20712_(new ResourceLocation("do_not_join", "glitch").toString())
    );

    public static final RegistryObject<EntityType<ZeroEntity>> ZERO = ENTITIES.register("zero",
            () -> EntityType.Builder.m_20704_(ZeroEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:zero")
    );

    public static final RegistryObject<EntityType<ScopophobiaEntity>> SCOPOPHOBIA = ENTITIES.register("scopophobia",
            () -> EntityType.Builder.m_20704_(ScopophobiaEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:scopophobia")
    );

    public static final RegistryObject<EntityType<OldEntity>> OLD = ENTITIES.register("old",
            () -> EntityType.Builder.m_20704_(OldEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 3.0F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:old")
    );

    public static final RegistryObject<EntityType<UsEntity>> US = ENTITIES.register("us",
            () -> EntityType.Builder.m_20704_(UsEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0F, 3.5F)
                    .m_20712_("do_not_join:us")
    );

    public static final RegistryObject<EntityType<MissingEntity>> MISSING = ENTITIES.register("missing",
            () -> EntityType.Builder.m_20704_(MissingEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.0F) // Normal human height
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:missing")
    );

    public static final RegistryObject<EntityType<NotSeenEntity>> NOT_SEEN = ENTITIES.register("not_seen",
            () -> EntityType.Builder.m_20704_(NotSeenEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20712_("do_not_join:not_seen")
    );

    public static final RegistryObject<EntityType<Player79Entity>> PLAYER79 = ENTITIES.register("player79",
            () -> EntityType.Builder.m_20704_(Player79Entity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20712_("do_not_join:player79")
    );
    /**
     * A separate type from PLAYER79, with its own class, registry name and attribute entry, so the
     * two can exist side by side and each must be set up in both places.
     */
    public static final RegistryObject<EntityType<Player79StalkEntity>> PLAYER79_STALK = ENTITIES.register("player79_stalk",
            () -> EntityType.Builder.m_20704_(Player79StalkEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("player79_stalk")
    );

    public static final RegistryObject<EntityType<SystemEntity>> SYSTEM = ENTITIES.register("system",
            () -> EntityType.Builder.m_20704_(SystemEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 2.9F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:system")
    );
    public static final RegistryObject<EntityType<ForgottenEntity>> FORGOTTEN = ENTITIES.register("forgotten",
            () -> EntityType.Builder.m_20704_(ForgottenEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F) // Player hitbox size
                    .m_20712_("do_not_join:forgotten")
    );
    /**
     * The registry path is "the_iris" although the field is IRIS; code that looks the type up by
     * id must use the path, as with BUG ("the_bug") and OUTCAST ("out_cast").
     */
    public static final RegistryObject<EntityType<TheIrisEntity>> IRIS = ENTITIES.register("the_iris",
            () -> EntityType.Builder.m_20704_(TheIrisEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.0F) // Normal human height
                    .m_20712_("do_not_join:the_iris")
    );
    public static final RegistryObject<EntityType<TheBugEntity>> BUG = ENTITIES.register("the_bug",
            () -> EntityType.Builder.m_20704_(TheBugEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.0F)
                    .m_20712_("do_not_join:the_bug")
    );
    public static final RegistryObject<EntityType<OutCastEntity>> OUTCAST = ENTITIES.register("out_cast",
            () -> EntityType.Builder.m_20704_(OutCastEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.0F) // Normal human height
                    .m_20712_("do_not_join:out_cast")
    );

    public static final RegistryObject<EntityType<TheSplitEntity>> THE_SPLIT = ENTITIES.register("the_split",
            () -> EntityType.Builder.m_20704_(TheSplitEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.0F) // Normal human height
                    .m_20712_("the_split")
    );
    public static final RegistryObject<EntityType<TheTemplateEntity>> THE_TEMPLATE = ENTITIES.register("the_template",
            () -> EntityType.Builder.m_20704_(TheTemplateEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.2F, 6.0F) // Significantly larger (Giant)
                    .m_20712_("the_template")
    );
    /**
     * Registered as "dangler", not "the_dangler", so its full id is do_not_join:dangler.
     */
    public static final RegistryObject<EntityType<TheDanglerEntity>> THE_DANGLER = ENTITIES.register("dangler",
            () -> EntityType.Builder.m_20704_(TheDanglerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.1F, 0.1F)
                    .m_20712_("dangler")
    );
    /**
     * A distinct type with its own class and attributes rather than a state stored inside UNKNOWN;
     * anything moving from one to the other has to deal with two separate entity types.
     */
    public static final RegistryObject<EntityType<UnknownPhase2Entity>> UNKNOWN_PHASE2 = ENTITIES.register("unknown_phase2",
            () -> EntityType.Builder.m_20704_(UnknownPhase2Entity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 4.0F) // Taller for the later phase
                    .m_20702_(10)
                    .m_20717_(1)
                    .m_20712_("unknown_phase2")
    );
    public static final RegistryObject<EntityType<VeilwalkerEntity>> VEILWALKER = ENTITIES.register("veilwalker",
            () -> EntityType.Builder.m_20704_(VeilwalkerEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.5F, 16.0F) // Massive size
                    .m_20702_(24)
                    .m_20717_(1)
                    .m_20712_("do_not_join:veilwalker")
    );

    public static final RegistryObject<EntityType<TheySeeEntity>> THEY_SEE = ENTITIES.register("they_see",
            () -> EntityType.Builder.m_20704_(TheySeeEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 3.2F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:they_see")
    );

    public static final RegistryObject<EntityType<DontLookEntity>> DONT_LOOK = ENTITIES.register("dont_look",
            () -> EntityType.Builder.m_20704_(DontLookEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 6.2F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:dont_look")
    );

    public static final RegistryObject<EntityType<DoppelgangerEntity>> DOPPELGANGER = ENTITIES.register("doppelganger",
            () -> EntityType.Builder.m_20704_(DoppelgangerEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:doppelganger")
    );
    public static final RegistryObject<EntityType<WitnessEntity>> WITNESS = ENTITIES.register("witness",
            () -> EntityType.Builder.m_20704_(WitnessEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.0F)
                    .m_20702_(10)
                    .m_20712_("witness")
    );

    /**
     * Shares the path "claustrophobia" with ModDimensions.CLAUSTROPHOBIA; the entity-type and
     * level registries are separate, so both ids coexist.
     */
    public static final RegistryObject<EntityType<ClaustrophobiaEntity>> CLAUSTROPHOBIA = ENTITIES.register("claustrophobia",
            () -> EntityType.Builder.m_20704_(ClaustrophobiaEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.8F)
                    .m_20702_(10)
                    .m_20712_("claustrophobia")
    );
    public static final RegistryObject<EntityType<AberrationEntity>> ABERRATION = ENTITIES.register("aberration",
            () -> EntityType.Builder.m_20704_(AberrationEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 2.0F) // Standard human height
                    .m_20702_(8)
                    .m_20712_("aberration")
    );

    public static final RegistryObject<EntityType<HumanEntity>> HUMAN = ENTITIES.register("human",
            () -> EntityType.Builder.m_20704_(HumanEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F) // Player hitbox
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:human")
    );
    public static final RegistryObject<EntityType<CorruptedHumanEntity>> CORRUPTED_HUMAN = ENTITIES.register("corrupted_human",
            () -> EntityType.Builder.m_20704_(CorruptedHumanEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F) // Player hitbox
                    .m_20702_(16)
                    .m_20717_(1)
                    .m_20712_("do_not_join:corrupted_human")
    );

    /**
     * Must run before Forge fires the entity-type registry event; if it never runs, none of the
     * suppliers above are invoked and every get() on these fields fails.
     */
    public static void register() {
        // Attaches the deferred register to the bus of the mod currently being loaded, which is
        // how Forge learns about the queued suppliers.
        ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /**
     * Fires after registration, so each .get() below resolves to a built EntityType. The 29 put
     * calls match the 29 types registered above one for one, so a type added above needs its own
     * line here, or this method gives it no attribute set.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // event.put takes the finished attribute value, so whatever
        // UnknownEntity.createAttributes() returns is passed through m_22265_ first; every line
        // below follows the same pattern with its own entity class.
        event.put(UNKNOWN.get(), UnknownEntity.createAttributes().m_22265_());
        event.put(PLAYER79.get(), Player79Entity.createAttributes().m_22265_());
        // PLAYER79_STALK needs its own entry even though PLAYER79 has one, because the event keys
        // attributes by EntityType, not by appearance or name.
        event.put(PLAYER79_STALK.get(), Player79StalkEntity.createAttributes().m_22265_());

        event.put(FORGOTTEN.get(), ForgottenEntity.createAttributes().m_22265_());
        event.put(IRIS.get(), TheIrisEntity.createAttributes().m_22265_());
        event.put(BUG.get(), TheBugEntity.createAttributes().m_22265_());
        event.put(OUTCAST.get(), OutCastEntity.createAttributes().m_22265_());
        event.put(THE_SPLIT.get(), TheSplitEntity.createAttributes().m_22265_());
        event.put(THE_TEMPLATE.get(), TheTemplateEntity.createAttributes().m_22265_());
        event.put(THE_DANGLER.get(), TheDanglerEntity.createAttributes().m_22265_());
        event.put(SYSTEM.get(), SystemEntity.createAttributes().m_22265_());
        event.put(THEY_SEE.get(), TheySeeEntity.createAttributes().m_22265_());
        event.put(OLD.get(), OldEntity.createAttributes().m_22265_());
        event.put(DONT_LOOK.get(), DontLookEntity.createAttributes().m_22265_());
        event.put(US.get(), UsEntity.createAttributes().m_22265_());
        event.put(NOT_SEEN.get(), NotSeenEntity.createAttributes().m_22265_());
        event.put(MISSING.get(), MissingEntity.createAttributes().m_22265_());

        // The grouping and order of these calls have no effect; each put only pairs one type with
        // one attribute set.
        event.put(DOPPELGANGER.get(), DoppelgangerEntity.createAttributes().m_22265_());
        event.put(SCOPOPHOBIA.get(), ScopophobiaEntity.createAttributes().m_22265_());
        event.put(CLAUSTROPHOBIA.get(), ClaustrophobiaEntity.createAttributes().m_22265_());
        event.put(WITNESS.get(), WitnessEntity.createAttributes().m_22265_());
        event.put(ABERRATION.get(), AberrationEntity.createAttributes().m_22265_());

        event.put(HUMAN.get(), HumanEntity.createAttributes().m_22265_());
        event.put(CORRUPTED_HUMAN.get(), CorruptedHumanEntity.createAttributes().m_22265_());
        event.put(THE_BINARY.get(), TheBinaryEntity.createAttributes().m_22265_());
        event.put(VEILWALKER.get(), VeilwalkerEntity.createAttributes().m_22265_());

        event.put(ZERO.get(), ZeroEntity.createAttributes().m_22265_());
        event.put(GLITCH.get(), GlitchEntity.createAttributes().m_22265_());
        // UNKNOWN_PHASE2 gets its attributes from UnknownPhase2Entity, not UnknownEntity, so the
        // two phases can hold different values.
        event.put(UNKNOWN_PHASE2.get(), UnknownPhase2Entity.createAttributes().m_22265_());
    }
}

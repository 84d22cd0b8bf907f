/*
 * Declares the deferred register of world-generation features under the do_not_join namespace,
 * with one entry per feature class, each built with the empty-configuration codec. Every
 * constructor sits inside a supplier, so no feature object exists until the register fires during
 * registration. Before that, calling get() on an entry fails. The names given here become the ids
 * under which these features are found in the feature registry, so renaming one changes its id.
 */
package com.example.donotjoin.worldgen.feature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    /**
     * Every entry below is namespaced by the string given here, giving ids such as
     * do_not_join:megalophobia_feature.
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "do_not_join");

    /**
     * Each entry has the same shape: a name unique within this register and a supplier that builds
     * a new feature from the empty-configuration codec. Registering a duplicate name is rejected
     * when the entry is added.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> FAMILY_HOUSE_FEATURE =
            FEATURES.register("family_house_feature",
                    () -> new FamilyHouseFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CITY_FEATURE =
            FEATURES.register("city_feature",
                    () -> new CityFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * The static initializers run in declaration order, but that order only affects the order in
     * which entries are added, not their ids.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SANDBOX_FEATURE =
            FEATURES.register("sandbox_feature",
                    () -> new SandboxFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> WORLD_OF_HELL_FEATURE =
            FEATURES.register("world_of_hell_feature",
                    () -> new WorldOfHellFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BINARY_FEATURE =
            FEATURES.register("binary_feature",
                    () -> new BinaryFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> BASEMENT_FEATURE =
            FEATURES.register("basement_feature",
                    () -> new BasementFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ENTAMAPHOBIA_FEATURE =
            FEATURES.register("entamaphobia_feature",
                    () -> new EntamaphobiaFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CLAUSTROPHOBIA_FEATURE =
            FEATURES.register("claustrophobia_feature",
                    () -> new ClaustrophobiaFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Backs MegalophobiaFeature, which decides placement from the origin alone and never reads its
     * configuration, matching the empty codec given here.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MEGALOPHOBIA_FEATURE =
            FEATURES.register("megalophobia_feature",
                    () -> new MegalophobiaFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> CHRIST_HOUSE_FEATURE =
            FEATURES.register("christ_house_feature",
                    () -> new ChristHouseFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> FORMER_GRASSLANDS_FEATURE =
            FEATURES.register("former_grasslands_feature",
                    () -> new FormerGrasslandsFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SERVER_ROOMS_FEATURE =
            FEATURES.register("server_rooms_feature",
                    () -> new ServerRoomsFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * This name lacks the _feature suffix the other entries carry, so its id is
     * do_not_join:grasslands_entrance, and anything referring to it must use exactly that name.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GRASSLANDS_ENTRANCE =
            FEATURES.register("grasslands_entrance",
                    () -> new GrasslandsEntranceFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> DARKNESS_FEATURE =
            FEATURES.register("darkness_feature",
                    () -> new DarknessFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> THE_FACILITY_FEATURE =
            FEATURES.register("the_facility_feature",
                    () -> new TheFacilityFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PARTY_PALACE_FEATURE =
            FEATURES.register("party_palace_feature",
                    () -> new PartyPalaceFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Like the others, this supplier is only invoked by the register, so the feature class is not
     * constructed when ModFeatures is loaded.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SEWERS_FEATURE =
            FEATURES.register("sewers_feature",
                    () -> new SewersFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PRISON_FEATURE =
            FEATURES.register("prison_feature",
                    () -> new PrisonFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> THE_SHACK_FEATURE =
            FEATURES.register("the_shack_feature",
                    () -> new TheShackFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Backs ParadiseFeature, which only tries to place in chunks whose indices are both multiples
     * of 8.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PARADISE_FEATURE =
            FEATURES.register("paradise_feature",
                    () -> new ParadiseFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * Backs PumpkinPatchFeature, whose room choice, unlike the prison and party palace entries,
     * also depends on a value read from the level.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> PUMPKIN_PATCH_FEATURE =
            FEATURES.register("pumpkin_patch_feature",
                    () -> new PumpkinPatchFeature(NoneFeatureConfiguration.f_67815_));
}

/*
 * Holds one static final ResourceKey<Level> for each of 22 custom levels in the "do_not_join"
 * namespace, so other code can name a level through a shared constant instead of rebuilding the
 * location string each time. Every key is built the same way: Registries.f_256858_ and a
 * ResourceLocation whose path is the constant's name in lower case are passed to
 * ResourceKey.m_135785_. The keys are created once, when the class is first loaded, and never
 * change afterwards.
 */
package com.example.donotjoin.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * Only declares keys and has no methods; creating a ResourceKey does not itself create or register
 * the level it names.
 */
public class ModDimensions {

    /**
     * The path string is what identifies the level at run time: renaming the Java constant changes
     * nothing, but editing "the_copy" makes the key point at a different level.
     */
    public static final ResourceKey<Level> THE_COPY = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "the_copy")
    );

    public static final ResourceKey<Level> BINARY = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "binary")
    );

    public static final ResourceKey<Level> PARADISE = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "paradise")
    );

    public static final ResourceKey<Level> MEGALOPHOBIA = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "megalophobia")
    );

    public static final ResourceKey<Level> CITY = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "city")
    );

    public static final ResourceKey<Level> SANDBOX = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "sandbox")
    );

    /**
     * Paths may hold digits and underscores, which ResourceLocation accepts; an upper-case letter
     * would make the ResourceLocation constructor throw while the class loads, so keep new paths
     * lower-case.
     */
    public static final ResourceKey<Level> MINECRAFT_2009 = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "minecraft_2009")
    );

    public static final ResourceKey<Level> WORLD_OF_HELL = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "world_of_hell")
    );

    public static final ResourceKey<Level> FAMILY_HOUSE = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "family_house")
    );

    public static final ResourceKey<Level> ENTAMAPHOBIA = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "entamaphobia")
    );

    public static final ResourceKey<Level> BASEMENT = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "basement")
    );

    /**
     * The "the_" prefix is part of the path here and for THE_DARKNESS and THE_SHACK, so any lookup
     * by string must include it too.
     */
    public static final ResourceKey<Level> THE_SEWERS = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "the_sewers")
    );

    public static final ResourceKey<Level> PRISON = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "prison")
    );

    /**
     * ModEntities registers an entity type under the same path "claustrophobia"; the two do not
     * clash, because a level key and an entity type live in separate registries.
     */
    public static final ResourceKey<Level> CLAUSTROPHOBIA = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "claustrophobia")
    );

    public static final ResourceKey<Level> CHRIST_HOUSE = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "christ_house")
    );

    public static final ResourceKey<Level> PUMPKIN_PATCH = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "pumpkin_patch")
    );

    public static final ResourceKey<Level> FORMER_GRASSLANDS = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "former_grasslands")
    );

    public static final ResourceKey<Level> FACILITY = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "facility")
    );

    public static final ResourceKey<Level> GRASSLANDS = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "grasslands")
    );

    public static final ResourceKey<Level> THE_DARKNESS = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "the_darkness")
    );

    public static final ResourceKey<Level> PARTY_PALACE = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "party_palace")
    );

    public static final ResourceKey<Level> THE_SHACK = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("do_not_join", "the_shack")
    );
}

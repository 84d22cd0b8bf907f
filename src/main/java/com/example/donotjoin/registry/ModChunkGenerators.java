/*
 * Registers each custom chunk generator's codec under a do_not_join id, so dimension data that
 * names that id is decoded into the matching generator. Each entry's supplier returns the static
 * CODEC of one generator class. The register only queues these entries, and they exist once it is
 * hooked to the mod event bus and the registry event fires. The string name, not the field or
 * class name, is the id that dimension files must use.
 */
package com.example.donotjoin.registry;

import com.example.donotjoin.worldgen.BasementChunkGenerator;
import com.example.donotjoin.worldgen.BinaryChunkGenerator;
import com.example.donotjoin.worldgen.ChristHouseChunkGenerator;
import com.example.donotjoin.worldgen.CityChunkGenerator;
import com.example.donotjoin.worldgen.ClaustrophobiaChunkGenerator;
import com.example.donotjoin.worldgen.DarknessChunkGenerator;
import com.example.donotjoin.worldgen.EntamaphobiaChunkGenerator;
import com.example.donotjoin.worldgen.FamilyHouseChunkGenerator;
import com.example.donotjoin.worldgen.FormerGrasslandsChunkGenerator;
import com.example.donotjoin.worldgen.MegalophobiaChunkGenerator;
import com.example.donotjoin.worldgen.Minecraft2009ChunkGenerator;
import com.example.donotjoin.worldgen.ParadiseChunkGenerator;
import com.example.donotjoin.worldgen.PartyPalaceChunkGenerator;
import com.example.donotjoin.worldgen.PrisonChunkGenerator;
import com.example.donotjoin.worldgen.PumpkinPatchChunkGenerator;
import com.example.donotjoin.worldgen.SandboxChunkGenerator;
import com.example.donotjoin.worldgen.ServerRoomsChunkGenerator;
import com.example.donotjoin.worldgen.SewersChunkGenerator;
import com.example.donotjoin.worldgen.TheFacilityChunkGenerator;
import com.example.donotjoin.worldgen.TheShackChunkGenerator;
import com.example.donotjoin.worldgen.WorldOfHellChunkGenerator;
import com.mojang.serialization.Codec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModChunkGenerators {

    /**
     * The private constructor stops instances from being made, because the class only carries
     * static registration fields.
     */
    private ModChunkGenerators() {}

    /**
     * The register is created for the vanilla registry key that holds chunk-generator codecs, so
     * these ids sit beside the vanilla generator ids. The "do_not_join" namespace keeps them from
     * colliding.
     */
    public static final DeferredRegister<Codec<? extends ChunkGenerator>> CHUNK_GENERATORS = DeferredRegister.create(Registries.f_256783_, "do_not_join");
    /**
     * This makes the id do_not_join:city. A dimension whose generator type names that id is read
     * with CityChunkGenerator.CODEC, and the same codec is used when that generator is written
     * back out.
     */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> CITY = CHUNK_GENERATORS.register("city", () -> CityChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> PARADISE = CHUNK_GENERATORS.register("paradise", () -> ParadiseChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> SANDBOX = CHUNK_GENERATORS.register("sandbox", () -> SandboxChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> ENTAMAPHOBIA = CHUNK_GENERATORS.register("entamaphobia", () -> EntamaphobiaChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> WORLD_OF_HELL = CHUNK_GENERATORS.register("world_of_hell", () -> WorldOfHellChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> FAMILY_HOUSE = CHUNK_GENERATORS.register("family_house", () -> FamilyHouseChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> BINARY = CHUNK_GENERATORS.register("binary", () -> BinaryChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> BASEMENT = CHUNK_GENERATORS.register("basement", () -> BasementChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> MEGALOPHOBIA = CHUNK_GENERATORS.register("megalophobia", () -> MegalophobiaChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> GRASSLANDS = CHUNK_GENERATORS.register("grasslands", () -> GrasslandsChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> FORMER_GRASSLANDS = CHUNK_GENERATORS.register("former_grasslands", () -> FormerGrasslandsChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> SERVER_ROOMS = CHUNK_GENERATORS.register("server_rooms", () -> ServerRoomsChunkGenerator.CODEC);
    /**
     * The id and the class name differ here: the id is "the_darkness" but the class is
     * DarknessChunkGenerator, so data must say do_not_join:the_darkness. Changing the string
     * breaks every dimension that still refers to the old id.
     */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> THE_DARKNESS = CHUNK_GENERATORS.register("the_darkness", () -> DarknessChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> THE_FACILITY = CHUNK_GENERATORS.register("the_facility", () -> TheFacilityChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> PARTY_PALACE = CHUNK_GENERATORS.register("party_palace", () -> PartyPalaceChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> THE_SEWERS = CHUNK_GENERATORS.register("the_sewers", () -> SewersChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> PRISON = CHUNK_GENERATORS.register("prison", () -> PrisonChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> THE_SHACK = CHUNK_GENERATORS.register("the_shack", () -> TheShackChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> PUMPKIN_PATCH = CHUNK_GENERATORS.register("pumpkin_patch", () -> PumpkinPatchChunkGenerator.CODEC);
    /**
     * The id lives in the do_not_join namespace, so "minecraft_2009" cannot clash with any id in
     * the minecraft namespace despite the name.
     */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> MINECRAFT_2009 = CHUNK_GENERATORS.register("minecraft_2009", () -> Minecraft2009ChunkGenerator.CODEC);
    public static final RegistryObject<Codec<? extends ChunkGenerator>> CHRIST_HOUSE = CHUNK_GENERATORS.register("christ_house", () -> ChristHouseChunkGenerator.CODEC);
    /**
     * To add a generator, add one more field with an unused name and a supplier that returns that
     * class's CODEC. The supplier is called only at registration, so the generator class does not
     * have to load any earlier.
     */
    public static final RegistryObject<Codec<? extends ChunkGenerator>> CLAUSTROPHOBIA = CHUNK_GENERATORS.register("claustrophobia", () -> ClaustrophobiaChunkGenerator.CODEC);
}

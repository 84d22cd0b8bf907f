// Stand-in for Minecraft (not served here): a dimension's terrain generator (fill, surface, carvers, decoration) and its base heights.
package net.minecraft.world.level.chunk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ChunkGenerator {
    protected final BiomeSource f_62137_;

    public ChunkGenerator(BiomeSource biomeSource) { this.f_62137_ = biomeSource; }

    public BiomeSource m_62218_() { return f_62137_; }

    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    // Every structure set of the data packs; generators that place none pass an empty stream instead.
    public ChunkGeneratorStructureState m_255169_(HolderLookup<StructureSet> structureSets, RandomState randomState, long seed) {
        // The structureSets argument is ignored; Minecraft's builds the state from the sets in
        // that lookup.
        return ChunkGeneratorStructureState.m_255343_(randomState, seed, f_62137_, StructureSet.all().stream().map(Holder::m_205709_));
    }

    public abstract void m_213679_(WorldGenRegion region, long seed, RandomState randomState, BiomeManager biomeManager, StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step);

    public abstract void m_214194_(WorldGenRegion region, StructureManager structures, RandomState randomState, ChunkAccess chunk);

    public abstract void m_6929_(WorldGenRegion region);

    public abstract int m_6331_();

    public abstract CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState randomState, StructureManager structures, ChunkAccess chunk);

    public abstract int m_6337_();

    public abstract int m_142062_();

    public abstract int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState randomState);

    public abstract NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState randomState);

    public abstract void m_213600_(List<String> info, RandomState randomState, BlockPos pos);

    // Builds the parts of nearby structure starts that fall in this chunk, then places the features the biome's
    // data/<ns>/worldgen/biome JSON lists (placed feature -> configured feature -> registered feature, at the chunk origin).
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
        ChunkPos pos = chunk.m_7697_();
        // One random source serves every start and feature; Minecraft reseeds per feature from the
        // decoration seed, step and index.
        RandomSource random = RandomSource.m_216335_(level.m_7328_() ^ pos.m_45588_());
        BoundingBox box = new BoundingBox(pos.m_45604_(), level.m_141937_(), pos.m_45605_(), pos.m_45608_(), level.m_151558_() - 1, pos.m_45609_());
        for (StructureStart start : level.m_6018_().startsNear(pos, 8)) start.m_226850_(level, structures, this, random, box, pos);
        // Only the biome source's single biome decorates the chunk, where Minecraft's decorates
        // each biome found in and around it.
        ResourceLocation biome = f_62137_.biome().id();
        JsonObject biomeJson = MinecraftServer.dataFiles("worldgen/biome").get(biome);
        if (biomeJson == null || !biomeJson.has("features")) return;
        for (JsonElement step : biomeJson.getAsJsonArray("features"))
            for (JsonElement placed : step.isJsonArray() ? step.getAsJsonArray() : List.of(step)) place(level, placed, random, pos.m_45615_());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void place(WorldGenLevel level, JsonElement placed, RandomSource random, BlockPos origin) {
        // The placed feature's placement modifiers (count, spread, height) are dropped and the
        // feature runs once at the chunk origin, where Minecraft's applies them, so counts and
        // positions differ.
        JsonElement configured = placed.isJsonPrimitive() ? MinecraftServer.dataFiles("worldgen/placed_feature").get(new ResourceLocation(placed.getAsString())) : placed;
        if (configured != null && configured.isJsonObject() && configured.getAsJsonObject().has("feature")) configured = configured.getAsJsonObject().get("feature");
        if (configured != null && configured.isJsonPrimitive()) configured = MinecraftServer.dataFiles("worldgen/configured_feature").get(new ResourceLocation(configured.getAsString()));
        if (configured == null || !configured.isJsonObject()) return;
        JsonObject cf = configured.getAsJsonObject();
        Feature feature = ForgeRegistries.FEATURES.getValue(new ResourceLocation(cf.get("type").getAsString()));
        if (feature == null) return;
        FeatureConfiguration config = (FeatureConfiguration) feature.configCodec().decode(cf.has("config") ? cf.get("config") : new JsonObject());
        feature.m_225028_(config, level, this, random, origin);
    }
}

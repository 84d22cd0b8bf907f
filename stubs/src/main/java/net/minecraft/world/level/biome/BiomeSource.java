// Stand-in for Minecraft (not served here): where a generator's biomes come from; its codec reads {"type":"minecraft:fixed","biome":"..."}.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public class BiomeSource {
    public static final Codec<BiomeSource> f_47888_ = Codec.of(json -> {
        JsonObject o = json.getAsJsonObject();
        String type = o.has("type") ? o.get("type").getAsString() : "minecraft:fixed";
        // Only the fixed type is accepted; Minecraft's codec chooses among several source types.
        if (!new ResourceLocation(type).equals(new ResourceLocation("minecraft", "fixed")))
            throw new IllegalArgumentException("Unsupported biome source type " + type);
        return new BiomeSource(new Biome(new ResourceLocation(o.get("biome").getAsString())));
    }, source -> {
        JsonObject o = new JsonObject();
        o.addProperty("type", "minecraft:fixed");
        o.addProperty("biome", source.biome.id().toString());
        return o;
    });

    private final Biome biome;

    public BiomeSource(Biome biome) { this.biome = biome; }

    public Biome biome() { return biome; }
}

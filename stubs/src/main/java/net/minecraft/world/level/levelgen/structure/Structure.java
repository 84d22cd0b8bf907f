// Stand-in for Minecraft (not served here): a structure kind read from worldgen JSON; finds where it starts and what pieces it builds.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) { this.settings = settings; }

    public StructureSettings settings() { return settings; }

    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public abstract StructureType<?> m_213658_();

    // A codec for a structure whose only data is the common settings ("biomes", "step", "terrain_adaptation").
    public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
        return Codec.of(json -> {
            JsonObject o = json.getAsJsonObject();
            // Reads no terrain_adaptation or spawn_overrides, which Minecraft's settings codec
            // does read.
            return factory.apply(new StructureSettings(o.has("biomes") ? o.get("biomes").getAsString() : "",
                    o.has("step") ? o.get("step").getAsString() : "surface_structures"));
        }, s -> {
            JsonObject o = new JsonObject();
            o.addProperty("biomes", s.settings.biomes());
            o.addProperty("step", s.settings.step());
            return o;
        });
    }

    // Builds this structure's start at a chunk, or the invalid start when it finds no place there.
    public StructureStart generate(GenerationContext context) {
        // The stub's position is never checked against the structure's biomes, unlike Minecraft.
        Optional<GenerationStub> stub = m_214086_(context);
        if (stub.isEmpty()) return StructureStart.f_73561_;
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        stub.get().generator().accept(builder);
        return builder.pieces().isEmpty() ? StructureStart.f_73561_ : new StructureStart(this, context.f_226628_(), 0, builder.pieces());
    }

    public record StructureSettings(String biomes, String step) {
    }

    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }

    public record GenerationStub(BlockPos f_226675_, Consumer<StructurePiecesBuilder> generator) {
    }
}

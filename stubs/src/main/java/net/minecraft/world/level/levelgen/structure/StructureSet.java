// Stand-in for Minecraft (not served here): structures placed on a random-spread grid (spacing, separation, salt), from worldgen JSON.
package net.minecraft.world.level.levelgen.structure;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;

public record StructureSet(List<Structure> structures, int spacing, int separation, int salt) {
    private static List<StructureSet> all;

    // The chunk of the grid cell holding this chunk where the set's structure starts.
    public boolean startsAt(ChunkPos pos, long seed) {
        int rx = Math.floorDiv(pos.f_45578_, spacing), rz = Math.floorDiv(pos.f_45579_, spacing);
        RandomSource r = RandomSource.m_216335_(rx * 341873128712L + rz * 132897987541L + seed + salt);
        // Minecraft's codec rejects spacing not above separation; this stub instead clamps the
        // offset range to 1.
        int span = Math.max(1, spacing - separation);
        return pos.f_45578_ == rx * spacing + r.m_188503_(span) && pos.f_45579_ == rz * spacing + r.m_188503_(span);
    }

    // Every data/<ns>/worldgen/structure_set on the classpath, with its structures read through their types' codecs (registered as they load).
    public static synchronized List<StructureSet> all() {
        if (all != null) return all;
        Map<ResourceLocation, JsonObject> structureJson = MinecraftServer.dataFiles("worldgen/structure");
        List<StructureSet> sets = new ArrayList<>();
        MinecraftServer.dataFiles("worldgen/structure_set").forEach((id, json) -> {
            List<Structure> structures = new ArrayList<>();
            // Entry weights are ignored here; Minecraft picks among a set's structures by weight.
            for (JsonElement e : json.getAsJsonArray("structures")) {
                ResourceLocation sid = new ResourceLocation(e.getAsJsonObject().get("structure").getAsString());
                Structure s = Registry.of(Registries.f_256944_).m_7745_(sid);
                JsonObject sj = structureJson.get(sid);
                if (s == null && sj != null) {
                    StructureType<?> type = Registry.of(Registries.f_256938_).m_7745_(new ResourceLocation(sj.get("type").getAsString()));
                    if (type == null) continue;
                    s = type.m_226608_().decode(sj);
                    Registry.of(Registries.f_256944_).register(sid, s);
                }
                if (s != null) structures.add(s);
            }
            JsonObject p = json.getAsJsonObject("placement");
            // Salt defaults to 0 here; Minecraft requires the field.
            sets.add(new StructureSet(structures, p.get("spacing").getAsInt(), p.get("separation").getAsInt(), p.has("salt") ? p.get("salt").getAsInt() : 0));
        });
        return all = sets;
    }
}

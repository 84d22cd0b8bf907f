/*
 * On each chunk load in the server level whose key equals ServerLevel.f_46428_, finds structure
 * starts belonging to five vanilla village ids and replaces each with StructureStart.f_73561_,
 * then flags the chunk. The class is registered on the Forge event bus through its annotation.
 */
package com.example.donotjoin.worldgen;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DisableVanillaVillages {

    private DisableVanillaVillages() {}

    private static final Set<ResourceLocation> VANILLA_VILLAGES = Set.of(
            new ResourceLocation("minecraft", "village_plains"),
            new ResourceLocation("minecraft", "village_desert"),
            new ResourceLocation("minecraft", "village_savanna"),
            new ResourceLocation("minecraft", "village_snowy"),
            new ResourceLocation("minecraft", "village_taiga")
    );

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(ServerLevel.f_46428_)) return;
        if (!(event.getChunk() instanceof LevelChunk chunk)) return;

        // The keys are copied first: if the map is backed by the chunk, writing to it inside the
        // loop would otherwise break the iteration.
        Set<Structure> structures = new HashSet<>(chunk.m_6633_().keySet());
        for (Structure structure : structures) {
            // The id is looked up in the registry access for each structure, and a structure with
            // no id is skipped by the next check.
            ResourceLocation id = level.m_9598_()
                    .m_175515_(Registries.f_256944_).m_7981_(structure);
            if (id == null || !VANILLA_VILLAGES.contains(id)) continue;
            StructureStart start = chunk.m_213652_(structure);
            if (start == null) continue;
            // Only the start is replaced with StructureStart.f_73561_; the structure's key stays
            // in the chunk.
            chunk.m_213792_(structure, StructureStart.f_73561_);
            chunk.m_8092_(true); // mark dirty so it saves
        }
    }
}

/*
 * Registers the old village structure type and its piece type, linking the worldgen classes to ids
 * under do_not_join.
 */
package com.example.donotjoin.registry;

import com.example.donotjoin.worldgen.oldvillage.OldVillagePieces;
import com.example.donotjoin.worldgen.oldvillage.OldVillageStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModStructures {

    private ModStructures() {}

    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "do_not_join");

    /**
     * The outer lambda is the register's supplier; the inner lambda is the StructureType itself,
     * which only returns OldVillageStructure.CODEC for reading and writing the structure.
     */
    public static final RegistryObject<StructureType<OldVillageStructure>> OLD_VILLAGE =
            STRUCTURE_TYPES.register("old_village", () -> () -> OldVillageStructure.CODEC);

    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECE_TYPES =
            DeferredRegister.create(Registries.f_256786_, "do_not_join");

     /**
      * Piece types rebuild saved pieces: when a chunk loads, its tag is handed to VillagePiece,
      * and the context argument is ignored.
      */
     public static final RegistryObject<StructurePieceType> OLD_VILLAGE_PIECE =
             STRUCTURE_PIECE_TYPES.register("old_village_piece",
                     () -> (context, tag) ->
                             new OldVillagePieces.VillagePiece(tag));
}

/*
 * Registers one block entity type, laundry_machine, in the do_not_join namespace. It is built from
 * LaundryMachineBlockEntity::new and allowed only for ModBlocks.LAUNDRY_MACHINE. The supplier runs
 * only when the deferred register fires, after blocks exist, so BLOCK_ENTITIES must be attached to
 * the mod bus for the type to appear.
 */
package com.example.donotjoin.registry;

import com.example.donotjoin.block.LaundryMachineBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(
                    ForgeRegistries.BLOCK_ENTITY_TYPES,
                    "do_not_join"
            );

    public static final RegistryObject<BlockEntityType<LaundryMachineBlockEntity>> LAUNDRY_MACHINE =
            ModBlockEntities.BLOCK_ENTITIES.register(
                    "laundry_machine",
                    () -> BlockEntityType.Builder.m_155273_(
                            LaundryMachineBlockEntity::new,
                            new Block[]{ModBlocks.LAUNDRY_MACHINE.get()}
                    ).m_58966_(null)
            );
}

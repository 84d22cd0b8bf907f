/*
 * A block carrying a LaundryMachineBlockEntity that shakes for a while after a player uses it. On
 * the server, using the block starts the entity's countdown and plays the washing-machine sound
 * once. The ticker handed out here calls the entity's static tick to lower that countdown, and the
 * animated render shape leaves drawing to a renderer that can read the entity's shake offset.
 */
package com.example.donotjoin.block;

import com.example.donotjoin.registry.ModBlockEntities;
import com.example.donotjoin.registry.ModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class LaundryMachineBlock extends Block implements EntityBlock {

    public LaundryMachineBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(4.0F)
                .m_60999_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LaundryMachineBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker is returned only when the requested type is the registered laundry type, which
        // is what makes the cast inside the lambda hold. Any other type gets null and is not
        // ticked.
        return type == ModBlockEntities.LAUNDRY_MACHINE.get()
                ? (lvl, pos, blockState, blockEntity) -> LaundryMachineBlockEntity.tick(lvl, pos, blockState, (LaundryMachineBlockEntity) blockEntity)
                : null;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client side returns at once without touching the entity; the new state reaches it
        // through the entity's sync.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof LaundryMachineBlockEntity machine) {
            if (machine.isRunning()) {
                return InteractionResult.CONSUME; // Already running, don't restart
            }
            machine.start();
            // The sound plays only when a run really starts, so a second click during a run stays
            // silent.
            level.m_5594_(null, pos, ModSounds.WASHING_MACHINE_NOISE.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }

        // Also returned when no laundry entity is found at pos.
        return InteractionResult.CONSUME;
    }
}

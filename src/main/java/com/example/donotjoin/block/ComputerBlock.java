package com.example.donotjoin.block;

import com.example.donotjoin.menu.ComputerMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Block that opens the computer screen (ComputerMenu) for the player who uses it.
 */
public class ComputerBlock extends Block {

    public ComputerBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60978_(2.0F)
                .m_60955_());
    }

    /**
     * Runs on both sides for every use. Only the server side opens the menu, and the block has no
     * other use behaviour.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client reports success so the hand swings; the server alone opens the menu, and
        // Forge then opens the matching screen on that player's client.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // A non-server player on the server side opens nothing but still gets CONSUME.
        if (player instanceof ServerPlayer serverPlayer) {
            // Each open builds a fresh ComputerMenu with the window id the server hands in. The
            // lambda's third argument is unused.
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider(
                    (id, inventory, p) -> new ComputerMenu(id, inventory),
                    Component.m_237113_("Computer")));
        }

        // CONSUME on the server marks the use handled, since the client already returned SUCCESS.
        return InteractionResult.CONSUME;
    }
}

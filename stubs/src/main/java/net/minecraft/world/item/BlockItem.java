// Stand-in for Minecraft (not served here): the item form of a block; using it places the block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) { super(properties); this.block = block; }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        if (!level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        // The stack is not used up here, unlike Minecraft.
        if (!level.f_46443_) level.m_7731_(pos, block.m_49966_(), 3);
        return InteractionResult.SUCCESS;
    }
}

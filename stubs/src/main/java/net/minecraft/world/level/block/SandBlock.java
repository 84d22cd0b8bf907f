// Stand-in for Minecraft (not served here): a sand-like block (its falling-dust colour is only drawn by the real client).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SandBlock extends Block {
    public SandBlock(int dustColor, BlockBehaviour.Properties properties) { super(properties); }
}

// Stand-in for Minecraft (not served here): a block's model, known by the state it belongs to.
package net.minecraft.client.resources.model;

import net.minecraft.world.level.block.state.BlockState;

public record BakedModel(BlockState state) {}

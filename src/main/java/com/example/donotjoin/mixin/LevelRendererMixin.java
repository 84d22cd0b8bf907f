package com.example.donotjoin.mixin;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Applies no changes to LevelRenderer.
 */
@Mixin(LevelRenderer.class)
public class LevelRendererMixin {
    // 지금은 별도 조작 없이 기본 렌더링만.
}

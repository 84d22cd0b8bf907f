// Stand-in for Minecraft (not served here): block entity renderer providers by type; renderers made once on first use.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRenderers {
    public static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    private BlockEntityRenderers() {}

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> rendererFor(T blockEntity) {
        BlockEntityType<?> type = blockEntity.m_58903_();
        BlockEntityRendererProvider<?> provider = PROVIDERS.get(type);
        if (provider == null) return null;
        // Renderers are built lazily and cached here; Minecraft's block entity dispatcher builds
        // them all on each resource reload.
        return (BlockEntityRenderer<T>) RENDERERS.computeIfAbsent(type, t -> provider.create(new BlockEntityRendererProvider.Context()));
    }
}

/*
 * Stops vanilla villages from generating. It cancels the placement search of any jigsaw structure
 * whose start pool is one of the five vanilla village town-center pools. At the head of
 * findGenerationPoint it reads the start pool's registry key. Pools with no key, or outside the
 * minecraft namespace, fall through to normal generation. A match returns an empty Optional, so no
 * structure is placed.
 */
package com.example.donotjoin.mixin;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(JigsawStructure.class)
public abstract class DisableVanillaVillagesMixin {

    /**
     * The start pool of the structure instance being placed; its registry key is what the village
     * test compares against.
     */
    @Shadow @Final private Holder<StructureTemplatePool> startPool;

    @Inject(method = "findGenerationPoint", at = @At("HEAD"), cancellable = true)
    private void doNotJoin$disableVillages(Structure.GenerationContext ctx,
                                           CallbackInfoReturnable<Optional<Structure.GenerationStub>> cir) {
        var keyOpt = this.startPool.m_203543_();
        if (keyOpt.isEmpty()) {
            return;
        }

        ResourceLocation id = keyOpt.get().m_135782_();
        if (!"minecraft".equals(id.m_135827_())) {
            return;
        }

        String path = id.m_135815_();
        if ("village/plains/town_centers".equals(path)
                || "village/desert/town_centers".equals(path)
                || "village/savanna/town_centers".equals(path)
                || "village/snowy/town_centers".equals(path)
                || "village/taiga/town_centers".equals(path)) {
            cir.setReturnValue(Optional.empty());
        }
    }
}

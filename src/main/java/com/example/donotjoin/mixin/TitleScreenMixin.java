/*
 * Replaces the title screen's background panorama with a cube map from the do_not_join namespace.
 * After the TitleScreen constructor that takes a fading flag and a LogoRenderer finishes, it
 * overwrites the shadowed final renderer field with a new PanoramaRenderer over that cube map.
 */
package com.example.donotjoin.mixin;

import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public abstract class TitleScreenMixin {

    @Shadow @Final @Mutable
    private PanoramaRenderer f_96729_;

    @Unique
    private static final CubeMap DO_NOT_JOIN$PANORAMA =
            new CubeMap(new ResourceLocation("do_not_join", "textures/gui/title/background/panorama"));

    @Inject(method = "<init>(ZLnet/minecraft/client/gui/components/LogoRenderer;)V", at = @At("TAIL"))
    private void doNotJoin$replacePanorama(boolean fading, LogoRenderer logoRenderer, CallbackInfo ci) {
        this.f_96729_ = new PanoramaRenderer(DO_NOT_JOIN$PANORAMA);
    }
}

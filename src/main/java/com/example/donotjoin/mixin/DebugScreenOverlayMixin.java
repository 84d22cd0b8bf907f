/*
 * While WrongCoordinatesManager is active, replaces the debug overlay's coordinate line with fake
 * integers derived from the local player's position. At the return of getGameInformation it copies
 * the list, rewrites the first line starting with "XYZ:", and hands the copy back as the result.
 */
package com.example.donotjoin.mixin;

import com.example.donotjoin.client.WrongCoordinatesManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.DebugScreenOverlay;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DebugScreenOverlay.class)
public abstract class DebugScreenOverlayMixin {

    /**
     * With require = 0, a target that cannot be found only skips this injection instead of
     * stopping the load.
     */
    @Inject(method = "getGameInformation()Ljava/util/List;", at = @At("RETURN"), cancellable = true, require = 0)
    private void doNotJoin$wrongCoordinates(CallbackInfoReturnable<List<String>> cir) {
        if (!WrongCoordinatesManager.isActive()) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        List<String> lines = cir.getReturnValue();
        if (lines == null) return;

        // Copying leaves the overlay's own list unchanged, and only the returned copy carries the
        // fake line.
        List<String> modified = new ArrayList<>(lines);
        int fakeX = WrongCoordinatesManager.getFakeX(mc.f_91074_.m_20185_());
        int fakeY = WrongCoordinatesManager.getFakeY(mc.f_91074_.m_20186_());
        int fakeZ = WrongCoordinatesManager.getFakeZ(mc.f_91074_.m_20189_());

        for (int i = 0; i < modified.size(); i++) {
            String line = modified.get(i);
            if (line == null) continue;
            if (line.startsWith("XYZ:")) {
                modified.set(i, String.format("XYZ: %d / %d / %d", fakeX, fakeY, fakeZ));
                break;
            }
        }

        cir.setReturnValue(modified);
    }
}

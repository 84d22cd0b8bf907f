/*
 * While WrongCoordinatesManager is active, rewrites the XYZ line of the debug screen's left column
 * to show the player's position shifted by that manager's offsets. It edits the list the event
 * supplies in place and changes only the first line that starts with XYZ:.
 */
package com.example.donotjoin.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = "do_not_join",
        value = Dist.CLIENT,
        bus = Mod.EventBusSubscriber.Bus.FORGE
)
public final class WrongCoordinatesDebugOverlay {

    private WrongCoordinatesDebugOverlay() {
    }

    @SubscribeEvent
    public static void onDebugText(CustomizeGuiOverlayEvent.DebugText event) {
        if (!WrongCoordinatesManager.isActive()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }

        // The manager truncates each coordinate to an int before adding its offset, so the
        // replacement line shows whole numbers only.
        int fakeX = WrongCoordinatesManager.getFakeX(mc.f_91074_.m_20185_());
        int fakeY = WrongCoordinatesManager.getFakeY(mc.f_91074_.m_20186_());
        int fakeZ = WrongCoordinatesManager.getFakeZ(mc.f_91074_.m_20189_());

        List<String> left = event.getLeft();

        for (int i = 0; i < left.size(); i++) {
            String line = left.get(i);

            // Null entries are skipped, and lines that start with other text are left as they are.
            if (line != null && line.startsWith("XYZ:")) {
                left.set(i, String.format(
                        "XYZ: %d / %d / %d",
                        fakeX,
                        fakeY,
                        fakeZ
                ));
                // Stops at the first match, so a second XYZ: line would keep its original text.
                return;
            }
        }
    }
}

// Stand-in for Forge FML (not served here): runs side-only code; the stand-in is the integrated client.
package net.minecraftforge.fml;

import java.util.function.Supplier;
import net.minecraftforge.api.distmarker.Dist;

public final class DistExecutor {
    private DistExecutor() {}

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        // Runs whenever dist is CLIENT, as if always on the client; Forge compares dist with the
        // running side.
        if (dist == Dist.CLIENT) toRun.get().run();
    }
}

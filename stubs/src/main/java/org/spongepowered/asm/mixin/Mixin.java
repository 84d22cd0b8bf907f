// Stand-in for Mixin (not served here): names a mixin's target classes (nothing weaves here).
package org.spongepowered.asm.mixin;

public @interface Mixin {
    /**
     * Required here; in Mixin, value defaults to empty and targets may name the classes instead.
     */
    Class<?>[] value();
}

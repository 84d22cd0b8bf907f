// Stand-in for Mixin (not served here): the @Unique marker (nothing weaves here).
package org.spongepowered.asm.mixin;

public @interface Unique {
}

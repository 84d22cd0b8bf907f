// Stand-in for Mixin (not served here): the @Mutable marker (nothing weaves here).
package org.spongepowered.asm.mixin;

public @interface Mutable {
}

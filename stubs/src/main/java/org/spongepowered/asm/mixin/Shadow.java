// Stand-in for Mixin (not served here): the @Shadow marker (nothing weaves here).
package org.spongepowered.asm.mixin;

public @interface Shadow {
}

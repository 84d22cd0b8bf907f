// Stand-in for Mixin (not served here): the @Final marker (nothing weaves here).
package org.spongepowered.asm.mixin;

public @interface Final {
}

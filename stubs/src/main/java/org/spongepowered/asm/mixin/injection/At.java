// Stand-in for Mixin (not served here): an injection point (nothing weaves here).
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();
}

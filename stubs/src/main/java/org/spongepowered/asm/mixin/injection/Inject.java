// Stand-in for Mixin (not served here): an injector's target methods and points (nothing weaves here).
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();

    boolean cancellable() default false;

    int require() default -1;
}

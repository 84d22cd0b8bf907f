// Stand-in for Mixin (not served here): an injector's callback handle with its cancel flag.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private boolean cancelled;

    /**
     * Any callback can be cancelled here; Mixin throws unless its injector is cancellable.
     */
    public void cancel() { cancelled = true; }

    public boolean isCancelled() { return cancelled; }
}

// Stand-in for GeckoLib (not served here): whether a controller keeps playing after its predicate.
package software.bernie.geckolib.core.object;

public enum PlayState { CONTINUE, STOP }

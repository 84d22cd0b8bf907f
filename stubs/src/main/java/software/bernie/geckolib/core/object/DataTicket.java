// Stand-in for GeckoLib (not served here): a typed key for extra data carried by an animation state.
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {}

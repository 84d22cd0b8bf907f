// Stand-in for GeckoLib (not served here): what a controller's predicate sees this frame: movement, its controller, extra data.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    private AnimationController<T> controller;

    /**
     * Only isMoving is kept; GeckoLib's state also holds the animatable, limb swing and partial
     * tick.
     */
    public AnimationState(boolean isMoving) { this.isMoving = isMoving; }

    public boolean isMoving() { return isMoving; }

    public AnimationController<T> getController() { return controller; }

    void withController(AnimationController<T> controller) { this.controller = controller; }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }

    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }

    public void setAnimation(RawAnimation animation) { controller.setAnimation(animation); }

    public PlayState setAndContinue(RawAnimation animation) {
        setAnimation(animation);
        return PlayState.CONTINUE;
    }
}

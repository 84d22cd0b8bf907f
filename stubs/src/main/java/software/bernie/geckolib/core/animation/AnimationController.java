// Stand-in for GeckoLib (not served here): a named controller whose predicate picks the animation to play; keeps the current one.
package software.bernie.geckolib.core.animation;

import java.util.Objects;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation current;
    private boolean resetPending;
    private int restarts;

    /**
     * Unlike GeckoLib, the animatable and transition ticks are ignored, so nothing blends between
     * animations.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    public String getName() { return name; }

    public RawAnimation getCurrentRawAnimation() { return current; }

    public int restarts() { return restarts; }

    public void setAnimation(RawAnimation animation) {
        if (resetPending || !Objects.equals(animation, current)) {
            current = animation;
            restarts++;
            resetPending = false;
        }
    }

    public void forceAnimationReset() { resetPending = true; }

    public PlayState process(AnimationState<T> state) {
        state.withController(this);
        return handler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}

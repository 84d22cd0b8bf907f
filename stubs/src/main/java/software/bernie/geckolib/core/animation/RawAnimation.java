// Stand-in for GeckoLib (not served here): a chain of named animation stages, each looped, played once or held on its last frame.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {}

    public static RawAnimation begin() { return new RawAnimation(); }

    public RawAnimation thenPlay(String animation) { return then(animation, LoopType.PLAY_ONCE); }

    public RawAnimation thenLoop(String animation) { return then(animation, LoopType.LOOP); }

    public RawAnimation thenPlayAndHold(String animation) { return then(animation, LoopType.HOLD_ON_LAST_FRAME); }

    /**
     * There is no thenWait or thenPlayXTimes here, unlike GeckoLib's RawAnimation.
     */
    private RawAnimation then(String animation, LoopType loop) {
        stages.add(new Stage(animation, loop));
        return this;
    }

    @Override public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }

    @Override public int hashCode() { return stages.hashCode(); }

    @Override public String toString() { return "RawAnimation" + stages; }

    public record Stage(String animationName, LoopType loopType) {}

    public enum LoopType { PLAY_ONCE, LOOP, HOLD_ON_LAST_FRAME }
}

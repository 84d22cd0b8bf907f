// Stand-in for GeckoLib (not served here): a model's bones by name (none here: geo model files are not loaded).
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new HashMap<>();

    /**
     * Always null here; GeckoLib returns the bone of the loaded model.
     */
    public CoreGeoBone getBone(String name) { return bones.get(name); }
}

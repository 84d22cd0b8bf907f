// Stand-in for GeckoLib (not served here): an animatable's model, texture and animation file ids, bones, and a custom-animation hook.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Builds a new baked model on every call in this stub, unlike GeckoLib, which looks it up
     * among its loaded models.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) { return new BakedGeoModel(location); }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}
}

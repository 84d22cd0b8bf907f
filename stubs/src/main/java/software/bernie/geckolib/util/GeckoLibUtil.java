// Stand-in for GeckoLib (not served here): instance cache creation, and the stand-in's per-frame animation step for client entities.
package software.bernie.geckolib.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.data.EntityModelData;

public final class GeckoLibUtil {
    private GeckoLibUtil() {}

    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        // This stub always returns a singleton cache. GeckoLib gives entities and block entities a
        // per-instance cache instead.
        return new SingletonAnimatableInstanceCache(animatable);
    }

    public static <T extends GeoAnimatable> AnimatableManager<T> standinManager(T animatable) {
        long id = animatable instanceof Entity e ? e.m_19879_() : 0;
        return animatable.getAnimatableInstanceCache().getManagerForId(id);
    }

    public static <T extends GeoAnimatable> AnimationState<T> standinState(T animatable) {
        boolean moving = false;
        float headYaw = 0, headPitch = 0;
        if (animatable instanceof Entity e) {
            Vec3 motion = e.m_20184_();
            double dx = e.m_20185_() - e.f_19854_, dz = e.m_20189_() - e.f_19856_;
            moving = motion.m_165925_() > 1.0E-6 || dx * dx + dz * dz > 1.0E-6;
            headPitch = e.m_146909_();
            if (e instanceof LivingEntity living) headYaw = living.f_20885_ - living.f_20883_;
        }
        AnimationState<T> state = new AnimationState<>(moving);
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(headYaw, headPitch));
        return state;
    }

    public static <T extends GeoAnimatable> void standinAnimate(T animatable) {
        for (AnimationController<T> controller : standinManager(animatable).getAnimationControllers().values()) {
            controller.process(standinState(animatable));
        }
    }
}

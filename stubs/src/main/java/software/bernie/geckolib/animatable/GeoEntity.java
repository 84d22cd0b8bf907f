// Stand-in for GeckoLib (not served here): an animated entity; its animation tick is the entity's tick count.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    @Override default double getTick(Object entity) { return ((Entity) entity).f_19797_; }
}

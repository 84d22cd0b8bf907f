// Stand-in for GeckoLib (not served here): an entity's head angles for this frame, in degrees.
package software.bernie.geckolib.model.data;

/**
 * Carries only the head angles; GeckoLib's record also holds sitting and child flags.
 */
public record EntityModelData(float netHeadYaw, float headPitch) {}

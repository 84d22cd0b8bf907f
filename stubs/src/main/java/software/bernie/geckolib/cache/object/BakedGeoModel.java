// Stand-in for GeckoLib (not served here): a baked geo model, kept as the id of its geo file (files are not loaded).
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation resource) {}

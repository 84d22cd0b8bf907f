// Stand-in for GeckoLib (not served here): entity renderer over a GeoModel: texture and render type lookup, hooks; draws nothing.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    private static final int NO_OVERLAY = 10 << 16;
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override public ResourceLocation m_5478_(T entity) { return getTextureLocation(entity); }

    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {}

    /**
     * In this stub, rendering only calls preRender and setCustomAnimations between a pose push and
     * pop. GeckoLib's renderer goes on to draw the baked model's bones and run postRender.
     */
    @Override public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        poseStack.m_85836_();
        RenderType type = getRenderType(entity, getTextureLocation(entity), bufferSource, partialTick);
        VertexConsumer buffer = bufferSource.m_6299_(type);
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        preRender(poseStack, entity, baked, bufferSource, buffer, false, partialTick, packedLight, NO_OVERLAY, 1, 1, 1, 1);
        model.setCustomAnimations(entity, entity.m_19879_(), GeckoLibUtil.standinState(entity));
        poseStack.m_85849_();
    }
}

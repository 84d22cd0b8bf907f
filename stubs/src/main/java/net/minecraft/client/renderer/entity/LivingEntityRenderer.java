// Stand-in for Minecraft (not served here): a living-entity renderer holding its model; names show for named entities.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected final M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.f_114477_ = shadowRadius;
    }

    /**
     * Only a custom name counts here; Minecraft also weighs distance, visibility and teams.
     */
    protected boolean m_6512_(T entity) { return entity.m_8077_(); }
}

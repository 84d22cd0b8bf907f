/*
 * Draws DoppelgangerEntity with the vanilla player model and picks its skin from the player whose
 * UUID the entity copies. The lookup goes through the client's player list, falling back to the
 * default skin for a UUID when no entry exists.
 */
package com.example.donotjoin.client.render;

import com.example.donotjoin.entity.DoppelgangerEntity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

@SuppressWarnings("unchecked")
public class DoppelgangerRenderer extends LivingEntityRenderer<DoppelgangerEntity, PlayerModel<DoppelgangerEntity>> {

    /**
     * The third argument, 0.5F, is the shadow radius the living-entity renderer takes.
     */
    public DoppelgangerRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                new PlayerModel(
                        context.m_174023_(ModelLayers.f_171162_),
                        false
                ),
                0.5F
        );
    }

    @Override
    public ResourceLocation m_5478_(DoppelgangerEntity entity) {
        UUID uuid = entity.getCopiedUUID();
        // With no copied UUID, the entity's own UUID picks the default skin, so it stays the same
        // from frame to frame.
        if (uuid == null) return DefaultPlayerSkin.m_118627_(entity.m_20148_());

        Minecraft mc = Minecraft.m_91087_();
        // Without m_91403_ there is no player list to search, so the copied UUID alone chooses a
        // default skin.
        if (mc.m_91403_() == null) return DefaultPlayerSkin.m_118627_(uuid);

        PlayerInfo info = mc.m_91403_().m_104949_(uuid);
        // A listed player lends their skin; otherwise the default for the copied UUID is used, so
        // a copy of an absent player still keeps one look.
        if (info != null) {
            System.out.println("[Doppelganger] Found skin for " + uuid);
            return info.m_105337_();
        } else {
            System.out.println("[Doppelganger] No skin found for " + uuid);
            return DefaultPlayerSkin.m_118627_(uuid);
        }
    }
}

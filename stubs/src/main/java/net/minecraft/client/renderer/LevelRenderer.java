// Stand-in for Minecraft (not served here): a world frame: the dimension's sky effects, each client entity and block entity through its renderer, the block outline event, then the after-level stage.
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHighlightEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LevelRenderer {
    private static final Map<ResourceLocation, ResourceLocation> EFFECTS_IDS = new HashMap<>();

    private static final class Sink implements VertexConsumer {
        int vertices;
        public VertexConsumer m_5483_(double x, double y, double z) { return this; }
        public VertexConsumer m_7421_(float u, float v) { return this; }
        public void m_5752_() { vertices++; }
    }

    private final Minecraft minecraft;
    private final Sink sink = new Sink();
    private final MultiBufferSource buffers = type -> sink;
    public int entitiesRendered, blockEntitiesRendered;
    public boolean customSky;

    public LevelRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public void renderLevel(PoseStack pose, Camera camera, float partialTick) {
        ClientLevel level = minecraft.f_91073_;
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(minecraft.f_91063_.fov), 16f / 9f, 0.05f, 1024f);
        DimensionSpecialEffects effects = DimensionSpecialEffects.EFFECTS.get(effectsId(level.m_46472_().m_135782_()));
        // The sky is only offered to the effects' renderSky hook, with no fog and a no-op fog
        // setup, while the real renderer draws the vanilla sky itself when that hook returns
        // false.
        customSky = effects != null && effects.renderSky(level, (int) level.m_46467_(), partialTick, pose, camera, projection, false, () -> {});
        Vec3 cam = camera.position();
        Frustum frustum = new Frustum(cam, 192);
        entitiesRendered = 0;
        for (Entity e : new ArrayList<>(level.entityList())) {
            if (e.m_213877_()) continue;
            if (e instanceof GeoAnimatable geo) GeckoLibUtil.standinAnimate(geo);
            // The local player is always skipped here, while the real renderer draws the camera
            // entity whenever the camera is detached, as in third-person view.
            if (e == minecraft.f_91074_) continue;
            EntityRenderer<Entity> renderer = EntityRenderers.rendererFor(e);
            if (renderer == null || !renderer.m_5523_(e, frustum, cam.f_82479_, cam.f_82480_, cam.f_82481_)) continue;
            pose.m_85836_();
            pose.m_85837_(e.m_20185_() - cam.f_82479_, e.m_20186_() - cam.f_82480_, e.m_20189_() - cam.f_82481_);
            // Every entity and block entity gets the full-bright packed light 0xF000F0 here, while
            // the real renderer uses the light at each one's position.
            renderer.m_7392_(e, e.m_146908_(), partialTick, pose, buffers, 0xF000F0);
            pose.m_85849_();
            entitiesRendered++;
        }
        blockEntitiesRendered = 0;
        for (LevelChunk chunk : level.loadedChunks()) {
            for (BlockEntity be : new ArrayList<>(chunk.blockEntities())) {
                BlockEntityRenderer<BlockEntity> renderer = BlockEntityRenderers.rendererFor(be);
                BlockPos p = be.m_58899_();
                if (renderer == null || !frustum.m_113029_(new AABB(p))) continue;
                pose.m_85836_();
                pose.m_85837_(p.m_123341_() - cam.f_82479_, p.m_123342_() - cam.f_82480_, p.m_123343_() - cam.f_82481_);
                renderer.m_6922_(be, partialTick, pose, buffers, 0xF000F0, 0);
                pose.m_85849_();
                blockEntitiesRendered++;
            }
        }
        if (minecraft.hitResult instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK)
            MinecraftForge.EVENT_BUS.post(new RenderHighlightEvent.Block());
        // Only the after-level stage is posted, while the real renderer posts one event for each
        // stage along the way, such as after the sky and after solid blocks.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL));
    }

    // The effects id a dimension's type names (data/<ns>/dimension/<path>.json "type" -> dimension_type "effects").
    static ResourceLocation effectsId(ResourceLocation dimension) {
        return EFFECTS_IDS.computeIfAbsent(dimension, dim -> {
            JsonObject dimJson = read(dim, "dimension");
            if (dimJson == null || !dimJson.has("type") || !dimJson.get("type").isJsonPrimitive()) return dim;
            JsonObject type = read(new ResourceLocation(dimJson.get("type").getAsString()), "dimension_type");
            if (type == null || !type.has("effects") || !type.get("effects").isJsonPrimitive()) return new ResourceLocation("minecraft", "overworld");
            return new ResourceLocation(type.get("effects").getAsString());
        });
    }

    private static JsonObject read(ResourceLocation id, String folder) {
        String path = "data/" + id.m_135827_() + "/" + folder + "/" + id.m_135815_() + ".json";
        try (InputStream in = LevelRenderer.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}

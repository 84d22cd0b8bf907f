// Stand-in for Minecraft (not served here): a server-side player: connection, teleports across levels, respawn point, sleeping through the night, death and respawn.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public ServerGamePacketListenerImpl f_8906_;
    private ResourceKey<Level> respawnDimension = Level.f_46428_;
    private BlockPos respawnPosition;
    private float respawnAngle;
    private boolean respawnForced;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.m_220360_(), 0.0F, profile);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public ResourceKey<Level> m_8963_() { return respawnDimension; }
    public BlockPos m_8961_() { return respawnPosition; }
    public float m_8962_() { return respawnAngle; }
    public boolean m_8964_() { return respawnForced; }
    /**
     * sendMessage is ignored here; Minecraft sends the set-spawn chat message when it is true and
     * the point changed.
     */
    public void m_9158_(ResourceKey<Level> dimension, BlockPos pos, float angle, boolean forced, boolean sendMessage) {
        respawnDimension = pos == null ? Level.f_46428_ : dimension;
        respawnPosition = pos;
        respawnAngle = angle;
        respawnForced = forced;
    }

    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        if (m_5803_()) m_6145_(true, true);
        ServerLevel from = m_284548_();
        f_19789_ = 0.0F;
        m_20256_(Vec3.f_82478_);
        if (target == from) { f_8906_.m_9774_(x, y, z, yRot, xRot); return; }
        from.removeEntity(this);
        m_284535_(target);
        m_7678_(x, y, z, yRot, xRot);
        target.addEntity(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), target.m_46472_()));
    }

    @Override
    public BedSleepingProblem m_7720_(BlockPos pos) {
        BedSleepingProblem problem = super.m_7720_(pos);
        if (problem == null) m_9158_(m_9236_().m_46472_(), pos, m_146908_(), false, true);
        return problem;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // One player's own sleep counter reaching 100 skips the night here; in Minecraft the level
        // does this once enough players sleep.
        if (m_5803_() && sleepCounter >= 100) {
            ServerLevel level = m_284548_();
            level.m_8615_((level.m_46468_() / 24000L + 1) * 24000L);
            m_6145_(false, true);
        }
        // Revives this same object 20 ticks after death; Minecraft waits for the client's respawn
        // request and makes a new player.
        if (m_21224_() && f_20919_ >= 20) respawn();
    }

    /** Comes back to life at the respawn point (bed, anchor or level spawn), keeping the inventory when the rule says so. */
    private void respawn() {
        ServerLevel level = f_8924_.m_129880_(respawnDimension);
        if (level == null) level = f_8924_.m_129880_(Level.f_46428_);
        Vec3 at = null;
        if (respawnPosition != null) {
            Optional<Vec3> found = Player.m_36130_(level, respawnPosition, respawnAngle, respawnForced, false);
            if (found.isPresent()) at = found.get();
        }
        if (at == null) {
            level = f_8924_.m_129880_(Level.f_46428_);
            BlockPos spawn = level.m_220360_();
            at = new Vec3(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
        }
        if (!m_9236_().m_46469_().m_46170_(GameRules.f_46133_).m_46223_()) m_150109_().m_6211_();
        f_20890_ = false;
        f_20919_ = 0;
        m_21220_().clear();
        m_21153_(m_21233_());
        m_8999_(level, at.f_82479_, at.f_82480_, at.f_82481_, respawnAngle, 0.0F);
    }
}

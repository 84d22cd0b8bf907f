// Stand-in for Minecraft (not served here): the client's own player: same UUID and name as its server player, synced from it each tick but for its rotation (set by teleports); its sounds play locally.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class LocalPlayer extends AbstractClientPlayer {
    public final ServerPlayer serverPlayer;
    public Input input = new Input();

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_36316_());
        this.serverPlayer = serverPlayer;
        ClientLevel.sync(serverPlayer, this);
    }

    // Movement input of this tick: read, then handed to MovementInputUpdateEvent listeners.
    public void readInput() {
        input = new Input();
        // Only one movement key is read here; Minecraft's input reads all of them.
        if (Minecraft.m_91087_().f_91066_.f_92085_.m_90857_()) input.f_108567_ = 1.0F;
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(input));
    }

    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        m_9236_().m_7785_(m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch, false);
    }
}

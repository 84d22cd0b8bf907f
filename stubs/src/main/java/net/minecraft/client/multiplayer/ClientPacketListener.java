// Stand-in for Minecraft (not served here): the client's connection state: the tab list of players by UUID.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

    public PlayerInfo m_104949_(UUID id) { return players.get(id); }

    /**
     * Filled only through this method here; Minecraft fills the list from player info packets.
     */
    public void addPlayer(PlayerInfo info) { players.put(info.id(), info); }

    public Collection<PlayerInfo> m_105142_() { return players.values(); }
}

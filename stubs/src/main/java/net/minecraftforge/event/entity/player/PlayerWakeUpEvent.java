// Stand-in for Forge (not served here): a player wakes up.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerWakeUpEvent extends PlayerEvent {
    /**
     * Both flags are ignored here; Forge keeps them for wakeImmediately() and updateLevel().
     */
    public PlayerWakeUpEvent(Player player, boolean wakeImmediately, boolean updateLevel) { super(player); }
}

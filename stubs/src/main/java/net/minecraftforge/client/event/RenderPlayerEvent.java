// Stand-in for Forge (not served here): the event before a player is drawn; nothing here draws players, so none is posted.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class RenderPlayerEvent extends PlayerEvent {
    protected RenderPlayerEvent(Player player) { super(player); }

    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player) { super(player); }
    }
}

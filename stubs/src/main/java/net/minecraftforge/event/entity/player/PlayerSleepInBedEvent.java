// Stand-in for Forge (not served here): a player tries to sleep; a handler may refuse with a problem.
package net.minecraftforge.event.entity.player;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    private final Optional<BlockPos> pos;
    private Player.BedSleepingProblem result;
    public PlayerSleepInBedEvent(Player player, Optional<BlockPos> pos) { super(player); this.pos = pos; }
    public BlockPos getPos() { return pos.orElse(null); }
    public Player.BedSleepingProblem getResultStatus() { return result; }
    public void setResult(Player.BedSleepingProblem result) { this.result = result; }
}

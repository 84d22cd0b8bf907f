package com.example.donotjoin.event;

import com.example.donotjoin.registry.Config;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KeepInventoryEvent {

    /**
     * Forces the keep-inventory game rule on every time a server level loads, so a player changing
     * it back only lasts until the next load.
     */
    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        // Client levels also fire this event; only server levels carry authoritative game rules.
        // The keepInventory config toggle turns this off.
        if (Config.keepInventory && event.getLevel() instanceof ServerLevel level) {
            GameRules.BooleanValue keepInventory =
                    level.m_46469_().m_46170_(GameRules.f_46133_);
            // Passing the server lets the rule change propagate to its listeners.
            keepInventory.m_46246_(true, level.m_7654_());
        }
    }
}

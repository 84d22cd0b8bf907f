/*
 * Registers the EventCommand and OverlayCommand trees on the dispatcher carried by each
 * RegisterCommandsEvent, through a subscriber bound to the do_not_join mod id.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.commands.EventCommand;
import com.example.donotjoin.commands.OverlayCommand;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join")
public class CommandHandler {

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        EventCommand.register(event.getDispatcher());
        OverlayCommand.register(event.getDispatcher());
    }
}

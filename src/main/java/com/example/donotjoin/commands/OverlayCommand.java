/*
 * Registers a /betatext command whose on and off children set the static
 * ClientSettings.SHOW_BETA_TEXT flag to true or false, send a confirmation message, and return 1.
 */
package com.example.donotjoin.commands;

import com.example.donotjoin.client.ClientSettings;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * Commands for toggling overlay text.
 */
public class OverlayCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("betatext")
                .then(Commands.m_82127_("on").executes(ctx -> {
                    // Both branches write the same static field, so whichever command ran last
                    // decides its value.
                    ClientSettings.SHOW_BETA_TEXT = true;
                    ctx.getSource().m_288197_(() -> Component.m_237113_("Beta text enabled"), false);
                    return 1;
                }))
                .then(Commands.m_82127_("off").executes(ctx -> {
                    ClientSettings.SHOW_BETA_TEXT = false;
                    ctx.getSource().m_288197_(() -> Component.m_237113_("Beta text disabled"), false);
                    return 1;
                }))
        );
    }
}

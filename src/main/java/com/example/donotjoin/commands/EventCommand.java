/*
 * Registers the /donotjoinevent command tree: one literal child per event name, plus random and
 * cave. Most children hand their own name to trigger, which offers it to HorrorEventHandler,
 * HorrorEventHandlerTwo and HorrorEventHandlerThree in that order. It then turns their combined
 * boolean into feedback and a 1 or 0 result. random instead picks a single handler class and
 * passes it the name random, and cave calls CaveEvents.triggerCaveEvent directly. Each handler
 * call receives the event name, player.m_284548_() and the player from ctx.getSource().m_81375_().
 */
package com.example.donotjoin.commands;

import com.example.donotjoin.event.CaveEvents;
import com.example.donotjoin.event.HorrorEventHandler;
import com.example.donotjoin.event.HorrorEventHandlerThree;
import com.example.donotjoin.event.HorrorEventHandlerTwo;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Command for triggering horror events, including a random selector.
 */
public class EventCommand {

    /**
     * Register the event command under /donotjoinevent.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the child nodes added with then carry executes, so the base node has no handler of
        // its own.
        dispatcher.register(
            Commands.m_82127_("donotjoinevent") // base command
                .then(Commands.m_82127_("random")
                    .executes(ctx -> {
                        ServerPlayer player = ctx.getSource().m_81375_();
                        // Pick one of the three handler systems
                        int choice = player.m_217043_().m_188503_(3);
                        // The default branch catches every value other than 0 and 1, so a choice
                        // of 2 runs HorrorEventHandlerThree.
                        switch (choice) {
                            case 0:
                                // The handler's boolean result is ignored here, and the literal
                                // name random is what the chosen handler receives.
                                HorrorEventHandler.runDebugEvent("random", player.m_284548_(), player);
                                break;
                            case 1:
                                HorrorEventHandlerTwo.runDebugEvent("random", player.m_284548_(), player);
                                break;
                            default:
                                HorrorEventHandlerThree.runDebugEvent("random", player.m_284548_(), player);
                                break;
                        }
                        // Feedback is sent and 1 returned whatever the chosen handler returned;
                        // unlike trigger there is no try block, so an exception from a handler
                        // leaves this lambda.
                        ctx.getSource().m_288197_(() -> Component.m_237113_("Triggered random event."), false);
                        return 1;
                    })
                )
                .then(Commands.m_82127_("falsemice")
                    .executes(ctx -> trigger(ctx, "falsemice"))
                )
                .then(Commands.m_82127_("unknownscreenshot")
                    .executes(ctx -> trigger(ctx, "unknownscreenshot"))
                )
                .then(Commands.m_82127_("paradise")
                    .executes(ctx -> trigger(ctx, "paradise"))
                )
                .then(Commands.m_82127_("player79grasslands")
                    .executes(ctx -> trigger(ctx, "player79grasslands"))
                )
                .then(Commands.m_82127_("doppelganger")
                    .executes(ctx -> trigger(ctx, "doppelganger"))
                )
                .then(Commands.m_82127_("noise")
                    .executes(ctx -> trigger(ctx, "noise"))
                )
                .then(Commands.m_82127_("structure")
                    .executes(ctx -> trigger(ctx, "structure"))
                )
                .then(Commands.m_82127_("darkness")
                    .executes(ctx -> trigger(ctx, "darkness"))
                )
                .then(Commands.m_82127_("dontlook")
                    .executes(ctx -> trigger(ctx, "dontlook"))
                )
                .then(Commands.m_82127_("player79")
                    .executes(ctx -> trigger(ctx, "player79"))
                )
                .then(Commands.m_82127_("player79hunt")
                    .executes(ctx -> trigger(ctx, "player79hunt"))
                )
                .then(Commands.m_82127_("lookup")
                    .executes(ctx -> trigger(ctx, "lookup"))
                )
                .then(Commands.m_82127_("havefun")
                    .executes(ctx -> trigger(ctx, "havefun"))
                )
                .then(Commands.m_82127_("flashback")
                    .executes(ctx -> trigger(ctx, "flashback"))
                )
                .then(Commands.m_82127_("scopophobia")
                    .executes(ctx -> trigger(ctx, "scopophobia"))
                )
                .then(Commands.m_82127_("invisiblescopophobia")
                    .executes(ctx -> trigger(ctx, "invisiblescopophobia"))
                )
                .then(Commands.m_82127_("silence")
                    .executes(ctx -> trigger(ctx, "silence"))
                )
                .then(Commands.m_82127_("inventory")
                    .executes(ctx -> trigger(ctx, "inventory"))
                )
                .then(Commands.m_82127_("unknown")
                    .executes(ctx -> trigger(ctx, "unknown"))
                )
                .then(Commands.m_82127_("forgotten")
                    .executes(ctx -> trigger(ctx, "forgotten"))
                )
                .then(Commands.m_82127_("system")
                    .executes(ctx -> trigger(ctx, "system"))
                )
                .then(Commands.m_82127_("theysee")
                    .executes(ctx -> trigger(ctx, "theysee"))
                )
                .then(Commands.m_82127_("run")
                    .executes(ctx -> trigger(ctx, "run"))
                )
                .then(Commands.m_82127_("template")
                    .executes(ctx -> trigger(ctx, "template"))
                )
                .then(Commands.m_82127_("usstalk")
                    .executes(ctx -> trigger(ctx, "usstalk"))
                )
                .then(Commands.m_82127_("player79stalk")
                    .executes(ctx -> trigger(ctx, "player79stalk"))
                )
                .then(Commands.m_82127_("footsteps")
                    .executes(ctx -> trigger(ctx, "footsteps"))
                )
                .then(Commands.m_82127_("missingskin")
                    .executes(ctx -> trigger(ctx, "missingskin"))
                )
                .then(Commands.m_82127_("glitch")
                    .executes(ctx -> trigger(ctx, "glitch"))
                )
                .then(Commands.m_82127_("wrongcoordinates")
                    .executes(ctx -> trigger(ctx, "wrongcoordinates"))
                )
                .then(Commands.m_82127_("unknownadvancement")
                    .executes(ctx -> trigger(ctx, "unknownadvancement"))
                )
                .then(Commands.m_82127_("zerohudgravity")
                    .executes(ctx -> trigger(ctx, "zerohudgravity"))
                )
                .then(Commands.m_82127_("sandbox")
                    .executes(ctx -> trigger(ctx, "sandbox"))
                )
                .then(Commands.m_82127_("escape")
                    .executes(ctx -> trigger(ctx, "escape"))
                )
                .then(Commands.m_82127_("betatext")
                    .executes(ctx -> trigger(ctx, "betatext"))
                )
                .then(Commands.m_82127_("whisper")
                    .executes(ctx -> trigger(ctx, "whisper"))
                )
                .then(Commands.m_82127_("cave")
                    .executes(ctx -> {
                        // cave bypasses trigger: only CaveEvents decides, and a false result sends
                        // the failure text and returns 0, while true sends success and 1.
                        if (!CaveEvents.triggerCaveEvent(ctx.getSource().m_81375_())) {
                            ctx.getSource().m_81352_(Component.m_237113_("Failed to trigger event."));
                            return 0;
                        }
                        ctx.getSource().m_288197_(() -> Component.m_237113_("Triggered event: cave"), false);
                        return 1;
                    })
                )
        );
    }

    /**
     * Offers the event name to all three handlers and reports whether any accepted it. Returns 0
     * only when none did. A thrown exception is logged and reported as a failure, and returns 0.
     */
    private static int trigger(CommandContext<CommandSourceStack> ctx, String event) {
        // The try covers the player lookup as well as the handler calls, so an Exception from
        // either becomes the generic failure reply.
        try {
            ServerPlayer player = ctx.getSource().m_81375_();
            // Every handler gets the event; it is unknown only if none of them handled it
            boolean found = HorrorEventHandler.runDebugEvent(event, player.m_284548_(), player);
            // The |= operator is used rather than ||, so later handlers still run after an earlier
            // one returns true; with || a name accepted by HorrorEventHandler would never reach
            // the other two.
            found |= HorrorEventHandlerTwo.runDebugEvent(event, player.m_284548_(), player);
            found |= HorrorEventHandlerThree.runDebugEvent(event, player.m_284548_(), player);
            // Example: for /donotjoinevent glitch, if all three calls return false, found stays
            // false and Unknown event: glitch is sent with result 0; if only the third returns
            // true, found ends true and Triggered event: glitch is sent.
            if (!found) {
                ctx.getSource().m_81352_(Component.m_237113_("Unknown event: " + event));
                return 0;
            }
            ctx.getSource().m_288197_(() -> Component.m_237113_("Triggered event: " + event), false);
        } catch (Exception e) {
            // The log line carries the event name and the exception's toString, not its stack
            // trace; the player sees only the generic failure text.
            System.err.println("[Do Not Join] Event " + event + " failed: " + e);
            ctx.getSource().m_81352_(Component.m_237113_("Failed to trigger event."));
            return 0;
        }
        // Reached only after the success feedback; both failure paths have already returned 0.
        return 1;
    }
}

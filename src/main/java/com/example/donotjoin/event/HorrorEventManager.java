/*
 * Chooses which of three handlers is active from the level's game time, with the choice rotating
 * every 2400 ticks and one boolean test per handler index. Also tells whether a player is in the
 * Level.f_46428_ dimension at Y 45 or lower.
 */
package com.example.donotjoin.event;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class HorrorEventManager {

    private static final int HANDLER_COUNT = 3;

    private static final long HANDLER_SWITCH_TICKS = 72000L / 30L; // 2400 ticks = 2 minutes

    public static int getActiveHandler(ServerLevel level) {
        long gameTime = level.m_46467_();
        long handlerWindow = gameTime / HANDLER_SWITCH_TICKS;
        // floorMod keeps the result in 0–2. For example, game time 5000 gives window 5000 / 2400 =
        // 2, so handler 2 is active until tick 7200.
        return Math.floorMod(handlerWindow, HANDLER_COUNT);
    }

    public static boolean useFirstHandler(ServerLevel level) {
        return getActiveHandler(level) == 0;
    }

    public static boolean useSecondHandler(ServerLevel level) {
        return getActiveHandler(level) == 1;
    }

    public static boolean useThirdHandler(ServerLevel level) {
        return getActiveHandler(level) == 2;
    }

    public static boolean isInCave(ServerPlayer player) {
        return player.m_9236_().m_46472_() == Level.f_46428_
                && player.m_20186_() <= 45;
    }
}

/*
 * Stages a one-time fake player join for each player. A login handler starts a per-player
 * countdown. A level end-tick handler counts it down, then sends a tab-list packet and a yellow
 * join line. After that it sends a fixed list of chat lines with shrinking random gaps and
 * occasional character scrambling. All four static maps are keyed by player UUID and shared by
 * both handlers. A flag in persistent data makes the join happen once per player across sessions,
 * so a returning player only gets the tab packet again.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.Player79TabPacket;
import com.example.donotjoin.registry.Config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join")
public class Player79JoinManager {

    /**
     * Remaining ticks before the fake join, only for players whose join is still pending.
     */
    private static final Map<UUID, Integer> joinTimers = new HashMap<>();
    /**
     * An entry of true makes the tick loop skip any countdown still held for that UUID.
     */
    private static final Map<UUID, Boolean> hasJoined = new HashMap<>();

    /**
     * Key of the boolean in the player's persistent data that records the join, so it survives
     * relogging.
     */
    private static final String PLAYER79_JOINED = "DoNotJoin_Player79Joined";

    /**
     * Ticks until the next chat line; an entry exists only while a player's message run is active.
     */
    private static final Map<UUID, Integer> messageTimers = new HashMap<>();
    /**
     * Index into MESSAGES of the next line to send to that player.
     */
    private static final Map<UUID, Integer> messageIndex = new HashMap<>();

    /**
     * 6000 ticks is five minutes at 20 ticks per second, counted only on ticks of the level the
     * player is in.
     */
    private static final int DELAY_TICKS = 6000;

    /**
     * Sent strictly in order, one per timer expiry; after all 26 lines the run ends.
     */
    private static final String[] MESSAGES = {
            "hello?",
            "can you see me",
            "why are you ignoring me",
            "im right here",
            "turn around",
            "you looked at me",
            "don't look away",
            "i saw that",
            "you're not alone",
            "where is my friend?",
            "stop moving",
            "why did you come here",
            "you shouldn't be here",
            "this isn't your world",
            "you don't belong",
            "im getting closer",
            "look again",
            "behind you",
            "not there",
            "you opened the game",
            "you let me in",
            "you didn't leave",
            "don't turn around",
            "too late",
            "i see you now",
            "wake up"
    };

    /**
     * Returns a copy of text in which each character may be swapped for one from a pool of
     * lowercase letters and digits (20%), and after each character a §k code may be inserted (8%),
     * so the result can be longer than the input.
     */
    private static String glitchText(String text, ServerLevel level) {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder result = new StringBuilder();

        for (char c : text.toCharArray()) {
            // Two independent draws from the level's random source are made per character, one for
            // the swap and one for the insert.
            if (level.f_46441_.m_188501_() < 0.2f) {
                // The index is bounded by the 36-character pool.
                result.append(chars.charAt(level.f_46441_.m_188503_(chars.length())));
            } else {
                result.append(c);
            }

            if (level.f_46441_.m_188501_() < 0.08f) {
                result.append("§k");
            }
        }

        return result.toString();
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players take part; for other entities the handler does nothing.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The player79 config toggle turns the fake join off.
        if (!Config.player79) return;

        UUID id = player.m_20148_();
        // A player who already saw the join in an earlier session skips the countdown; their
        // client is just told again to show the tab entry.
        boolean player79AlreadyJoined = player.getPersistentData().m_128471_(PLAYER79_JOINED);

        if (player79AlreadyJoined) {
            // Marking the player as joined makes the tick loop ignore this UUID even if a stale
            // timer exists; the remove below drops it outright.
            hasJoined.put(id, true);

            ModNetwork.sendToPlayer(new Player79TabPacket(true), player);

            // messageTimers and messageIndex are left untouched on this path, so a returning
            // player's message run is neither restarted nor cleared here.
            joinTimers.remove(id);
            return;
        }

        // The flag is written only when the countdown finishes, so logging out earlier and back in
        // lands here and restarts the full 6000 ticks and clears any half-finished message run.
        hasJoined.put(id, false);
        joinTimers.put(id, DELAY_TICKS); // 6000 ticks
        messageTimers.remove(id);
        messageIndex.remove(id);
    }

    @SubscribeEvent
    public static void onTick(TickEvent.LevelTickEvent event) {
        // Both loops act only on players whose level is the one being ticked, so each player's
        // timers move once per server tick rather than once per loaded level.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        // === join timer ===
        Iterator<Map.Entry<UUID, Integer>> joinIt = joinTimers.entrySet().iterator();
        while (joinIt.hasNext()) {
            Map.Entry<UUID, Integer> entry = joinIt.next();
            UUID id = entry.getKey();

            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(id);
            // Entries for players who are not found, fail the m_6084_ check or are in another
            // level are kept but not decremented, so the countdown pauses rather than resets.
            if (player == null || !player.m_6084_() || player.m_9236_() != level) continue;
            if (hasJoined.getOrDefault(id, false)) continue;

            // Example: an entry of 6000 becomes 0 on the 6000th counted tick, which fires the
            // join.
            int time = entry.getValue() - 1;
            if (time <= 0) {
                // The flag is stored first so that any later login takes the already-joined
                // branch.
                player.getPersistentData().m_128379_(PLAYER79_JOINED, true);

                // Tab list update
                ModNetwork.sendToPlayer(new Player79TabPacket(true), player);

                // Fake join message
                player.m_213846_(
                        Component.m_237113_("player79 joined the game").m_130940_(ChatFormatting.YELLOW)
                );

                hasJoined.put(id, true);

                // Kick off your scary messages now that they joined
                // (4 seconds = 80 ticks)
                messageTimers.put(id, 80);
                messageIndex.put(id, 0);

                // Removal goes through the iterator because removing from the map directly while
                // iterating it would throw ConcurrentModificationException.
                joinIt.remove();
            } else {
                entry.setValue(time);
            }
        }

        // === messages ===
        Iterator<Map.Entry<UUID, Integer>> msgIt = messageTimers.entrySet().iterator();
        while (msgIt.hasNext()) {
            Map.Entry<UUID, Integer> entry = msgIt.next();
            UUID id = entry.getKey();

            ServerPlayer player = level.m_7654_().m_6846_().m_11259_(id);
            // Leaving the game or dying ends the message sequence for good; other levels leave it
            // to the player's own level.
            if (player == null || !player.m_6084_()) {
                msgIt.remove();
                messageIndex.remove(id);
                continue;
            }
            // A player found in another level is skipped without decrementing, so their timer
            // waits for their own level's tick.
            if (player.m_9236_() != level) continue;

            int timer = entry.getValue() - 1;

            if (timer <= 0) {
                int index = messageIndex.getOrDefault(id, 0);

                // After the last of the 26 lines, the next expiry drops both entries and the run
                // ends.
                if (index < MESSAGES.length) {
                    String msg = MESSAGES[index];

                    // Each line has an independent 30% chance of character scrambling and a 5%
                    // chance of being wrapped whole in §k and §r; both can apply to the same line.
                    if (level.f_46441_.m_188501_() < 0.3f) {
                        msg = glitchText(msg, level);
                    }
                    if (level.f_46441_.m_188501_() < 0.05f) {
                        msg = "§k" + msg + "§r";
                    }

                    player.m_213846_(
                            Component.m_237113_("<player79> " + msg).m_130940_(ChatFormatting.WHITE)
                    );

                    messageIndex.put(id, index + 1);

                    // The base gap falls by 2 ticks per line from 80 and stops at 30, then gains a
                    // random extra from m_188503_(40). For example, index 0 gives a base of 80,
                    // index 10 gives 60, and index 25 gives max(30, 30) = 30.
                    int delay = Math.max(30, 80 - index * 2);
                    entry.setValue(delay + level.f_46441_.m_188503_(40));
                } else {
                    msgIt.remove();
                    messageIndex.remove(id);
                }
            } else {
                entry.setValue(timer);
            }
        }
    }
}

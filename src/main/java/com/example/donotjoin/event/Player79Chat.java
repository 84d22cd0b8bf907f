/*
 * Gives the player79 character chat replies and lets players summon a Player79Entity. onChat
 * lower-cases each message. A summoning phrase queues a TickTask due 60 server ticks later in
 * delayedSpawns. Any other message gets a random reply from the first keyword branch it matches,
 * stored with a due game time 40 to 100 ticks ahead. levelTick runs, on each server level's end
 * phase, any spawn tasks that are due and sends due replies to that level's players. The two reply
 * maps hold one pending reply per player UUID, so a newer message replaces an unsent older one.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.Player79Entity;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class Player79Chat {

    /**
     * Used for the spawn angle, the reply choice and the reply delay.
     */
    private static final Random RANDOM = new Random();

    /**
     * Due game time of each player's pending reply, paired by UUID with the text in pendingReplies
     * and read in levelTick.
     */
    private static final Map<UUID, Long> pendingReplyTime = new HashMap<>();
    /**
     * Reply text per player. A later chat message overwrites this entry even if it has not been
     * sent yet.
     */
    private static final Map<UUID, String> pendingReplies = new HashMap<>();
    // Spawns for a later server tick. The server runs a queued task at its next spare moment, as its
    // tick is only a deadline, so these wait here until the tick count reaches theirs.
    private static final List<TickTask> delayedSpawns = new ArrayList<>();

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        // The player79 config toggle turns the chat replies off.
        if (!Config.player79) return;

        ServerPlayer player = event.getPlayer();
        // Lower-casing with Locale.ROOT makes every phrase test below case-insensitive, whatever
        // the server's default locale is.
        String message = event.getMessage().getString().toLowerCase(Locale.ROOT);

        // -----------------------------
        // SPECIAL CASE: "come face me" -> spawn Player79
        // -----------------------------
        if (message.contains("come face me") ||
                message.contains("face me") ||
                message.contains("come to me")) {

            // Chat reply
            player.m_213846_(Component.m_237113_("<player79> i'm coming...")
                    .m_130940_(ChatFormatting.WHITE));

            // The level and UUID are captured instead of the player object, so the task looks the
            // player up again when it runs.
            ServerLevel level = player.m_284548_();
            UUID playerId = player.m_20148_();

            // Queue the spawn as a server task
            level.m_7654_().execute(() -> {
                // Created on the server thread with the current m_129921_ count plus 60. For
                // example, at count 1000 the spawn is due at 1060 and runs from levelTick once the
                // count reaches that.
                delayedSpawns.add(new TickTask(
                        level.m_7654_().m_129921_() + 60,
                        () -> {

                            // A player who has left before the task runs gives null, and the spawn
                            // is dropped without retrying.
                            ServerPlayer target = level.m_7654_().m_6846_().m_11259_(playerId);
                            if (target == null) return;

                            // Random position 30 blocks around the player
                            double angle = RANDOM.nextDouble() * Math.PI * 2;
                            // A fixed 30-block radius, with only the direction left to chance.
                            double dist = 30.0;

                            double x = target.m_20185_() + Math.cos(angle) * dist;
                            double z = target.m_20189_() + Math.sin(angle) * dist;

                            // Only X and Z matter here. The heightmap lookup returns a position in
                            // that column whose Y sets the spawn height below.
                            BlockPos pos = level.m_5452_(
                                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                    new BlockPos((int) x, 0, (int) z)
                            );

                            Player79Entity ent = ModEntities.PLAYER79.get().m_20615_(level);
                            if (ent == null) return;

                            // Placed one block above the heightmap Y at the unrounded x and z,
                            // with yaw and pitch set to 0.
                            ent.m_7678_(x, pos.m_123342_() + 1, z, 0, 0);
                            ent.m_6710_(target);

                            level.m_7967_(ent);
                        }
                ));
            });

            // Returning here means a summoning phrase never also gets a queued random reply.
            return;
        }

        // -----------------------------
        // RANDOM CHAT REPLIES FOR player79
        // -----------------------------

        String[] replies;

        // The first matching branch wins. "hi" is matched as a whole word, so words like "this"
        // or "which" fall through to the later branches, and greeting player79 by name is left to
        // its own branch below.
        if ((message.contains("hello") || message.matches(".*\\bhi\\b.*"))
                && !message.matches("(hi|hello) player79")) {
            replies = new String[]{
                    "hello.",
                    "I've been here.",
                    "you noticed me.",
                    "don't look behind you."
            };
        }

        // what are you?
        else if (message.contains("what are you") || message.contains("what is player79")) {
            // Tested before the bare-name branch, so a message like "what is player79 doing" lands
            // here.
            replies = new String[]{
                    "something forgotten.",
                    "a mistake.",
                    "i was never deleted.",
                    "i'm what's left.",
                    "you weren't supposed to find me."
            };
        }

        // When player says just "player79"
        else if (message.equals("player79") ||
                message.equals("hi player79") ||
                message.equals("hello player79")) {

            // The name from the player's profile is built into every reply in this branch.
            String playerName = player.m_36316_().getName();

            replies = new String[]{
                    "hello, " + playerName + ".",
                    "yes, " + playerName + "?",
                    "i've been waiting, " + playerName + ".",
                    "you called me, " + playerName + ".",
                    "i know who you are, " + playerName + ".",
                    "welcome back, " + playerName + ".",
                    "it's good to see you again, " + playerName + "."
            };
        }

        // why are you here?
        else if (message.contains("why are you here") || message.contains("why are you following me")) {
            replies = new String[]{
                    "because you looked.",
                    "because you asked.",
                    "i've always been here.",
                    "you brought me here.",
                    "i'm waiting."
            };
        }

        // what do you want?
        else if (message.contains("what do you want")) {
            replies = new String[]{
                    "to be remembered.",
                    "to play.",
                    "your attention.",
                    "you.",
                    "you'll understand soon.",
                    "to hear your voice.",
                    "to stay with me",
                    "nothing lasts forever."
            };
        }

        // are you real?
        else if (message.contains("are you real")) {
            replies = new String[]{
                    "what do you think?",
                    "you can see me.",
                    "does it matter?",
                    "i'm real enough.",
                    "ask again later."
            };
        }

        // are you watching me?
        else if (message.contains("are you watching me")) {
            replies = new String[]{
                    "always.",
                    "yes.",
                    "even now.",
                    "i never stopped.",
                    "look and see."
            };
        }

        // where did you come from?
        else if (message.contains("where did you come from")) {
            replies = new String[]{
                    "before you arrived.",
                    "somewhere forgotten.",
                    "an old place.",
                    "i don't remember.",
                    "you left me there."
            };
        }

        // can i trust you?
        else if (message.contains("can i trust you")) {
            replies = new String[]{
                    "no.",
                    "that's your choice.",
                    "i wouldn't.",
                    "trust is dangerous for me.",
                    "you already have."
            };
        }

        // are you alone?
        else if (message.contains("are you alone")) {
            replies = new String[]{
                    "no.",
                    "never.",
                    "listen closely.",
                    "someone else is here.",
                    "count again."
            };
        }

        // what's behind me?
        else if (message.contains("what's behind me") || message.contains("behind me")) {
            replies = new String[]{
                    "turn around.",
                    "don't.",
                    "nothing... yet.",
                    "i'm waiting.",
                    "keep facing forward."
            };
        }

        // can you see me?
        else if (message.contains("can you see me")) {
            replies = new String[]{
                    "yes.",
                    "clearly.",
                    "i always could.",
                    "you can't hide.",
                    "wave."
            };
        }

        // what's my name?
        else if (message.contains("what's my name")) {
            replies = new String[]{
                    "i know.",
                    "i won't tell you.",
                    "you already know.",
                    "say it yourself.",
                    "i remember."
            };
        }

        // why won't you leave?
        else if (message.contains("why won't you leave")) {
            replies = new String[]{
                    "because you're here.",
                    "i can't.",
                    "there's nowhere else.",
                    "i belong here.",
                    "you won't let me."
            };
        }

        // are you friendly?
        else if (message.contains("are you friendly")) {
            replies = new String[]{
                    "should i be?",
                    "i can be.",
                    "that depends.",
                    "not today.",
                    "do you trust me?"
            };
        }

        // do you hate me?
        else if (message.contains("do you hate me")) {
            replies = new String[]{
                    "no.",
                    "not yet.",
                    "i don't hate anyone.",
                    "you're interesting.",
                    "i remember you."
            };
        }

        // goodbye
        else if (message.contains("goodbye") || message.contains("bye")) {
            replies = new String[]{
                    "see you soon.",
                    "i'll wait.",
                    "don't be gone too long.",
                    "i never really leave.",
                    "goodbye... for now."
            };
        }

        // thank you
        else if (message.contains("thank you") || message.contains("thanks")) {
            replies = new String[]{
                    "you're welcome.",
                    "don't thank me.",
                    "you'll regret that.",
                    "i'm always listening.",
                    "remember me."
            };
        }

        // are you evil?
        else if (message.contains("are you evil")) {
            replies = new String[]{
                    "no.",
                    "that's your word.",
                    "i'm just here.",
                    "you decide.",
                    "i don't think so."
            };
        }

        // what's your favorite color?
        else if (message.contains("what's your favorite color")) {
            replies = new String[]{
                    "your blood",
                    "brain color",
                    "darkness.",
                    "the color of old memories.",
                    "none."
            };
        }

        // what time is it?
        else if (message.contains("what time is it")) {
            replies = new String[]{
                    "too late.",
                    "time doesn't matter here.",
                    "almost.",
                    "not yet.",
                    "listen to the clock."
            };
        }

        // who are you?
        else if (message.contains("who are you")) {
            replies = new String[]{
                    "player79.",
                    "i remember you.",
                    "you already know me.",
                    "friend"
            };
        }

        // do you know me?
        else if (message.contains("do you know me") ||
                message.contains("do u know me") ||
                message.contains("know me") ||
                message.contains("remember me")) {
            // Order matters here. A message that also contains a phrase from an earlier branch
            // takes that earlier branch. For example, "thank you, remember me" matches the
            // thank-you branch first and never reaches this one.
            replies = new String[]{
                    "yes.",
                    "i've always known you.",
                    "i remember your first day.",
                    "you don't remember me?",
                    "i know everything about you.",
                    "i've been watching you.",
                    "i know where you've been.",
                    "i know where you're going.",
                    "we've met before.",
                    "you looked at me once.",
                    "i've never forgotten you.",
                    "i never forget.",
                    "i've waited a long time.",
                    "i watched you build your home.",
                    "i watched you sleep.",
                    "i watched you leave.",
                    "i know your name.",
                    "i know your world.",
                    "i know what you did.",
                    "i know you're afraid."
            };
        }

        // where are you?
        else if (message.contains("where are you")) {
            replies = new String[]{
                    "behind you.",
                    "not far.",
                    "closer than you think.",
                    "outside.",
                    "i'm everywhere.",
                    "i'm here."
            };
        }

        // help me
        else if (message.contains("help")) {
            // Tested near the end, so "help" wins only when no earlier phrase appears. "can i
            // trust you, help" gets a trust reply.
            replies = new String[]{ // <- Players needs help but player79 won't
                    "no.",
                    "too late.",
                    "nobody can.",
                    "run."
            };
        }

        // default mysterious replies
        else {
            // Catches any message that matches no branch. Both entries are identical, so the
            // random pick always yields the same text.
            replies = new String[]{
                    "§k00000000000000000000",
                    "§k00000000000000000000"
            };
        }

        // Every replies array is non-empty, so nextInt always gets a positive bound. The delay's
        // nextInt(61) adds 0 to 60, so game time 1000 gives a due time between 1040 and 1100.
        pendingReplies.put(player.m_20148_(),
                replies[RANDOM.nextInt(replies.length)]);

        // 2–5 seconds delay (40–100 ticks)
        pendingReplyTime.put(player.m_20148_(),
                player.m_284548_().m_46467_() + 40 + RANDOM.nextInt(61));
    }

    /**
     * Runs the spawns that are due and delivers queued replies once their due game time has passed.
     */
    @SubscribeEvent
    public static void levelTick(TickEvent.LevelTickEvent event) {
        // Only the end phase runs, so each spawn task and reply is handled at most once per level
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Client levels fire this event too. Chat messages and spawns belong to the server level.
        if (!(event.level instanceof ServerLevel level)) return;

        long gameTime = level.m_46467_();

        // Spawn tasks are timed by the server's tick count and replies by game time. Because this
        // handler fires once for each server level, a due task runs in whichever level tick first
        // sees the count at or past its due tick.
        int tick = level.m_7654_().m_129921_();
        // removeIf runs each due task and drops it in the same pass. Tasks that are not due yet
        // stay in the list for a later tick.
        delayedSpawns.removeIf(task -> {
            if (tick < task.m_136254_()) return false;
            task.run();
            return true;
        });

        // Only players in this level are checked here, so a reply waits until a tick of the level
        // the player is currently in.
        for (ServerPlayer player : level.m_6907_()) {

            UUID id = player.m_20148_();
            Long sendTime = pendingReplyTime.get(id);

            if (sendTime == null) continue;
            // Until the due time, both entries are kept for a later tick.
            if (gameTime < sendTime) continue;

            // Both entries are removed together, so a reply is sent only once.
            String reply = pendingReplies.remove(id);
            pendingReplyTime.remove(id);

            // If there is a due time but no matching text, the entries are cleared and nothing is
            // sent.
            if (reply != null) {
                player.m_213846_(
                        Component.m_237113_("<player79> " + reply)
                                .m_130940_(ChatFormatting.WHITE)
                );
            }
        }
    }
}

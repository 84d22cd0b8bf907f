/*
 * Runs the second set of timed horror events for players in the overworld, and lets commands fire
 * any of them by name. worldTick drives everything at the end of each server overworld tick. It
 * advances any pending close-eyes prompt, returns players whose darkness stay has expired and runs
 * queued delayed tasks. Then, only when HorrorEventManager selects this handler, it keeps a
 * per-player timer and calls runEvent when that timer expires. runEvent rolls a weighted number
 * and dispatches to one event method, which spawns a mod entity, places a structure, plays a
 * sound, messages the player or moves them to another level. State shared across ticks lives in
 * static maps keyed by player UUID, and onDimensionChange resets a player's timer and close-eyes
 * state when they arrive in the overworld.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.block.DimensionPortalBlock;
import com.example.donotjoin.entity.DoppelgangerEntity;
import com.example.donotjoin.entity.Player79StalkEntity;
import com.example.donotjoin.entity.ScopophobiaEntity;
import com.example.donotjoin.entity.TheTemplateEntity;
import com.example.donotjoin.entity.UsEntity;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.SandboxJumpscarePacket;
import com.example.donotjoin.network.SandboxTransitionPacket;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join")
public class HorrorEventHandlerTwo {

    /**
     * Maps a player's UUID to the UUID of the doppelganger last spawned for them, so that only one
     * is alive at a time.
     */
    private static final Map<UUID, UUID> doppelgangerMap = new HashMap<>();
    /**
     * Per-player overworld game time at which the next timed event fires; a missing entry reads as
     * -1 in worldTick and gets a fresh delay.
     */
    private static final Map<UUID, Long> nextEventTime = new HashMap<>();
    /**
     * Per-player game time before which structureSpawnEvent does nothing; it is written only after
     * a structure has been placed.
     */
    private static final Map<UUID, Long> structureCooldown = new HashMap<>();
    /**
     * Per-player overworld time at which a player sent to the darkness is brought back.
     */
    private static final Map<UUID, Long> darknessWakeTime = new HashMap<>();
    /**
     * True while a player has an unfinished close-eyes prompt; such players get no timed events
     * until the prompt completes or they re-enter the overworld.
     */
    private static final Map<UUID, Boolean> sandboxEyeEvent =
            new HashMap<>();
    /**
     * Consecutive ticks the player has kept their eyes closed during the prompt, capped at 40.
     */
    private static final Map<UUID, Integer> sandboxEyeTicks =
            new HashMap<>();
    /**
     * Set true the first time a player reaches the end of the timer loop; that first setting draws
     * the initial delay again.
     */
    private static final Map<UUID, Boolean> wasInOverworld = new HashMap<>();
    // Work for a later server tick. The server runs a queued task at its next spare moment, as its
    // tick is only a deadline, so these wait here until the tick count reaches theirs.
    private static final List<TickTask> delayedTasks = new ArrayList<>();

    /**
     * One generator shared by every event and every player.
     */
    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public static void worldTick(net.minecraftforge.event.TickEvent.LevelTickEvent event) {
        // Only the END phase, server levels and the overworld get past these checks, so the rest
        // of the method runs once per overworld tick and never on the client.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_) return;

        // Overworld game time; every timer stored in these maps is compared against it.
        long time = level.m_46467_();

        // Copied so that players an event teleports away during the loops do not alter the list
        // being iterated.
        List<ServerPlayer> players = new ArrayList<>(level.m_6907_());

        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();

            // Advances the close-eyes count once per tick for each player with a pending prompt.
            if (sandboxEyeEvent.getOrDefault(id, false)) {
                handleSandboxEyeEvent(level, player);
            }
        }

        // A player sent to the darkness is returned once the overworld reaches their wake time.
        darknessWakeTime.entrySet().removeIf(wake -> {
            if (time < wake.getValue()) return false;
            // Looks the sleeper up by UUID through the server; a player who has gone offline gives
            // null, but the entry is still dropped, so this handler will not return them later.
            ServerPlayer sleeper = level.m_7654_().m_6846_().m_11259_(wake.getKey());
            if (sleeper != null) HorrorEventHandlerThree.returnPlayerToRespawn(sleeper);
            return true;
        });

        // Server tick counter, compared with each task's target tick; a task whose tick has been
        // reached runs and is removed, and the others stay queued.
        int tick = level.m_7654_().m_129921_();
        delayedTasks.removeIf(task -> {
            if (tick < task.m_136254_()) return false;
            task.run();
            return true;
        });

        // Close-eyes tracking, the darkness return and the delayed tasks above run every overworld
        // tick even when this handler is not the active one, so pending work still completes after
        // the manager switches handlers.
        if (!HorrorEventManager.useSecondHandler(level)) return;

        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();

            if (sandboxEyeEvent.getOrDefault(id, false)) continue;

            // While the player counts as in a cave, the timer is drawn again every tick to 8400 to
            // 10799 ticks ahead, so no timed event can fire until they have been out of caves at
            // least that long.
            if (HorrorEventManager.isInCave(player)) {
                nextEventTime.put(id, time + 8400 + RANDOM.nextInt(2400));
                continue;
            }
        }

        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();

            if (sandboxEyeEvent.getOrDefault(id, false)) continue;

            // -1 marks a player seen for the first time; they get an initial delay of 8400 to
            // 10799 ticks instead of an event.
            long next = nextEventTime.getOrDefault(id, -1L);

            if (next == -1L) {
                nextEventTime.put(id, time + 8400 + RANDOM.nextInt(2400));
                continue;
            }

            // Example: next is 20000 and time reaches 20000, so an event runs and the next one is
            // drawn between 23600 and 27199.
            if (time >= next) {
                // The horrorEvents config toggle turns timed events off; commands still run them.
                if (Config.horrorEvents) runEvent(level, player);

                nextEventTime.put(id, time + 3600 + RANDOM.nextInt(3600));
            }

            boolean previouslyInOverworld = wasInOverworld.getOrDefault(id, false);

            // The first time a player with a timer reaches this point, the delay is drawn again
            // and overrides any time set just above; the entry is not removed in this class, so
            // this happens only once per player while the maps live.
            if (!previouslyInOverworld) {
                wasInOverworld.put(id, true);
                nextEventTime.put(id, time + 8400 + RANDOM.nextInt(2400));
            }
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(
            net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent event
    ) {
        // Ignores the event unless the entity is a server player.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        UUID id = player.m_20148_();

        // Arriving in the overworld restarts the initial 8400 to 10799 tick delay from that
        // level's time, cancels any pending close-eyes prompt and clears the EyesClosed flag, so a
        // later prompt starts from a cleared flag.
        if (event.getTo() == Level.f_46428_) {
            ServerLevel level = player.m_284548_();

            long time = level.m_46467_();
            nextEventTime.put(id, time + 8400 + RANDOM.nextInt(2400));

            sandboxEyeEvent.remove(id);
            sandboxEyeTicks.remove(id);
            player.getPersistentData().m_128379_("EyesClosed", false);
        }
    }

    /**
     * Starts the close-eyes prompt: it marks the player, zeroes their count and sends the prompt
     * text. It does nothing if a prompt is already pending, so a repeated roll does not reset the
     * count.
     */
    private static void sandboxCloseEyesEvent(
            ServerLevel level,
            ServerPlayer player
    ) {
        UUID id = player.m_20148_();

        if (sandboxEyeEvent.getOrDefault(id, false)) return;

        sandboxEyeEvent.put(id, true);

        sandboxEyeTicks.put(id, 0);

        player.m_5661_(
                Component.m_237113_("close your eyes.")
                        .m_130940_(ChatFormatting.WHITE),
                true
        );
    }

    /**
     * Picks a random standing spot in the sandbox level. It tries up to 200 columns between 100
     * and just under 500 blocks from the origin in a random direction, each scanned from y 200
     * down to y 1. The first height whose ground passes m_280296_, whose two blocks above are
     * free, whose feet block is dry and which has no portal block within 32 blocks is returned as
     * the feet position; if every column fails, a fixed position is returned without checks.
     */
    private static BlockPos findSandboxSafePosition(ServerLevel level) {
        for (int attempt = 0; attempt < 200; attempt++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2.0;
            double distance = 100.0 + RANDOM.nextDouble() * 400.0;

            // Example: angle 0 and distance 250.7 give x 250 and z 0.
            int x = (int) Math.floor(Math.cos(angle) * distance);
            int z = (int) Math.floor(Math.sin(angle) * distance);

            for (int y = 200; y >= 1; y--) {
                BlockPos ground = new BlockPos(x, y, z);
                BlockPos feet = ground.m_7494_();

                if (!level.m_8055_(ground).m_280296_()) {
                    continue;
                }

                if (!level.m_8055_(feet).m_60795_()) continue;
                if (!level.m_8055_(feet.m_7494_()).m_60795_()) continue;

                if (!level.m_6425_(feet).m_76178_()) continue;

                // Each call scans a 65 by 17 by 65 box, 71825 blocks, so heights are only checked
                // here after the cheaper tests above pass.
                if (isNearSandboxPortal(level, feet, 32)) continue;

                return feet;
            }
        }

        return new BlockPos(256, 65, 256);
    }

    /**
     * Reports whether any DimensionPortalBlock lies within radius blocks horizontally and 8 blocks
     * vertically of center, scanning the box corner to corner and stopping at the first hit.
     */
    private static boolean isNearSandboxPortal(ServerLevel level, BlockPos center, int radius) {
        for (BlockPos pos : BlockPos.m_121940_(
                center.m_7918_(-radius, -8, -radius),
                center.m_7918_(radius, 8, radius)
        )) {
            if (level.m_8055_(pos).m_60734_() instanceof DimensionPortalBlock) {
                return true;
            }
        }

        return false;
    }

    private static void teleportToSandbox(ServerPlayer player) {
        // If no sandbox level is found, nothing is sent and the player stays where they are.
        ServerLevel sandbox = player.f_8924_.m_129880_(ModDimensions.SANDBOX);

        if (sandbox == null) return;

        BlockPos safe = findSandboxSafePosition(sandbox);

        // The transition packet with true goes out before the move, and one with false is queued
        // 20 ticks later, so the client gets a start signal and an end signal around the teleport.
        ModNetwork.sendToPlayer(
                new SandboxTransitionPacket(true),
                player
        );

        player.m_8999_(
                sandbox,
                safe.m_123341_() + 0.5,
                safe.m_123342_(),
                safe.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        delayedTasks.add(new TickTask(
                player.f_8924_.m_129921_() + 20,
                () -> {
                    // Skipped when player.m_213877_() is true by then, so no packet is sent to
                    // that player.
                    if (player.m_213877_()) return;

                    ModNetwork.sendToPlayer(
                            new SandboxTransitionPacket(false),
                            player
                    );
                }
        ));
    }

    /**
     * Sends a screenshot-saved chat line naming one of five file names, picked uniformly, with the
     * name underlined in aqua.
     */
    private static void unknownScreenshotEvent(
            ServerLevel level,
            ServerPlayer player
    ) {
        String[] fakeFiles = {
                "2009-05-17_03.14.22.png",
                "2009-05-17_03.14.23.png",
                "he_has_come_to_collect.png",
                "player79.png",
                "wanderer_is_awesome.png"
        };


        String fileName =
                fakeFiles[RANDOM.nextInt(fakeFiles.length)];

        player.m_213846_(
                Component.m_237113_("Saved screenshot as ")
                        .m_130940_(ChatFormatting.WHITE)
                        .m_7220_(
                                Component.m_237113_(fileName)
                                        .m_130944_(
                                                ChatFormatting.UNDERLINE,
                                                ChatFormatting.AQUA
                                        )
                        )
        );
    }

    /**
     * Called every overworld tick while a prompt is pending. The EyesClosed flag comes from the
     * player's persistent data, which this class only ever sets to false. Completion comes on the
     * first tick the flag is false after the count has reached 40: 60 closed ticks followed by one
     * open tick finishes the prompt, while 39 closed ticks followed by an open one start the count
     * over.
     */
    private static void handleSandboxEyeEvent(
            ServerLevel level,
            ServerPlayer player
    ) {
        UUID id = player.m_20148_();

        boolean eyesClosed = player.getPersistentData().m_128471_("EyesClosed");
        int ticks = sandboxEyeTicks.getOrDefault(id, 0);

        // Eyes must stay closed for 40 ticks; opening them earlier resets the count
        if (eyesClosed) {
            if (ticks < 40) {
                ticks++;
            }

            sandboxEyeTicks.put(id, ticks);
            return;
        }

        if (ticks < 40) {
            sandboxEyeTicks.put(id, 0);
            return;
        }

        // Both entries are removed before the outcome, so the player's timed events resume from
        // the next tick.
        sandboxEyeEvent.remove(id);
        sandboxEyeTicks.remove(id);

        System.out.println(
                "[Sandbox Event] Player completed close-eyes event."
        );

        // Half the time the client is sent a jumpscare packet; otherwise the player is teleported
        // to the sandbox.
        if (RANDOM.nextBoolean()) {
            ModNetwork.sendToPlayer(
                    new SandboxJumpscarePacket(),
                    player
            );
        } else {
            teleportToSandbox(player);
        }
    }

    /**
     * Tries up to 100 random columns around the player at a whole-number distance from minDistance
     * to maxDistance inclusive, taking the heightmap top of each column. A column is accepted when
     * the block below passes m_280296_, the spot and the block above it are free and dry, and
     * pos.m_123314_ against the player's position with minDistance is false. After 100 failures it
     * returns null, so callers must handle that.
     */
    private static BlockPos findSafeSpawn(ServerLevel level, ServerPlayer player, int minDistance, int maxDistance) {

        for (int i = 0; i < 100; i++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = minDistance + RANDOM.nextInt(maxDistance - minDistance + 1);

            // Casting to int truncates toward zero, so on negative coordinates -3.7 becomes -3
            // rather than -4.
            int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
            int z = (int) (player.m_20189_() + Math.sin(angle) * distance);

            BlockPos pos = level.m_5452_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, 0, z)
            );

            if (level.m_8055_(pos.m_7495_()).m_280296_()
                    && level.m_8055_(pos).m_60795_()
                    && level.m_8055_(pos.m_7494_()).m_60795_()
                    && level.m_6425_(pos).m_76178_()
                    && level.m_6425_(pos.m_7494_()).m_76178_()
                    && !pos.m_123314_(player.m_20183_(), minDistance)) {
                return pos;
            }
        }

        return null;
    }

    /**
     * Rolls 0 to 99 and maps ranges to events: 5% false mice, 10% player79, 5% noise, 15% each for
     * us, structure and darkness, 13% doppelganger, 11% scopophobia, 7% invisible scopophobia, 1%
     * each for template and close-eyes, and 2% screenshot. Example: a roll of 60 falls in 50 to 64
     * and sends the player to the darkness. An event that returns early, such as a structure on
     * cooldown, still uses up the roll and the caller's timer.
     */
    private static void runEvent(ServerLevel level, ServerPlayer player) {

        int roll = RANDOM.nextInt(100);

        if (roll < 5) {
            falseMiceOnVenusEvent(level, player);
        }
        else if (roll < 15) {
            player79StalkEvent(level, player);
        }
        else if (roll < 20) {
            randomNoiseEvent(level, player);
        }
        else if (roll < 35) {
            overworldUsStalkEvent(level, player);
        }
        else if (roll < 50) {
            structureSpawnEvent(level, player);
        }
        else if (roll < 65) {
            darknessSleepEvent(level, player);
        }
        else if (roll < 78) {
            doppelgangerEvent(level, player);
        }
        else if (roll < 89) {
            scopophobiaEvent(level, player);
        }
        else if (roll < 96) {
            invisibleScopophobiaEvent(level, player);
        }
        else if (roll < 97) {
            templateEntityEvent(level, player);
        }
        else if (roll < 98) {
            sandboxCloseEyesEvent(level, player);
        }
        else {
            unknownScreenshotEvent(level, player);
        }
    }

    /**
     * Picks a surface point 40 to 69 blocks away, then searches the 13 by 11 by 13 box around it,
     * from 2 below to 8 above, for a block in BlockTags.f_13106_. At the first such block whose
     * m_122029_ neighbour and the block above that neighbour are free, it sends a chat line from
     * player79 and spawns the stalker there. If no such block is found, nothing happens, not even
     * the message.
     */
    private static void player79StalkEvent(ServerLevel level, ServerPlayer player) {

        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double distance = 40 + RANDOM.nextInt(30);

        int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
        int z = (int) (player.m_20189_() + Math.sin(angle) * distance);

        BlockPos surface = level.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, 0, z)
        );

        for (BlockPos pos : BlockPos.m_121940_(
                surface.m_7918_(-6, -2, -6),
                surface.m_7918_(6, 8, 6)
        )) {

            if (!level.m_8055_(pos).m_204336_(net.minecraft.tags.BlockTags.f_13106_)) continue;

            BlockPos spawn = pos.m_122029_();
            if (!level.m_8055_(spawn).m_60795_()) continue;
            if (!level.m_8055_(spawn.m_7494_()).m_60795_()) continue;

            Player79StalkEntity stalk =
                    ModEntities.PLAYER79_STALK.get().m_20615_(level);

            // If the entity type gives no instance, the event stops without a message or spawn.
            if (stalk == null) return;

            stalk.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0, 0);

            player.m_213846_(
                    Component.m_237113_("<player79> ")
                            .m_130940_(ChatFormatting.WHITE)
                            .m_7220_(
                                    Component.m_237113_(getPlayer79Message())
                                            .m_130940_(ChatFormatting.WHITE)
                            )
            );

            level.m_7967_(stalk);
            return;
        }
    }

    /**
     * Returns one of twelve lines, picked uniformly.
     */
    private static String getPlayer79Message() {

        String[] messages = {

                "I'm over here.",
                "Don't turn around.",
                "I can see you.",
                "I've been following you.",
                "You're close.",
                "Did you hear that?",
                "Look at the trees.",
                "Something is watching us.",
                "I'm waiting.",
                "I found you.",
                "Don't trust your eyes.",
                "I'm still here."
        };

        return messages[RANDOM.nextInt(messages.length)];
    }

    /**
     * Spawns a copy of the player 25 to 50 blocks away through findSafeSpawn, facing a random yaw,
     * and records its UUID.
     */
    private static void doppelgangerEvent(ServerLevel level, ServerPlayer player) {

        UUID id = player.m_20148_();

        // Only one doppelganger is tracked per player; the entry is released once that
        // doppelganger is gone, so a later roll can spawn a new one.
        UUID last = doppelgangerMap.get(id);
        if (last != null && level.m_8791_(last) != null) return;

        DoppelgangerEntity clone =
                ModEntities.DOPPELGANGER.get().m_20615_(level);

        if (clone == null) return;

        // The copy is made before a spot is found; if findSafeSpawn returns null, the entity is
        // never added to the level and no UUID is stored.
        clone.copyPlayer(player);

        BlockPos spawn = findSafeSpawn(level, player, 25, 50);
        if (spawn == null) return;

        clone.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5,
                RANDOM.nextFloat() * 360, 0
        );

        level.m_7967_(clone);

        doppelgangerMap.put(id, clone.m_20148_());

        // Sends a chat line holding a single space.
        player.m_213846_(Component.m_237113_(" "));
    }

    /**
     * Plays the mod's FALSE_MICE_ON_VENUS sound at the player's block position in the records
     * category, with volume 2 and pitch 1.
     */
    private static void falseMiceOnVenusEvent(ServerLevel level, ServerPlayer player) {
        level.m_5594_(
                null,
                player.m_20183_(),
                ModSounds.FALSE_MICE_ON_VENUS.get(),
                SoundSource.RECORDS,
                2.0f,
                1.0f
        );
    }

    /**
     * Spawns the template entity exactly 70 blocks away in a random direction, at the unrounded x
     * and z, one block above the heightmap top of the truncated column, facing a random yaw.
     */
    private static void templateEntityEvent(ServerLevel level, ServerPlayer player) {
        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double distance = 70;

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        BlockPos ground = level.m_5452_(
                net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos((int) x, 0, (int) z)
        );

        TheTemplateEntity entity =
                ModEntities.THE_TEMPLATE.get().m_20615_(level);

        if (entity == null) return;

        entity.m_7678_(x, ground.m_123342_() + 1, z, RANDOM.nextFloat() * 360, 0);

        level.m_7967_(entity);
    }

    /**
     * Places one of eleven structure templates, picked uniformly, 30 to 60 blocks away at the
     * heightmap top. The per-player 12000-tick cooldown is set only after a placement, so a
     * missing template or a roll during the cooldown leaves it unchanged.
     */
    private static void structureSpawnEvent(ServerLevel level, ServerPlayer player) {

        UUID id = player.m_20148_();
        long time = level.m_46467_();

        Long nextAllowed = structureCooldown.get(id);
        if (nextAllowed != null && time < nextAllowed) return;

        String structure = switch (RANDOM.nextInt(11)) {
            case 0 -> "structure1";
            case 1 -> "structure2";
            case 2 -> "structure3";
            case 3 -> "structure4";
            case 4 -> "structure5";
            case 5 -> "structure6";
            case 6 -> "structure7";
            case 7 -> "structure8";
            case 8 -> "structure9";
            case 9 -> "structure10";
            default -> "structure11";
        };

        // Looks the template up by the mod namespace and the chosen name; a template that is not
        // found becomes null.
        net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate template =
                level.m_215082_()
                        .m_230407_(new ResourceLocation("do_not_join", structure))
                        .orElse(null);

        if (template == null) {
            System.out.println("[DoNotJoin] Missing structure: " + structure);
            return;
        }

        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double distance = 30 + RANDOM.nextInt(31);

        int x = (int) (player.m_20185_() + Math.cos(angle) * distance);
        int z = (int) (player.m_20189_() + Math.sin(angle) * distance);

        BlockPos pos = level.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, 0, z)
        );

        // pos is passed for both position arguments, together with default placement settings, the
        // level's own random and flag 2.
        template.m_230328_(level, pos, pos,
                new net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings(),
                level.f_46441_, 2
        );

        structureCooldown.put(id, time + 12000);

        System.out.println("[DoNotJoin] Spawned " + structure + " at " + pos);
    }

    /**
     * Spawns a visible scopophobia entity 30 blocks away in a random direction, one block above
     * the heightmap top, unless the scopophobia config toggle is off; the toggle applies even when
     * a command runs the event.
     */
    private static void scopophobiaEvent(ServerLevel level, ServerPlayer player) {
        if (!Config.scopophobia) return;
        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double x = player.m_20185_() + Math.cos(angle) * 30;
        double z = player.m_20189_() + Math.sin(angle) * 30;

        BlockPos ground = level.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos((int) x, 0, (int) z)
        );

        ScopophobiaEntity entity =
                ModEntities.SCOPOPHOBIA.get().m_20615_(level);

        if (entity == null) return;

        entity.m_7678_(x, ground.m_123342_() + 1, z, 0, 0);
        level.m_7967_(entity);
    }

    /**
     * Uses the same placement as scopophobiaEvent, but the entity is put in its invisible mode and
     * handed the player through m_6710_ before it is added.
     */
    private static void invisibleScopophobiaEvent(ServerLevel level, ServerPlayer player) {
        if (!Config.scopophobia) return;
        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double x = player.m_20185_() + Math.cos(angle) * 30;
        double z = player.m_20189_() + Math.sin(angle) * 30;

        BlockPos ground = level.m_5452_(
                net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos((int) x, 0, (int) z)
        );

        ScopophobiaEntity entity =
                ModEntities.SCOPOPHOBIA.get().m_20615_(level);

        if (entity == null) return;

        entity.m_7678_(x, ground.m_123342_() + 1, z, 0, 0);
        entity.setInvisibleEvent(true);
        entity.m_6710_(player);

        level.m_7967_(entity);
    }

    /**
     * Moves the player into the darkness level near its origin and schedules their return. It
     * tries up to 100 columns with x and z from -20 to 20 against a floor at y 65. The player
     * lands on y 66 at the first column not within isNearPortal range, or at a fixed spot if none
     * qualifies.
     */
    private static void darknessSleepEvent(ServerLevel level, ServerPlayer player) {

        ServerLevel darkness = player.f_8924_.m_129880_(ModDimensions.THE_DARKNESS);
        if (darkness == null) return;

        BlockPos safe = null;

        for (int i = 0; i < 100; i++) {
            int x = RANDOM.nextInt(41) - 20;
            int z = RANDOM.nextInt(41) - 20;

            BlockPos pos = new BlockPos(x, 65, z);

            // Needs a solid floor with two free, dry blocks above it
            if (darkness.m_8055_(pos).m_60795_()) continue;
            if (!darkness.m_8055_(pos.m_7494_()).m_60795_()) continue;

            if (!darkness.m_8055_(pos.m_6630_(2)).m_60795_()) continue;
            if (!darkness.m_6425_(pos.m_7494_()).m_76178_()) continue;
            if (!darkness.m_6425_(pos.m_6630_(2)).m_76178_()) continue;

            // Example: a floor at (4, 65, -7) passes the checks, so the player is placed at (4.5,
            // 66, -6.5) unless a portal block lies within 5 blocks sideways or 2 vertically of (4,
            // 66, -7).
            if (!isNearPortal(darkness, pos.m_7494_())) {
                safe = pos.m_7494_();
                break;
            }
        }

        if (safe == null) {
            safe = new BlockPos(39, 66, 34);
        }

        player.m_8999_(
                darkness,
                safe.m_123341_() + 0.5,
                safe.m_123342_(),
                safe.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        // The wake time is stored as overworld time plus 1200 ticks; worldTick returns the player
        // once it passes.
        darknessWakeTime.put(player.m_20148_(), level.m_46467_() + 1200);
    }

    /**
     * Scans the 11 by 5 by 11 box around pos, 605 blocks, for a DimensionPortalBlock and returns
     * on the first one found.
     */
    private static boolean isNearPortal(ServerLevel level, BlockPos pos) {

        for (BlockPos check : BlockPos.m_121940_(
                pos.m_7918_(-5, -2, -5),
                pos.m_7918_(5, 2, 5)
        )) {
            if (level.m_8055_(check).m_60734_()
                    instanceof com.example.donotjoin.block.DimensionPortalBlock) {
                return true;
            }
        }

        return false;
    }

    /**
     * Plays one of eight voice sounds, picked uniformly, at the player's block position in the
     * hostile category, with volume 2 and pitch 1.
     */
    private static void randomNoiseEvent(ServerLevel level, ServerPlayer player) {
        SoundEvent[] sounds = {
                ModSounds.VOICE.get(),
                ModSounds.VOICE2.get(),
                ModSounds.VOICE3.get(),
                ModSounds.VOICE4.get(),
                ModSounds.VOICE5.get(),
                ModSounds.VOICE6.get(),
                ModSounds.VOICE7.get(),
                ModSounds.VOICE8.get()
        };

        SoundEvent sound =
                sounds[RANDOM.nextInt(sounds.length)];

        level.m_5594_(
                null,
                player.m_20183_(),
                sound,
                SoundSource.HOSTILE,
                2.0f,
                1.0f
        );
    }

    /**
     * Spawns an Us entity 25 blocks away in a random direction, facing a random yaw.
     */
    private static void overworldUsStalkEvent(ServerLevel level, ServerPlayer player) {

        // runDebugEvent can be given any ServerLevel, and this check limits the event to the
        // overworld.
        if (level.m_46472_() != Level.f_46428_) return;

        UsEntity us =
                ModEntities.US.get().m_20615_(level);

        if (us == null) return;

        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double distance = 25;

        // Math.floor is used here instead of an int cast, so negative coordinates round down: -3.2
        // becomes -4.
        int x = (int) Math.floor(player.m_20185_() + Math.cos(angle) * distance);
        int z = (int) Math.floor(player.m_20189_() + Math.sin(angle) * distance);

        BlockPos ground = level.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, 0, z)
        );

        BlockPos spawnPos = ground.m_7494_();

        // The spawn block is one above the heightmap result; if it or the block above it is not
        // free, the event ends and the created entity is never added.
        if (!level.m_8055_(spawnPos).m_60795_()
                || !level.m_8055_(spawnPos.m_7494_()).m_60795_()) {
            return;
        }


        us.m_7678_(
                spawnPos.m_123341_() + 0.5,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5,
                RANDOM.nextFloat() * 360,
                0
        );

        level.m_7967_(us);
    }

    /**
     * Runs one named event for a command, ignoring case, and returns false for an unknown name so
     * the caller can report it. "random" goes through the weighted roll, and checks inside each
     * event, such as the structure cooldown and the scopophobia toggle, still apply.
     */
    public static boolean runDebugEvent(String event, ServerLevel level, ServerPlayer player) {
        switch (event.toLowerCase()) {
            case "template" -> templateEntityEvent(level, player);

            case "invisiblescopophobia" -> invisibleScopophobiaEvent(level, player);
            case "scopophobia" -> scopophobiaEvent(level, player);
            case "doppelganger" -> doppelgangerEvent(level, player);
            case "darkness" -> darknessSleepEvent(level, player);
            case "structure" -> structureSpawnEvent(level, player);
            case "usstalk" -> overworldUsStalkEvent(level, player);
            case "noise" -> randomNoiseEvent(level, player);
            case "falsemice" -> falseMiceOnVenusEvent(level, player);
            case "player79stalk" -> player79StalkEvent(level, player);
            case "sandbox" -> sandboxCloseEyesEvent(level, player);
            case "random" -> runEvent(level, player);
            case "unknownscreenshot" -> unknownScreenshotEvent(level, player);
            default -> {
                return false;
            }
        }
        return true;
    }
}

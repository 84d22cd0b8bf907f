/*
 * Runs timed, per-player horror effects on the server and later switches them off. Each effect is
 * started by a random roll or by runDebugEvent, sends an "on" packet, and stores an end tick in a
 * static map keyed by player UUID. worldTick compares those ticks with the level's game time,
 * removes entries that are due and sends the matching "off" packet. The Paradise event takes two
 * steps: a pending teleport that worldTick fires in the Level.f_46428_ level, then a return time
 * that worldTick checks inside the Paradise level. All state lives in static maps shared by every
 * level and player.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.GlitchEntity;
import com.example.donotjoin.entity.UnknownPhase2Entity;
import com.example.donotjoin.network.BetaTextEventPacket;
import com.example.donotjoin.network.EscapeTitlePacket;
import com.example.donotjoin.network.MissingSkinPacket;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.UnknownAdvancementPacket;
import com.example.donotjoin.network.WrongCoordinatesPacket;
import com.example.donotjoin.network.ZeroGravityHudPacket;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModBlocks;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;
import com.example.donotjoin.registry.ModSounds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "do_not_join")
public class HorrorEventHandlerThree {

    /**
     * One shared generator for event rolls, spawn angles, distances and the random
     * dimension-change delay.
     */
    private static final Random RANDOM = new Random();

    /**
     * For each map named with End, a key means the effect is active and the value is the game tick
     * when it ends; the start methods check the key so an active effect is neither restarted nor
     * extended.
     */
    private static final Map<UUID, Long> zeroGravityHudEnd = new HashMap<>();
    private static final Map<UUID, Long> missingSkinEnd = new HashMap<>();
    /**
     * Tick when a pending Paradise teleport fires, compared against the Level.f_46428_ level's
     * clock.
     */
    private static final Map<UUID, Long> paradiseTeleportTime = new HashMap<>();
    /**
     * Tick when a player in Paradise is sent back, set from and compared against the Paradise
     * level's own clock.
     */
    private static final Map<UUID, Long> paradiseReturnTime = new HashMap<>();
    /**
     * Tick when the next rare-event roll is due; a missing key reads as -1 in worldTick and means
     * the player has no schedule yet.
     */
    private static final Map<UUID, Long> nextRareEvent = new HashMap<>();
    private static final Map<UUID, Long> betaTextEnd = new HashMap<>();
    /**
     * Player UUID to the UUID of that player's spawned glitch entity, so the entity can be found
     * and removed when the paired glitchEnd tick passes.
     */
    private static final Map<UUID, UUID> glitchEntity = new HashMap<>();
    private static final Map<UUID, Long> glitchEnd = new HashMap<>();
    private static final Map<UUID, Long> wrongCoordinatesEnd = new HashMap<>();

    @SubscribeEvent
    public static void worldTick(TickEvent.LevelTickEvent event) {
        // Both phases fire every tick, so filtering to END makes the body run once per tick per
        // level.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;

        long gameTime = level.m_46467_();
        // Copied because teleports inside these loops move players out of this level, which could
        // change the live list while it is being iterated.
        List<ServerPlayer> players = new ArrayList<>(level.m_6907_());

        // The Paradise branch returns early, so the other timers are not checked there; an effect
        // whose end tick passes while the player is in Paradise is switched off on the first tick
        // after returning.
        if (level.m_46472_() == ModDimensions.PARADISE) {
            for (ServerPlayer player : players) {
                UUID id = player.m_20148_();
                Long returnTime = paradiseReturnTime.get(id);

                if (returnTime == null || gameTime < returnTime) continue;

                // Removed before the teleport so a due return fires only once.
                paradiseReturnTime.remove(id);
                returnPlayerToRespawn(player);
            }

            return;
        }

        if (level.m_46472_() != Level.f_46428_) return;

        // Expired glitch: both map entries are cleared; the entity is only removed if this level
        // still finds it by UUID, otherwise just the bookkeeping goes.
        for (ServerPlayer player : players) {
            UUID playerId = player.m_20148_();
            Long endTime = glitchEnd.get(playerId);

            if (endTime == null || gameTime < endTime) continue;

            UUID entityId = glitchEntity.remove(playerId);
            glitchEnd.remove(playerId);

            if (entityId != null) {
                Entity entity = level.m_8791_(entityId);
                if (entity != null) entity.m_146870_();
            }
        }

        // This loop and the three after it follow the same pattern: once the end tick is reached,
        // remove the entry and send the packet with false to turn the client effect off.
        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();
            Long endTime = betaTextEnd.get(id);

            if (endTime == null || gameTime < endTime) continue;
            betaTextEnd.remove(id);
            ModNetwork.sendToPlayer(new BetaTextEventPacket(false), player);
        }

        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();
            Long endTime = missingSkinEnd.get(id);

            if (endTime == null || gameTime < endTime) continue;

            missingSkinEnd.remove(id);
            ModNetwork.sendToPlayer(new MissingSkinPacket(false), player);
        }

        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();
            Long endTime = wrongCoordinatesEnd.get(id);

            if (endTime == null || gameTime < endTime) continue;

            wrongCoordinatesEnd.remove(id);
            ModNetwork.sendToPlayer(new WrongCoordinatesPacket(false), player);
        }

        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();
            Long endTime = zeroGravityHudEnd.get(id);

            if (endTime == null || gameTime < endTime) continue;

            ModNetwork.sendToPlayer(new ZeroGravityHudPacket(false), player);
            zeroGravityHudEnd.remove(id);
        }

        // Pending Paradise teleports live in the Level.f_46428_ branch, so one fires only while
        // the player is in that level.
        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();
            Long teleportTime = paradiseTeleportTime.get(id);

            if (teleportTime == null || gameTime < teleportTime) continue;

            paradiseTeleportTime.remove(id);
            teleportToParadise(player);
        }

        // The expiry loops above always run; only scheduling and rolling new events depend on
        // HorrorEventManager.useThirdHandler.
        if (!HorrorEventManager.useThirdHandler(level)) return;

        for (ServerPlayer player : players) {
            UUID id = player.m_20148_();

            // While the player is in a cave the due tick is pushed 1200 ticks ahead on every tick,
            // so a roll needs 1200 ticks outside caves; leaving a cave at tick 5000 gives an
            // earliest roll at 6200.
            if (HorrorEventManager.isInCave(player)) {
                nextRareEvent.put(id, gameTime + 1200);
                continue;
            }

            // A player seen for the first time is not rolled at once but gets a first due tick
            // 1200 ticks later.
            long next = nextRareEvent.getOrDefault(id, -1L);
            if (next == -1L) {
                nextRareEvent.put(id, gameTime + 1200);
                continue;
            }
            if (gameTime >= next) {
                // The horrorEvents config toggle turns timed events off; commands still run them.
                if (Config.horrorEvents) runRareEvent(level, player);
                // Rescheduled even when the config disables events, so the timer keeps advancing
                // instead of firing the moment events are re-enabled.
                nextRareEvent.put(id, gameTime + 3600);
            }
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Only server players entering the Level.f_46428_ level get a fresh schedule.
        if (event.getTo() != Level.f_46428_) return;

        ServerLevel level = player.m_284548_();
        UUID id = player.m_20148_();
        long gameTime = level.m_46467_();
        // Overwrites any existing schedule with a delay of 1200 to 4799 ticks; at gameTime 10000
        // with a draw of 500 the next roll is due at 11700.
        nextRareEvent.put(id, gameTime + 1200 + RANDOM.nextInt(3600));
    }

    /**
     * Matches the event name case-insensitively and returns true when it names a known event, even
     * if that event then does nothing because it is already active or its conditions fail; unknown
     * names return false.
     */
    public static boolean runDebugEvent(String event, ServerLevel level, ServerPlayer player) {
        switch (event.toLowerCase()) {
            case "missingskin" -> {
                missingSkinEvent(level, player);
                return true;
            }
            case "betatext" -> {
                creepyBetaTextEvent(level, player);
                return true;
            }
            case "glitch" -> {
                glitchEvent(level, player);
                return true;
            }
            case "random" -> {
                runRareEvent(level, player);
                return true;
            }
            case "wrongcoordinates" -> {
                wrongCoordinatesEvent(level, player);
                return true;
            }
            case "unknownadvancement" -> {
                unknownAdvancementEvent(player);
                return true;
            }
            case "zerohudgravity" -> {
                zeroGravityHudEvent(level, player);
                return true;
            }
            case "paradise" -> {
                paradiseEvent(level, player);
                return true;
            }
            case "escape", "unknownphase2escape" -> {
                unknownPhase2EscapeEvent(level, player);
                return true;
            }
            default -> {
                return false;
            }
        }
    }

    private static void runRareEvent(ServerLevel level, ServerPlayer player) {
        // Values 0 to 7 each pick one event with equal chance; 7 falls through to the final else.
        int roll = RANDOM.nextInt(8);

        if (roll == 0) {
            missingSkinEvent(level, player);
        } else if (roll == 1) {
            creepyBetaTextEvent(level, player);
        } else if (roll == 2) {
            glitchEvent(level, player);
        } else if (roll == 3) {
            wrongCoordinatesEvent(level, player);
        } else if (roll == 4) {
            unknownAdvancementEvent(player);
        } else if (roll == 5) {
            zeroGravityHudEvent(level, player);
        } else if (roll == 6) {
            paradiseEvent(level, player);
        } else {
            unknownPhase2EscapeEvent(level, player);
        }
    }

    private static void unknownPhase2EscapeEvent(ServerLevel level, ServerPlayer player) {
        // Runs only in the Level.f_46428_ level; elsewhere nothing spawns and no title or sound is
        // sent.
        if (level.m_46472_() != Level.f_46428_) return;

        double angle = RANDOM.nextDouble() * Math.PI * 2;

        // The entity appears 50 blocks from the player in a random direction; at angle 0 that is x
        // + 50 with z unchanged, and the int cast truncates toward zero.
        int x = player.m_146903_() + (int) (Math.cos(angle) * 50);
        int z = player.m_146907_() + (int) (Math.sin(angle) * 50);

        // The Y of 0 is only a column marker: the position is resolved against the
        // MOTION_BLOCKING_NO_LEAVES heightmap for that X and Z.
        BlockPos spawn = level.m_5452_(
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                new BlockPos(x, 0, z)
        );

        UnknownPhase2Entity entity = ModEntities.UNKNOWN_PHASE2.get().m_20615_(level);

        if (entity == null) return;
        entity.m_6027_(
                spawn.m_123341_() + 0.5,
                spawn.m_123342_(),
                spawn.m_123343_() + 0.5
        );

        level.m_7967_(entity);

        ModNetwork.sendToPlayer(new EscapeTitlePacket(80), player);

        level.m_5594_(
                null,
                player.m_20183_(),
                ModSounds.UNKNOWN_PHASE2_JUMPSCARE.get(),
                SoundSource.HOSTILE,
                2.0F,
                1.0F
        );

        level.m_5594_(
                null,
                player.m_20183_(),
                ModSounds.UNKNOWN_CHASE_THEME.get(),
                SoundSource.HOSTILE,
                1.5F,
                1.0F
        );
    }

    private static void paradiseEvent(ServerLevel level, ServerPlayer player) {
        // Only the Level.f_46428_ level starts this, and a player with a pending teleport or a
        // pending return is skipped so the trip cannot be scheduled twice.
        if (level.m_46472_() != Level.f_46428_) return;

        UUID id = player.m_20148_();
        if (paradiseTeleportTime.containsKey(id)) return;
        if (paradiseReturnTime.containsKey(id)) return;

        // Fade-in 5, stay 30 and fade-out 5 ticks add up to 40, the same delay as the teleport
        // scheduled below.
        player.f_8906_.m_9829_(
                new ClientboundSetTitlesAnimationPacket(5, 30, 5)
        );

        player.f_8906_.m_9829_(
                new ClientboundSetTitleTextPacket(
                        Component.m_237113_("you need a break?")
                )
        );

        // The actual move happens in worldTick once this tick is reached.
        paradiseTeleportTime.put(id, level.m_46467_() + 40);
    }

    private static void teleportToParadise(ServerPlayer player) {
        MinecraftServer server = player.m_20194_();
        // The pending entry was already removed by worldTick, so if the server or the Paradise
        // level is missing the trip is simply dropped with no return scheduled.
        if (server == null) return;

        ServerLevel paradise = server.m_129880_(
                ModDimensions.PARADISE
        );

        if (paradise == null) return;

        UUID id = player.m_20148_();
        // The search is centred on X 0, Z 0 of Paradise, not on the player's position.
        BlockPos safePos = findSafeParadisePosition(paradise, 0, 0);

        // With no spot found the player stays put and no return time is stored.
        if (safePos == null) {
            System.err.println("[Do Not Join] Could not find Paradise spawn for " + player.m_36316_().getName());
            return;
        }

        // Arrival is on the pink sand that was found: its X, Z and the Y of the free block above it.
        double arrivalY = safePos.m_123342_();

        // Velocity and fall distance are cleared before and after the move, so carried momentum
        // causes no fall damage.
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        player.m_8999_(paradise, safePos.m_123341_() + 0.5, arrivalY, safePos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
        // Stored against the Paradise level's clock because the Paradise branch of worldTick
        // compares it with that level's game time; 1200 ticks is one minute at 20 ticks per
        // second.
        paradiseReturnTime.put(id, paradise.m_46467_() + 1200L);
    }

    /**
     * Scans squares of growing radius, 0 to 64 in steps of 4, sampling every fourth column; each
     * radius covers the full square again, so radius 4 visits the 9 columns with X and Z in {-4,
     * 0, 4}. The first column whose top 33 blocks hold pink sand with two open blocks above
     * returns the block above the sand.
     */
    private static BlockPos findSafeParadisePosition(ServerLevel paradise, int centerX, int centerZ) {
        int SEARCH_RADIUS = 64;
        int STEP = 4;

        for (int radius = 0; radius <= SEARCH_RADIUS; radius += STEP) {
            for (int x = centerX - radius; x <= centerX + radius; x += STEP) {
                for (int z = centerZ - radius; z <= centerZ + radius; z += STEP) {
                    // Load the chunk so its heightmap and blocks are available
                    paradise.m_6325_(x >> 4, z >> 4);

                    int surfaceY = paradise.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);

                    // Limits the downward scan to 32 blocks below the surface without going under
                    // the level's minimum height; a surface at 70 checks Y 70 down to 38.
                    int minimumY = Math.max(paradise.m_141937_(), surfaceY - 32);

                    for (int y = surfaceY; y >= minimumY; y--) {
                        BlockPos ground = new BlockPos(x, y, z);

                        if (!paradise.m_8055_(ground).m_60713_(ModBlocks.PINK_SAND.get())) continue;

                        BlockPos feet = ground.m_7494_();
                        BlockPos head = feet.m_7494_();

                        if (!paradise.m_8055_(feet).m_60795_()) continue;
                        if (!paradise.m_8055_(head).m_60795_()) continue;

                        // Returns the feet position, one above the sand, which teleportToParadise
                        // uses directly as the arrival Y.
                        return feet;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Package-private so other handlers can send a player back. It uses the player's respawn
     * dimension, falling back to the Level.f_46428_ level, and does nothing if neither exists.
     */
    static void returnPlayerToRespawn(ServerPlayer player) {
        ServerLevel destination = player.f_8924_.m_129880_(
                player.m_8963_()
        );

        if (destination == null) destination = player.f_8924_.m_129880_(Level.f_46428_);
        if (destination == null) return;

        BlockPos respawn = player.m_8961_();
        float yaw = player.m_8962_();

        // With no respawn position, the destination level's spawn column is lifted to its
        // heightmap surface and the player's current yaw is kept.
        if (respawn == null) {
            respawn = destination.m_220360_();
            int y = destination.m_6924_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    respawn.m_123341_(),
                    respawn.m_123343_()
            );

            respawn = new BlockPos(
                    respawn.m_123341_(),
                    y,
                    respawn.m_123343_()
            );

            yaw = player.m_146908_();
        }

        // The 0.1 lift keeps the player from starting inside the ground block; velocity and fall
        // distance are cleared after the move so the landing deals no fall damage.
        player.m_8999_(destination, respawn.m_123341_() + 0.5, respawn.m_123342_() + 0.1, respawn.m_123343_() + 0.5, yaw, 0.0F);
        player.m_20256_(Vec3.f_82478_);
        player.f_19789_ = 0.0F;
    }

    private static void unknownAdvancementEvent(ServerPlayer player) {
        // With a single entry the random index is always 0; adding rows makes the choice random
        // among them.
        String[][] messages = {
                { "<o> <o>", " " },
        };

        String[] message = messages[
                player.m_217043_().m_188503_(messages.length)
                ];

        ModNetwork.sendToPlayer(
                new UnknownAdvancementPacket(message[0], message[1]),
                player
        );
    }

    private static void zeroGravityHudEvent(ServerLevel level, ServerPlayer player) {
        UUID id = player.m_20148_();
        if (zeroGravityHudEnd.containsKey(id)) return;

        ModNetwork.sendToPlayer(new ZeroGravityHudPacket(true), player);
        // The HUD effect lasts 3600 ticks, three minutes.
        zeroGravityHudEnd.put(id, level.m_46467_() + 3600L);
    }

    private static void wrongCoordinatesEvent(ServerLevel level, ServerPlayer player) {
        UUID id = player.m_20148_();
        if (wrongCoordinatesEnd.containsKey(id)) return;

        ModNetwork.sendToPlayer(new WrongCoordinatesPacket(true), player);
        // The coordinates effect lasts 2400 ticks, two minutes.
        wrongCoordinatesEnd.put(id, level.m_46467_() + 2400L);
    }

    private static void glitchEvent(ServerLevel level, ServerPlayer player) {
        UUID playerId = player.m_20148_();
        // One glitch entity per player; a second request is ignored until the first expires in
        // worldTick.
        if (glitchEntity.containsKey(playerId)) return;

        BlockPos spawnPos = findSafeGlitchPosition(level, player);
        if (spawnPos == null) return;

        GlitchEntity glitch = ModEntities.GLITCH.get().m_20615_(level);
        if (glitch == null) return;

        glitch.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, RANDOM.nextFloat() * 360.0F, 0.0F);
        // If the level check on the placed entity fails, it is discarded before ever being added,
        // so no map entries are written.
        if (!level.m_45786_(glitch)) {
            glitch.m_146870_();
            return;
        }

        glitch.m_21530_();
        level.m_7967_(glitch);

        glitchEntity.put(playerId, glitch.m_20148_());
        // The entity is removed 12000 ticks, ten minutes, after it spawns.
        glitchEnd.put(playerId, level.m_46467_() + 12000L);
    }

    private static BlockPos findSafeGlitchPosition(ServerLevel level, ServerPlayer player) {
        // Up to 40 random tries at a distance of 20 to 50 blocks (20 plus nextInt(31)); null means
        // every try failed and the glitch event does nothing.
        for (int attempt = 0; attempt < 40; attempt++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2.0D;
            int distance = 20 + RANDOM.nextInt(31);

            int x = player.m_146903_() + (int) (Math.cos(angle) * distance);
            int z = player.m_146907_() + (int) (Math.sin(angle) * distance);

            BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));

            BlockPos spawnPos = ground;
            // The surface block and the one above must pass the same m_60795_ test used for feet
            // and head in the Paradise search, the block below must pass m_280296_, and the spawn
            // block must hold no fluid.
            if (!level.m_8055_(spawnPos).m_60795_()) continue;
            if (!level.m_8055_(spawnPos.m_7494_()).m_60795_()) continue;

            if (!level.m_8055_(spawnPos.m_7495_()).m_280296_()) continue;
            if (!level.m_6425_(spawnPos).m_76178_()) continue;

            return spawnPos;
        }

        return null;
    }

    private static void creepyBetaTextEvent(ServerLevel level, ServerPlayer player) {
        UUID id = player.m_20148_();
        if (betaTextEnd.containsKey(id)) return;

        ModNetwork.sendToPlayer(new BetaTextEventPacket(true), player);
        // The beta text effect lasts 2400 ticks, two minutes.
        betaTextEnd.put(id, level.m_46467_() + 2400L);
    }

    private static void missingSkinEvent(ServerLevel level, ServerPlayer player) {
        UUID id = player.m_20148_();
        if (missingSkinEnd.containsKey(id)) return;

        ModNetwork.sendToPlayer(new MissingSkinPacket(true), player);
        // The missing skin effect is the shortest, 600 ticks or thirty seconds.
        missingSkinEnd.put(id, level.m_46467_() + 600L);
    }
}

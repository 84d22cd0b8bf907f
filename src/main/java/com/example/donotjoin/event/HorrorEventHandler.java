/*
 * Drives timed scares for players in the overworld and manages the follow-up state each scare
 * leaves behind. On every end-of-tick of the overworld, worldTick first runs the pending work
 * recorded in the static per-player maps: flashback messages, hunt kills, forced head turns and
 * grasslands teleports. Then it advances a per-player countdown that calls runEvent, which picks
 * one scare at random. Spawning events write the spawned entity's UUID into a map keyed by the
 * player's UUID, and later ticks read that map back. onDimensionChange clears those entries when a
 * player arrives back in the overworld, and onSleep separately may destroy a bed.
 */
package com.example.donotjoin.event;

import com.example.donotjoin.entity.DontLookEntity;
import com.example.donotjoin.entity.ForgottenEntity;
import com.example.donotjoin.entity.Player79Entity;
import com.example.donotjoin.entity.SystemEntity;
import com.example.donotjoin.entity.TheySeeEntity;
import com.example.donotjoin.entity.UnknownEntity;
import com.example.donotjoin.network.FlashbackPacket;
import com.example.donotjoin.network.ModNetwork;
import com.example.donotjoin.network.SilencePacket;
import com.example.donotjoin.registry.Config;
import com.example.donotjoin.registry.ModDimensions;
import com.example.donotjoin.registry.ModEntities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus by annotation, so the static handlers run without any
 * instance. All state is in static HashMaps held only in memory, so it is lost when the server
 * restarts.
 */
@Mod.EventBusSubscriber(modid = "do_not_join")
public class HorrorEventHandler {

    /**
     * Player UUID to the game time at which the flashback ends; worldTick removes the entry on the
     * first tick at or past that time.
     */
    private static final Map<UUID, Long> flashbackEnd = new HashMap<>();
    /**
     * Player UUID to the UUID of the Player79Entity hunting them; at most one hunt per player,
     * because player79HuntEvent checks this key first.
     */
    private static final Map<UUID, UUID> huntPlayer79 = new HashMap<>();
    /**
     * Player UUID to the UUID of their DontLookEntity; it is paired with dontLookEnd and both are
     * cleared together.
     */
    private static final Map<UUID, UUID> dontLookEntity = new HashMap<>();
    /**
     * Player UUID to the game time at which the DontLook window closes, 400 ticks after the spawn.
     */
    private static final Map<UUID, Long> dontLookEnd = new HashMap<>();
    /**
     * Player UUID to the Player79Entity that teleports them into the grasslands dimension once it
     * gets within 3 blocks.
     */
    private static final Map<UUID, UUID> grasslandsPlayer79 = new HashMap<>();
    /**
     * Player UUID to the day index (day time / 24000) on which the bed event last fired, giving at
     * most one broken bed per player per day.
     */
    private static final Map<UUID, Long> bedEventDay = new HashMap<>();

    private static final Random RANDOM = new Random();

    /**
     * Chat lines picked uniformly by player79Speak and shown with a "<player79> " prefix.
     */
    private static final String[] PLAYER79_LINES = {
            "where is my friend?",
            "look again",
            "behind you",
            "you didn't leave",
            "wake up",
            "this isn't your world",
            "why did you come here",
            "you shouldn't be here",
            "why are you ignoring me"
    };

    /**
     * Player UUID to the game time of their next timed event; a missing entry means the timer has
     * not been started yet.
     */
    private static final Map<UUID, Long> nextEventTime = new HashMap<>();

    // =========================
    // TICK
    // =========================
    @SubscribeEvent
    public static void worldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel level)) return;
        // Only the overworld runs this loop, so a player in another dimension gets no timed events
        // and no pending follow-ups.
        if (level.m_46472_() != Level.f_46428_) return;

        long time = level.m_46467_();

        // The player list is copied before iterating, because kills and teleports made inside the
        // loop can change the level's own list.
        List<ServerPlayer> players = new ArrayList<>(level.m_6907_());

        for (ServerPlayer player : players) {

            UUID id = player.m_20148_();

            // ===== FLASHBACK =====
            Long end = flashbackEnd.get(id);
            if (end != null) {
                if (time >= end) flashbackEnd.remove(id);
                else {
                    // Both checks use the level's game time rather than time since the flashback
                    // started. A 200-tick flashback therefore sends about ten "RUN" messages, one
                    // every 20 ticks, and about five FlashbackPackets, one every 40 ticks.
                    if (time % 20 == 0) player.m_213846_(Component.m_237113_("RUN").m_130940_(ChatFormatting.DARK_RED));
                    if (time % 40 == 0) ModNetwork.sendToPlayer(new FlashbackPacket(10), player);
                }
            }

            UUID huntId = huntPlayer79.get(id);
            if (huntId != null) {
                // Looked up in this level only, so a hunter that has been unloaded or discarded
                // fails the instanceof check and the entry is dropped below.
                var e = level.m_8791_(huntId);
                if (e instanceof Player79Entity p79) {
                    // The hunt ends when the hunter is alive and within 3 blocks of the player.
                    // The hunter is discarded and the entry removed straight away, so the kill is
                    // queued only once.
                    if (p79.m_6084_() && p79.m_20270_(player) <= 3.0) {
                        // The kill is queued as a server task, run once the tick is over, not in
                        // the middle of the level tick loop.
                        level.m_7654_().m_6937_(new net.minecraft.server.TickTask(
                                level.m_7654_().m_129921_() + 1,
                                () -> player.m_6074_()
                        ));
                        p79.m_146870_();
                        huntPlayer79.remove(id);
                    }
                } else {
                    // Clears the entry when the hunter is gone, which lets a later roll start a
                    // new hunt.
                    huntPlayer79.remove(id);
                }
            }

            // The DontLook entry is released once its window has passed, so the event can happen
            // again.
            Long dontEnd = dontLookEnd.get(id);
            if (dontEnd != null && time >= dontEnd) {
                dontLookEntity.remove(id);
                dontLookEnd.remove(id);
            }

            // Only when the DontLook entity is alive and reports a jumpscare is the player's view
            // forced toward it, and this is redone every tick for as long as both hold.
            UUID dontId = dontLookEntity.get(player.m_20148_());
            if (dontId != null) {
                Entity dontEntity = level.m_8791_(dontId);
                if (dontEntity instanceof DontLookEntity dont) {
                    if (dont.m_6084_() && dont.isJumpscare()) {
                        Vec3 headPos = new Vec3(dont.m_20185_(), dont.m_20188_() + 0.25, dont.m_20189_());
                        Vec3 eyes = player.m_146892_();
                        double headDx = headPos.f_82479_ - eyes.f_82479_;
                        double headDy = headPos.f_82480_ - eyes.f_82480_;
                        double headDz = headPos.f_82481_ - eyes.f_82481_;
                        // atan2 gives the angle from +X, and subtracting 90 turns it into the
                        // game's yaw, where 0 faces +Z. For example, a head straight ahead along
                        // +Z gives atan2(1, 0) = 90°, so the yaw is 0.
                        float yaw = (float) Math.toDegrees(Math.atan2(headDz, headDx)) - 90f;
                        // The pitch is negated because a positive height difference must give a
                        // negative pitch, which looks up. A head 1 block up and 1 block away gives
                        // -45°.
                        float pitch = (float) -Math.toDegrees(Math.atan2(headDy, Math.sqrt(headDx * headDx + headDz * headDz)));
                        // Yaw is set on the body, the head and the previous-tick fields, so the
                        // turn snaps into place instead of blending over a frame. The client owns
                        // its view, so the turn is sent to it as a teleport on the spot.
                        player.m_146922_(yaw);
                        player.m_5616_(yaw);
                        player.m_5618_(yaw);
                        player.f_19859_ = yaw;
                        player.f_20886_ = yaw;
                        player.f_20884_ = yaw;
                        player.m_146926_(pitch);
                        player.f_19860_ = pitch;
                        player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), yaw, pitch);
                    }
                }
            }

            UUID grasslandsId = grasslandsPlayer79.get(id);
            if (grasslandsId != null) {
                Entity e = level.m_8791_(grasslandsId);
                if (e instanceof Player79Entity p79) {
                    // Reaching the player within 3 blocks triggers the move to the grasslands
                    // dimension. If that dimension is missing, the player stays put, but the
                    // entity is still discarded and the entry cleared.
                    if (p79.m_6084_() && p79.m_20270_(player) <= 3.0) {
                        ServerLevel grasslands = player.f_8924_.m_129880_(ModDimensions.GRASSLANDS);
                        if (grasslands != null) {
                            BlockPos safe = null;
                            // Tries up to 200 random columns in the square from -256 to 255 on
                            // both axes, and accepts the first whose top surface block is the
                            // required block with two air blocks and no fluid above it.
                            for (int i = 0; i < 200; i++) {
                                int x = RANDOM.nextInt(512) - 256;
                                int z = RANDOM.nextInt(512) - 256;
                                BlockPos ground = grasslands.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, 0, z));
                                if (grasslands.m_8055_(ground).m_60713_(Blocks.f_50440_)
                                        && grasslands.m_8055_(ground.m_7494_()).m_60795_()
                                        && grasslands.m_8055_(ground.m_6630_(2)).m_60795_()
                                        && grasslands.m_6425_(ground.m_7494_()).m_76178_()) {
                                    safe = ground.m_7494_();
                                    break;
                                }
                            }
                            // Falls back to one block above the surface at the dimension's shared
                            // spawn when all 200 tries fail, so safe is never null at the
                            // teleport.
                            if (safe == null) {
                                BlockPos spawn = grasslands.m_220360_();
                                BlockPos ground = grasslands.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spawn);
                                safe = ground.m_7494_();
                            }
                            // Centers the player on the block and keeps the current yaw and pitch.
                            player.m_8999_(grasslands, safe.m_123341_() + 0.5, safe.m_123342_(), safe.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                        }
                        p79.m_146870_();
                        grasslandsPlayer79.remove(id);
                    }
                } else {
                    grasslandsPlayer79.remove(id);
                }
            }

            // The pending work above runs on every overworld tick. The timed events below run only
            // while HorrorEventManager chooses this handler, so two handlers never drive the same
            // level.
            if (!HorrorEventManager.useFirstHandler(level)) continue;

            // ===== UNDERGROUND =====
            if (HorrorEventManager.isInCave(player)) {
                nextEventTime.put(id, time + 6000 + RANDOM.nextInt(2000));
                continue;
            }

            // A dead player loses their timer, so after respawn the branch below starts a fresh
            // delay of 6000 to 7999 ticks.
            if (!player.m_6084_()) {
                nextEventTime.remove(id);
                continue;
            }

            // ===== EVENT TIMER =====
            long next = nextEventTime.getOrDefault(id, -1L);

            // The first time a player is seen, the timer is only started, not fired. A player who
            // joins at time 1000 gets the next event somewhere between 7000 and 8999.
            if (next == -1L) {
                nextEventTime.put(id, time + 6000 + RANDOM.nextInt(2000));
                continue;
            }

            // Firing happens on the first tick at or after the scheduled time, so a late tick
            // fires the event late and never skips it.
            if (time < next) continue;

            // The event runs before the next delay is drawn, so the delay is always measured from
            // the tick on which the event fired. The horrorEvents config toggle turns timed events
            // off; commands still run them.
            if (Config.horrorEvents) runEvent(level, player);

            // The next delay comes from three bands. Rolls 0–69 give 1800–5399 ticks, rolls 70–94
            // give 6000–11999 and rolls 95–99 give 12000–23999. A roll of 80 followed by a draw of
            // 500, for example, gives 6500.
            int roll = RANDOM.nextInt(100);
            long delay;
            if (roll < 70) {
                delay = 1800 + RANDOM.nextInt(3600);
            } else if (roll < 95) {
                delay = 6000 + RANDOM.nextInt(6000);
            } else {
                delay = 12000 + RANDOM.nextInt(12000);
            }

            // Independently of the band, there is an 8% chance that the delay is replaced with a
            // short 100–299 ticks, which produces quick back-to-back scares.
            if (RANDOM.nextFloat() < 0.08f) {
                delay = 100 + RANDOM.nextInt(200);
            }

            nextEventTime.put(id, time + delay);
        }
    }

    @SubscribeEvent
    public static void onDimensionChange(net.minecraftforge.event.entity.player.PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getTo() != Level.f_46428_) return;

        // Entities are looked up in the overworld, the level being entered, so a tracked entity is
        // discarded only if it is found there.
        ServerLevel level = player.m_284548_();
        UUID id = player.m_20148_();
        long time = level.m_46467_();
        nextEventTime.put(id, time + 6000 + RANDOM.nextInt(2000));

        removeTrackedEntity(level, huntPlayer79.remove(id));
        removeTrackedEntity(level, dontLookEntity.remove(id));
        removeTrackedEntity(level, grasslandsPlayer79.remove(id));
        flashbackEnd.remove(id);
        dontLookEnd.remove(id);
    }

    /**
     * A null UUID means nothing was tracked; an id that no longer resolves to an entity is
     * ignored.
     */
    private static void removeTrackedEntity(ServerLevel level, UUID entityId) {
        if (entityId == null) return;
        Entity entity = level.m_8791_(entityId);
        if (entity != null) {
            entity.m_146870_();
        }
    }

    /**
     * Sends a random player79 chat line and applies a 40-tick effect at amplifier 0 with its
     * ambient and visible flags off. The level argument is not used.
     */
    private static void player79Speak(ServerLevel level, ServerPlayer player) {
        String line = PLAYER79_LINES[RANDOM.nextInt(PLAYER79_LINES.length)];

        player.m_213846_(
                Component.m_237113_("<player79> " + line)
                        .m_130940_(ChatFormatting.WHITE)
        );

        player.m_7292_(new MobEffectInstance(
                MobEffects.f_216964_,
                40,
                0,
                false,
                false
        ));

    }

    /**
     * Spawns a hunter 30 blocks from the player in a random direction on the horizontal circle.
     * The worldTick hunt check then kills the player once it gets within 3 blocks.
     */
    private static void player79HuntEvent(ServerLevel level, ServerPlayer player) {
        UUID id = player.m_20148_();
        if (huntPlayer79.containsKey(id)) return;

        player.m_213846_(
                Component.m_237113_("<player79> here i come")
                        .m_130940_(ChatFormatting.WHITE)
        );

        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double distance = 30.0D;

        // The spawn height is the player's own feet height, not a surface height, so on uneven
        // ground the hunter can appear inside terrain or in the air.
        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        // If creation fails, the chat line has already been sent, but no sound is played and
        // nothing is tracked.
        Player79Entity entity = com.example.donotjoin.registry.ModEntities.PLAYER79.get().m_20615_(level);
        if (entity == null) return;

        level.m_5594_(null, new BlockPos((int) x, (int) player.m_20186_(), (int) z), SoundEvents.f_11689_.m_203334_(), SoundSource.HOSTILE, 2.0F, 0.5F);

        entity.m_7678_(x, player.m_20186_(), z, 0, 0);
        // The player is set as the target before the entity is added to the level.
        entity.m_6710_(player);
        level.m_7967_(entity);

        huntPlayer79.put(id, entity.m_20148_());
    }

    /**
     * Works like the hunt, but at 40 blocks and one block above the surface of that column, and
     * the entity is flagged GrasslandsEvent in its persistent data. When it reaches the player,
     * worldTick teleports the player to the grasslands rather than killing them.
     */
    private static void player79GrasslandsEvent(ServerLevel level, ServerPlayer player) {
        UUID id = player.m_20148_();
        if (grasslandsPlayer79.containsKey(id)) return;

        player.m_213846_(
                Component.m_237113_("<player79> play with me")
                        .m_130940_(ChatFormatting.WHITE)
        );

        double angle = RANDOM.nextDouble() * Math.PI * 2;
        double distance = 40.0D;

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        Player79Entity entity = com.example.donotjoin.registry.ModEntities.PLAYER79.get().m_20615_(level);
        if (entity == null) return;

        entity.getPersistentData().m_128379_("GrasslandsEvent", true);

        BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos((int) x, 0, (int) z));

        entity.m_7678_(ground.m_123341_() + 0.5, ground.m_123342_() + 1, ground.m_123343_() + 0.5, 0, 0);
        entity.m_6710_(player);
        level.m_7967_(entity);

        grasslandsPlayer79.put(id, entity.m_20148_());
    }

    /**
     * A public entry point that moves the player into the grasslands dimension. It uses
     * findGrassSpawn's top-down column scan over up to 200 random columns and does nothing when
     * the dimension is missing.
     */
    public static void player79GrasslandsReached(ServerPlayer player) {
        ServerLevel grasslands = player.f_8924_.m_129880_(ModDimensions.GRASSLANDS);
        if (grasslands == null) return;

        BlockPos safe = null;
        for (int i = 0; i < 200; i++) {
            int x = RANDOM.nextInt(512) - 256;
            int z = RANDOM.nextInt(512) - 256;
            safe = findGrassSpawn(grasslands, x, z);
            if (safe != null) break;
        }
        // The fallback uses the WORLD_SURFACE heightmap at the shared spawn and adds no extra
        // block, unlike the fallback in worldTick.
        if (safe == null) {
            BlockPos spawn = grasslands.m_220360_();
            safe = grasslands.m_5452_(Heightmap.Types.WORLD_SURFACE, spawn);
        }

        player.m_8999_(grasslands, safe.m_123341_() + 0.5, safe.m_123342_(), safe.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
    }

    /**
     * Scans one column from the top build limit down and returns the position above the highest
     * matching block that has two air blocks above it, or null if there is none. The fluid check
     * used in worldTick is not applied here.
     */
    private static BlockPos findGrassSpawn(ServerLevel level, int x, int z) {
        for (int y = level.m_151558_() - 1; y >= level.m_141937_(); y--) {
            BlockPos ground = new BlockPos(x, y, z);
            if (level.m_8055_(ground).m_60713_(Blocks.f_50440_) && level.m_8055_(ground.m_7494_()).m_60795_() && level.m_8055_(ground.m_6630_(2)).m_60795_()) {
                return ground.m_7494_();
            }
        }
        return null;
    }

    /**
     * Writing the end time is what drives the flashback. worldTick sends the messages and packets
     * until game time reaches the end, 200 ticks later. A second flashback overwrites the end time
     * instead of stacking.
     */
    private static void flashbackEvent(ServerLevel level, ServerPlayer player) {
        flashbackEnd.put(player.m_20148_(), level.m_46467_() + 200L);

        // The 200-tick effect lasts exactly as long as the flashback window.
        player.m_7292_(new MobEffectInstance(
                MobEffects.f_216964_,
                200,
                0,
                false,
                false
        ));
    }

    /**
     * Whispers, turns the player's view to 80° up and puts a Player79Entity 40 blocks above their
     * feet. The entity is not recorded in any map, so neither worldTick nor onDimensionChange ever
     * touches it.
     */
    private static void lookUpEvent(ServerLevel level, ServerPlayer player) {
        player.m_213846_(
                Component.m_237113_("<player79> look up")
                        .m_130940_(ChatFormatting.WHITE)
        );

        level.m_5594_(
                null,
                player.m_20183_(),
                com.example.donotjoin.registry.ModSounds.PLAYER79_WHISPER.get(),
                SoundSource.HOSTILE,
                1.0F,
                1.2F
        );

        // гравець дивиться вгору
        // The client owns its view, so the pitch is also sent to it as a teleport on the spot.
        player.m_146926_(-80f);
        // Sends the current position and yaw unchanged, so only the pitch changes on the client.
        player.f_8906_.m_9774_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), -80f);

        // player79 з'являється високо
        BlockPos skyPos = player.m_20183_().m_7918_(0, 40, 0);

        Player79Entity entity = com.example.donotjoin.registry.ModEntities.PLAYER79.get().m_20615_(level);
        if (entity != null) {
            // The entity is placed with its velocity zeroed, a boolean flag set and a SkyWatcher
            // marker in its persistent data before it is added to the level.
            entity.m_6027_(skyPos.m_123341_() + 0.5, skyPos.m_123342_(), skyPos.m_123343_() + 0.5);
            entity.m_20334_(0, 0, 0);
            entity.m_20331_(true);

            entity.getPersistentData().m_128379_("SkyWatcher", true);

            level.m_7967_(entity);
        }
    }


    @SubscribeEvent
    public static void onSleep(PlayerSleepInBedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        if (level.m_46472_() != Level.f_46428_) return;

        long day = level.m_46468_() / 24000L;
        // The default of -1 never equals a real day index, so a player with no entry always passes
        // this check.
        if (bedEventDay.getOrDefault(player.m_20148_(), -1L) == day) return;

        // The day is recorded only when the roll succeeds and the bed breaks, so a failed roll
        // still allows another try on the same day.
        if (RANDOM.nextFloat() >= 0.10f) return;

        if (breakBed(level, event.getPos())) {
            bedEventDay.put(player.m_20148_(), day);
            // Setting a sleep problem cancels the sleep as well as removing the bed.
            event.setResult(Player.BedSleepingProblem.OTHER_PROBLEM);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11689_.m_203334_(), SoundSource.AMBIENT, 1.5F, 0.8F + RANDOM.nextFloat() * 0.4F);
            player.m_5661_(Component.m_237113_("don't sleep."), false);
        }
    }

    /**
     * Returns false without changing anything when the target block is not a bed. Otherwise both
     * halves are removed without drops.
     */
    private static boolean breakBed(ServerLevel level, BlockPos bedPos) {
        BlockState state = level.m_8055_(bedPos);
        if (!(state.m_60734_() instanceof BedBlock)) return false;

        BedPart part = state.m_61143_(BedBlock.f_49440_);
        Direction facing = state.m_61143_(BedBlock.f_54117_);
        // The HEAD half's partner is one block opposite the facing direction, and the FOOT half's
        // partner is one block along it. A head at z=5 facing south (+Z), for example, pairs with
        // the foot at z=4.
        BlockPos otherHalf = part == BedPart.HEAD ? bedPos.m_121945_(facing.m_122424_()) : bedPos.m_121945_(facing);

        level.m_7471_(bedPos, false);
        level.m_7471_(otherHalf, false);
        return true;
    }

    private static void runEvent(ServerLevel level, ServerPlayer player) {
        // Weights out of 100 are: unknown 10, speak 8, hunt 5, grasslands 5, inventory 12, theySee
        // 9, dontLook 9, lookUp 5, silence 13, system 4, forgotten 3 and flashback 17. Several of
        // these can still do nothing because of their own guards, such as the 25% gate in
        // spawnUnknown or the height limit in theySee.
        int roll = RANDOM.nextInt(100);
        if (roll < 10) {
            spawnUnknown(level, player);
        } else if (roll < 18) {
            player79Speak(level, player);
        } else if (roll < 23) {
            player79HuntEvent(level, player);
        } else if (roll < 28) {
            player79GrasslandsEvent(level, player);
        } else if (roll < 40) {
            inventoryGlitch(player);
        } else if (roll < 49) {
            theySeeSpawnEvent(level, player);
        } else if (roll < 58) {
            runEventDontLook(level, player);
        } else if (roll < 63) {
            lookUpEvent(level, player);
        } else if (roll < 76) {
            silenceEvent(level, player);
        } else if (roll < 80) {
            systemStalkEvent(level, player);
        } else if (roll < 83) {
            forgottenSpawnEvent(level, player);
        } else {
            flashbackEvent(level, player);
        }
    }

    /**
     * Runs the named event at once, ignoring the timer and the config toggle. The match is
     * case-insensitive, "run" and "dontlook" are aliases, and "whisper" is reachable only here.
     * The return is false for an unknown id, so the caller can report it.
     */
    public static boolean runDebugEvent(String id, ServerLevel level, ServerPlayer player) {
        switch (id.toLowerCase()) {
            case "run", "dontlook" -> runEventDontLook(level, player);
            case "random" -> runEvent(level, player);
            case "flashback" -> flashbackEvent(level, player);
            case "player79" -> player79Speak(level, player);
            case "lookup" -> lookUpEvent(level, player);
            case "whisper" -> whisper(level, player);
            case "silence" -> silenceEvent(level, player);
            case "inventory" -> inventoryGlitch(player);
            case "unknown" -> spawnUnknown(level, player);
            case "forgotten" -> forgottenSpawnEvent(level, player);
            case "system" -> systemStalkEvent(level, player);
            case "theysee" -> theySeeSpawnEvent(level, player);
            case "player79hunt" -> player79HuntEvent(level, player);
            case "player79grasslands" -> player79GrasslandsEvent(level, player);
            default -> {
                return false;
            }
        }
        return true;
    }

    private static void forgottenSpawnEvent(ServerLevel level, ServerPlayer player) {
        // Skips the event when any ForgottenEntity is already inside the player's bounding box
        // grown by 60 blocks on each side, which keeps these spawns from piling up.
        int nearby = level.m_45976_(ForgottenEntity.class, player.m_20191_().m_82400_(60)).size();
        if (nearby > 0) return;

        BlockPos pos = findForgottenSpawn(level, player);
        if (pos == null) return;

        ForgottenEntity entity = ModEntities.FORGOTTEN.get().m_20615_(level);
        if (entity == null) return;

        // Placed at the block's center, facing a random yaw drawn from the level's own random
        // source.
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        level.m_7967_(entity);
    }

    private static void theySeeSpawnEvent(ServerLevel level, ServerPlayer player) {
        // Only fires when the player's feet are at height 45 or lower, and only when no
        // TheySeeEntity is within 80 blocks.
        if (player.m_20186_() > 45) return;
        int nearby = level.m_45976_(TheySeeEntity.class, player.m_20191_().m_82400_(80)).size();
        if (nearby > 0) return;

        BlockPos pos = findTheySeeSpawn(level, player);
        if (pos == null) return;

        TheySeeEntity entity = ModEntities.THEY_SEE.get().m_20615_(level);
        if (entity == null) return;

        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        level.m_7967_(entity);
        level.m_5594_(null, pos, SoundEvents.f_11689_.m_203334_(), SoundSource.HOSTILE, 1.5F, 0.4F);
    }

    /**
     * Spawns a DontLookEntity on the surface 60 blocks behind the player, turned to face them. The
     * entry lasts 400 ticks, during which worldTick can snap the player's view onto it and no
     * second one can be spawned.
     */
    private static void runEventDontLook(ServerLevel level, ServerPlayer player) {
        if (dontLookEntity.containsKey(player.m_20148_())) return;

        player.m_213846_(
                Component.m_237113_("run")
                        .m_130940_(ChatFormatting.WHITE)
        );
        float yaw = player.m_146908_();
        // Spawns 60 blocks behind the player, at surface height: yaw 0 faces +Z, so on the x/z
        // circle below the back is at yaw - 90.
        double angle = Math.toRadians(yaw - 90.0);
        double distance = 60.0D;

        double x = player.m_20185_() + Math.cos(angle) * distance;
        double z = player.m_20189_() + Math.sin(angle) * distance;

        // Snaps to the surface of the target column, so the entity stands on whatever is highest
        // there, whatever the player's height.
        BlockPos spawnPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos((int) x, 0, (int) z));

        DontLookEntity entity = com.example.donotjoin.registry.ModEntities.DONT_LOOK.get().m_20615_(level);
        if (entity == null) return;

        double dx = player.m_20185_() - (spawnPos.m_123341_() + 0.5);
        double dz = player.m_20189_() - (spawnPos.m_123343_() + 0.5);
        // Uses the same atan2-minus-90 conversion as the tick loop. For an entity 60 blocks in -Z
        // of the player, dx=0 and dz=+60 give atan2 = 90°, so the yaw is 0, facing +Z toward the
        // player.
        float faceYaw = (float)Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;

        entity.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, faceYaw, 0.0f);
        // Body and head yaws are set as well as the move angle, so the first frame already shows
        // it facing the player.
        entity.m_146922_(faceYaw);
        entity.m_5616_(faceYaw);
        entity.f_20883_ = faceYaw;
        entity.f_20885_ = faceYaw;
        level.m_7967_(entity);

        dontLookEntity.put(player.m_20148_(), entity.m_20148_());
        // The window is measured from this spawn, so forcing the same event again through a
        // command is refused until it passes.
        dontLookEnd.put(player.m_20148_(), level.m_46467_() + 400L);
    }

    /**
     * Tries 60 spots behind the player within ±30° and 18–35 blocks away, all at the player's own
     * height. A spot needs two air blocks over a non-air floor, no fluid in it or in the floor,
     * two floor blocks excluded, room for the entity and brightness 7 or lower.
     */
    private static BlockPos findTheySeeSpawn(ServerLevel level, ServerPlayer player) {
        BlockPos base = player.m_20183_();
        for (int i = 0; i < 60; i++) {
            float yaw = player.m_146908_();
            double angle = Math.toRadians(yaw - 90.0f + RANDOM.nextInt(60) - 30.0f);
            double distance = 18 + RANDOM.nextInt(18);

            int x = base.m_123341_() + (int) (Math.cos(angle) * distance);
            int z = base.m_123343_() + (int) (Math.sin(angle) * distance);
            int y = base.m_123342_();

            BlockPos pos = new BlockPos(x, y, z);

            if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_()
                    && !level.m_8055_(pos.m_7495_()).m_60795_()
                    && level.m_6425_(pos).m_76178_() && level.m_6425_(pos.m_7495_()).m_76178_()
                    && !level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49991_)
                    && !level.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_49990_)
                    && level.m_45772_(new TheySeeEntity(ModEntities.THEY_SEE.get(), level).m_20191_().m_82386_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5))
                    && level.m_46803_(pos) <= 7) {
                return pos;
            }
        }
        return null;
    }

    /**
     * Tries 80 random directions at 18–42 blocks, each snapped to the surface, and returns the
     * first spot that passes every filter below, or null.
     */
    private static BlockPos findForgottenSpawn(ServerLevel level, ServerPlayer player) {
        BlockPos base = player.m_20183_();
        for (int i = 0; i < 80; i++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double distance = 18 + RANDOM.nextInt(25);
            int x = base.m_123341_() + (int) (Math.cos(angle) * distance);
            int z = base.m_123343_() + (int) (Math.sin(angle) * distance);
            BlockPos pos = level.m_5452_(
                    net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    new BlockPos(x, base.m_123342_(), z)
            );

            // Rejects columns whose surface is within 5 blocks of the bottom of the world, such as
            // empty columns.
            if (pos.m_123342_() <= level.m_141937_() + 5) continue;
            if (!level.m_8055_(pos).m_60795_() || !level.m_8055_(pos.m_7494_()).m_60795_()) continue;

            BlockState below = level.m_8055_(pos.m_7495_());
            if (below.m_60795_()) continue;
            if (!level.m_6425_(pos).m_76178_() || !level.m_6425_(pos.m_7495_()).m_76178_()) continue;
            if (below.m_60713_(Blocks.f_49991_) || below.m_60713_(Blocks.f_49990_)) continue;
            // The floor block is rejected if it is one of two specific blocks, if it carries the
            // listed tag, or if it fails the extra block-state check that is asked at the floor
            // position.
            if (below.m_60713_(Blocks.f_50450_) || below.m_60713_(Blocks.f_50683_)) continue;
            if (below.m_204336_(BlockTags.f_13035_)) continue;
            if (!below.m_60804_(level, pos.m_7495_())) continue;

            // Uses the same origin-and-shift bounding-box trick as findTheySeeSpawn, applied to a
            // throwaway ForgottenEntity.
            if (!level.m_45772_(new ForgottenEntity(ModEntities.FORGOTTEN.get(), level).m_20191_().m_82386_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5))) {
                continue;
            }

            // Refuses spots within 12 blocks of the player, so with distances of 18 or more this
            // check mainly catches cases where the surface snap changed the height sharply.
            if (pos.m_123314_(player.m_20183_(), 12.0D)) continue;

            return pos;
        }
        return null;
    }

    /**
     * Puts a SystemEntity 45–54 blocks directly behind the player on the surface, given the
     * player's yaw, unless one is already within 50 blocks. There is only a single try, and it
     * gives up if the surface spot or the block above it is not air.
     */
    private static void systemStalkEvent(ServerLevel level, ServerPlayer player) {
        int nearby = level.m_45976_(SystemEntity.class, player.m_20191_().m_82400_(50)).size();
        if (nearby > 0) return;
        float yaw = player.m_146908_();
        double rad = Math.toRadians(yaw - 90);
        double distance = 45 + RANDOM.nextInt(10);
        double x = player.m_20185_() + Math.cos(rad) * distance;
        double z = player.m_20189_() + Math.sin(rad) * distance;
        BlockPos pos = new BlockPos((int)x, 0, (int)z);
        pos = level.m_5452_(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos);
        if (!level.m_8055_(pos).m_60795_()) return;
        if (!level.m_8055_(pos.m_7494_()).m_60795_()) return;
        SystemEntity entity = ModEntities.SYSTEM.get().m_20615_(level);
        if (entity == null) return;
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, player.m_146908_(), 0);
        level.m_7967_(entity);
        level.m_5594_(null, pos, SoundEvents.f_11689_.m_203334_(), SoundSource.HOSTILE, 1.0F, 0.6F);
    }

    private static void whisper(ServerLevel level, Player player) {
        level.m_5594_(null, player.m_20183_(), com.example.donotjoin.registry.ModSounds.PLAYER79_WHISPER.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
    }

    /**
     * Proceeds only 25% of the time, so its 10% weight in runEvent works out to about 2.5% of
     * events. Up to 10 surface spots in the square from -20 to 19 around the player are tried, and
     * spots within 8 blocks are skipped.
     */
    private static void spawnUnknown(ServerLevel level, ServerPlayer player) {
        if (RANDOM.nextFloat() > 0.25f) return;
        BlockPos base = player.m_20183_();
        for (int i = 0; i < 10; i++) {
            int x = base.m_123341_() + (RANDOM.nextInt(40) - 20);
            int z = base.m_123343_() + (RANDOM.nextInt(40) - 20);
            BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(x, base.m_123342_(), z));
            if (pos.m_123314_(player.m_20183_(), 8.0D)) continue;
            UnknownEntity entity = com.example.donotjoin.registry.ModEntities.UNKNOWN.get().m_20615_(level);
            if (entity == null) continue;
            entity.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
            level.m_7967_(entity);
            level.m_5594_(null, pos, com.example.donotjoin.registry.ModSounds.PLAYER79_WHISPER.get(), SoundSource.HOSTILE, 1.0F, 0.5F);
            // Returns after the first spawn, so at most one UnknownEntity appears per call.
            return;
        }
    }

    /**
     * Sends a chat line, then a SilencePacket with argument 100 to this player only.
     */
    private static void silenceEvent(ServerLevel level, ServerPlayer player) {
        player.m_213846_(
                Component.m_237113_("<player79> be quiet")
                        .m_130940_(ChatFormatting.WHITE)
        );
        ModNetwork.sendToPlayer(new SilencePacket(100), player);
    }

    /**
     * Picks a random index in the main inventory list and renames the stack there. If that slot is
     * empty, nothing happens, so the event can pass unseen.
     */
    private static void inventoryGlitch(Player player) {
        int slot = RANDOM.nextInt(player.m_150109_().f_35974_.size());
        ItemStack stack = player.m_150109_().m_8020_(slot);
        if (!stack.m_41619_()) {
            stack.m_41714_(Component.m_237113_("§kcorrupted§r").m_130940_(ChatFormatting.DARK_RED));
        }
    }

}

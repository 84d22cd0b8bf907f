// Stand-in for Minecraft (not served here): the integrated server: the overworld and every data-pack dimension, players, the tick loop, queued tasks.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;

public class MinecraftServer {
    private static final Map<String, Map<ResourceLocation, JsonObject>> DATA = new ConcurrentHashMap<>();
    /**
     * Every level gets this fixed seed; Minecraft takes the seed from the world's settings.
     */
    private final long seed = 20091L;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final GameRules gameRules = new GameRules();
    private final StructureTemplateManager templates = new StructureTemplateManager();
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    // The overworld (flat: bedrock, stone, dirt, grass at y=63) and one level per data/<ns>/dimension/<name>.json.
    public MinecraftServer() {
        addLevel(Level.f_46428_, new FlatLevelSource(new BiomeSource(new Biome(new ResourceLocation("plains")))), -64, 384);
        dataFiles("dimension").forEach((id, json) -> {
            int minY = -64, height = 384;
            JsonObject type = json.has("type") ? dataFiles("dimension_type").get(new ResourceLocation(json.get("type").getAsString())) : null;
            // A type found in no data file, such as a vanilla one, keeps the -64/384 default;
            // Minecraft's nether and end types use y 0 with height 256.
            if (type != null) {
                minY = type.get("min_y").getAsInt();
                height = type.get("height").getAsInt();
            }
            addLevel(ResourceKey.m_135785_(Registries.f_256858_, id), generator(json.getAsJsonObject("generator")), minY, height);
        });
    }

    // The generator decoded by the codec registered under the JSON "type"; vanilla noise/flat types get the flat terrain.
    private static ChunkGenerator generator(JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        Codec<? extends ChunkGenerator> codec = Registry.of(Registries.f_256783_).m_7745_(type);
        if (codec != null) return codec.decode(json);
        if (!type.m_135827_().equals("minecraft")) throw new IllegalStateException("Unknown chunk generator type " + type);
        return new FlatLevelSource(json.has("biome_source") ? BiomeSource.f_47888_.decode(json.get("biome_source")) : new BiomeSource(new Biome(new ResourceLocation("plains"))));
    }

    private void addLevel(ResourceKey<Level> key, ChunkGenerator generator, int minY, int height) {
        ServerLevel level = new ServerLevel(this, key, generator, minY, height, seed);
        levels.put(key, level);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
    }

    public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }

    public Iterable<ServerLevel> levels() { return levels.values(); }

    public PlayerList m_6846_() { return playerList; }

    public GameRules m_129900_() { return gameRules; }

    public List<ServerPlayer> players() { return playerList.m_11314_(); }

    public StructureTemplateManager templates() { return templates; }

    public int m_129921_() { return tickCount; }

    // Queues work for the server's spare time after the current tick: a task's tick is the latest tick to run it
    // by, not a delay, and the server has spare time after every tick here.
    public void m_6937_(TickTask task) { tasks.add(task); }

    // Runs work on the server thread: at the end of the current tick.
    public void execute(Runnable work) { m_6937_(new TickTask(tickCount, work)); }

    // Logs a player in: in the overworld at its spawn (0, 64, 0), listed, PlayerLoggedInEvent posted.
    public ServerPlayer login(String name) {
        ServerLevel overworld = levels.get(Level.f_46428_);
        ServerPlayer player = new ServerPlayer(this, overworld, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name));
        overworld.m_6325_(0, 0);
        // The spawn is fixed here; Minecraft places a new player near the world spawn point.
        player.m_7678_(0.5, 64, 0.5, 0, 0);
        overworld.addEntity(player);
        playerList.m_11314_().add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    // One server tick: tick events around every level's entity ticks and player tick events, then the queued tasks
    // (and what they queue).
    public void runTick() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (ServerLevel level : new ArrayList<>(levels.values())) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.tickTime();
            level.tickEntities();
            for (ServerPlayer p : level.m_6907_()) {
                // START and END fire back to back after the entity ticks; in Forge they wrap the
                // player's own tick.
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        while (!tasks.isEmpty()) tasks.remove(0).run();
    }

    // Every data/<ns>/<kind>/<path>.json on the classpath (directories and jars), by ns:path; read once per JVM.
    public static Map<ResourceLocation, JsonObject> dataFiles(String kind) {
        return DATA.computeIfAbsent(kind, k -> {
            Map<ResourceLocation, JsonObject> out = new LinkedHashMap<>();
            try {
                Enumeration<URL> roots = MinecraftServer.class.getClassLoader().getResources("data");
                while (roots.hasMoreElements()) {
                    URL url = roots.nextElement();
                    if (url.getProtocol().equals("jar")) {
                        try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                            for (JarEntry e : java.util.Collections.list(jar.entries())) {
                                ResourceLocation id = dataId(e.getName(), k);
                                if (id != null) try (InputStream in = jar.getInputStream(e)) { out.putIfAbsent(id, parse(in)); }
                            }
                        }
                    } else if (url.getProtocol().equals("file")) {
                        Path root = Paths.get(url.toURI()).getParent();
                        try (Stream<Path> files = Files.walk(root.resolve("data"))) {
                            for (Path f : (Iterable<Path>) files::iterator) {
                                ResourceLocation id = dataId(root.relativize(f).toString().replace(File.separatorChar, '/'), k);
                                if (id != null) try (InputStream in = Files.newInputStream(f)) { out.putIfAbsent(id, parse(in)); }
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("Couldn't read data/*/" + k, e);
            }
            return out;
        });
    }

    private static ResourceLocation dataId(String name, String kind) {
        String[] parts = name.split("/", 3);
        if (parts.length < 3 || !parts[0].equals("data") || !parts[2].startsWith(kind + "/") || !name.endsWith(".json")) return null;
        String path = parts[2].substring(kind.length() + 1, parts[2].length() - 5);
        return path.isEmpty() ? null : new ResourceLocation(parts[1], path);
    }

    private static JsonObject parse(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}

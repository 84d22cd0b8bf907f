// Stand-in for Minecraft (not served here): a server dimension: generated chunks, players, particles to the client, ticking.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final long seed;
    private final RandomState randomState;
    private final StructureManager structureManager = new StructureManager();
    private final WorldGenRegion region = new WorldGenRegion(this);
    private final ChunkGeneratorStructureState structureState;
    private final Map<ChunkPos, Map<Structure, StructureStart>> starts = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator, int minY, int height, long seed) {
        super(dimension, minY, height);
        this.server = server;
        this.generator = generator;
        this.seed = seed;
        this.randomState = new RandomState();
        this.structureState = generator.m_255169_(new HolderLookup<>() {}, randomState, seed);
    }

    @Override public MinecraftServer m_7654_() { return server; }

    @Override public ServerLevel m_6018_() { return this; }

    @Override public GameRules m_46469_() { return server.m_129900_(); }

    @Override public long m_7328_() { return seed; }

    public ChunkGenerator generator() { return generator; }

    public StructureTemplateManager m_215082_() { return server.templates(); }

    // Fill, surface and carvers when the chunk is first touched; decoration (features) once it is needed whole.
    @Override protected void prepare(LevelChunk chunk, boolean full) {
        if (chunk.status == 0) {
            chunk.status = 1;
            chunk.m_6633_().putAll(startsAt(chunk.m_7697_()));
            generator.m_213974_(Runnable::run, new Blender(), randomState, structureManager, chunk).join();
            generator.m_214194_(region, structureManager, randomState, chunk);
            generator.m_213679_(region, seed, randomState, null, structureManager, chunk, GenerationStep.Carving.AIR);
        }
        if (full && chunk.status < 3) {
            decorate(chunk);
            chunk.status = 3;
            // As in the game, a chunk is whole once its neighbours' features, which may reach into it, have run too.
            for (int dx = -1; dx <= 1; dx++)
                for (int dz = -1; dz <= 1; dz++)
                    decorate(chunk(chunk.m_7697_().f_45578_ + dx, chunk.m_7697_().f_45579_ + dz, false));
            MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk));
        }
    }

    private void decorate(LevelChunk chunk) {
        if (chunk.status != 1) return;
        chunk.status = 2;
        generator.m_213609_(region, chunk, structureManager);
        generator.m_6929_(region);
    }

    // Structure starts at a chunk: each structure set whose grid places a start there and whose biome rule fits this level.
    private Map<Structure, StructureStart> startsAt(ChunkPos pos) {
        return starts.computeIfAbsent(pos, p -> {
            Map<Structure, StructureStart> found = new HashMap<>();
            for (StructureSet set : structureState.sets()) {
                if (!set.startsAt(p, seed)) continue;
                // Only the first fitting structure of a set is tried; the game picks by weight.
                for (Structure s : set.structures()) {
                    String biomes = s.settings().biomes();
                    // Biome rules match as text here: the is_overworld tag means the overworld,
                    // and any other must name the generator's one biome; the game tests the biome
                    // at the start.
                    boolean fits = biomes.equals("#minecraft:is_overworld") ? m_46472_() == Level.f_46428_ : biomes.equals(generator.m_62218_().biome().id().toString());
                    if (!fits) continue;
                    StructureStart start = s.generate(new Structure.GenerationContext(generator, randomState, p, this));
                    if (start.m_73603_()) found.put(s, start);
                    break;
                }
            }
            return found;
        });
    }

    // The valid structure starts within r chunks (as stored in the chunk once it is loaded).
    public List<StructureStart> startsNear(ChunkPos pos, int r) {
        List<StructureStart> out = new ArrayList<>();
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++) {
                LevelChunk c = loadedChunk(pos.f_45578_ + dx, pos.f_45579_ + dz);
                for (StructureStart s : (c != null && c.status > 0 ? c.m_6633_() : startsAt(new ChunkPos(pos.f_45578_ + dx, pos.f_45579_ + dz))).values())
                    if (s.m_73603_()) out.add(s);
            }
        return out;
    }

    @SuppressWarnings("unchecked")
    @Override public List<ServerPlayer> m_6907_() { return (List<ServerPlayer>) super.m_6907_(); }

    public Entity m_8791_(UUID id) {
        for (Entity e : entityList()) if (e.m_20148_().equals(id)) return e;
        return null;
    }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entityList()); }

    // Sends particles to the client when its player is in this level within 32 blocks; count 0 means one particle moving by (dx,dy,dz)*speed.
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        Minecraft mc = Minecraft.m_91087_();
        for (ServerPlayer p : m_6907_()) {
            if (!isLocalPlayer(p) || p.m_20275_(x, y, z) > 32 * 32 || mc.f_91073_ == null) continue;
            sent++;
            if (count == 0) {
                mc.f_91061_.add(type, mc.f_91073_, x, y, z, dx * speed, dy * speed, dz * speed);
                continue;
            }
            for (int i = 0; i < count; i++) {
                // Offsets and speeds are uniform in [-1, 1) times the spread here; the game's
                // client draws them from a Gaussian.
                double g = f_46441_.m_188500_() * 2 - 1;
                mc.f_91061_.add(type, mc.f_91073_, x + (f_46441_.m_188500_() * 2 - 1) * dx, y + (f_46441_.m_188500_() * 2 - 1) * dy,
                        z + (f_46441_.m_188500_() * 2 - 1) * dz, g * speed, (f_46441_.m_188500_() * 2 - 1) * speed, (f_46441_.m_188500_() * 2 - 1) * speed);
            }
        }
        return sent;
    }

    // Advances time and ticks block entities; the server ticks the entities between the level tick events.
    public void tickTime() {
        gameTime++;
        if (m_46469_().m_46207_(GameRules.f_46140_)) dayTime++;
        tickBlockEntities();
    }

    public void m_8615_(long time) { dayTime = time; }

    // The host (or a test) sets the level's game time, as the world's saved time would.
    public void setGameTime(long time) { gameTime = time; }
}

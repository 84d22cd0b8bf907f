// Stand-in for Minecraft (not served here): a dimension's blocks (chunks made on first use), entities, time, rules, sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final Level source;
    private final int minY;
    private final int height;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    private LevelChunk lastChunk; // the last full chunk asked for: block scans stay in one chunk
    private final List<Entity> entities = new ArrayList<>();
    private final WorldBorder border = new WorldBorder();
    protected long gameTime;
    protected long dayTime;

    // A server-side level with its own chunks.
    protected Level(ResourceKey<Level> dimension, int minY, int height) {
        this.dimension = dimension;
        this.f_46443_ = false;
        this.source = null;
        this.minY = minY;
        this.height = height;
    }

    // A client-side level that reads and writes the blocks, time and rules of the given server level.
    protected Level(Level blocksOf) {
        this.dimension = blocksOf.dimension;
        this.f_46443_ = true;
        this.source = blocksOf;
        this.minY = blocksOf.minY;
        this.height = blocksOf.height;
    }

    public ResourceKey<Level> m_46472_() { return dimension; }

    @Override public int m_141937_() { return minY; }

    @Override public int m_141928_() { return height; }

    @Override public List<Entity> entityList() { return entities; }

    // A client level has no server; ServerLevel answers its own.
    @Override public MinecraftServer m_7654_() { return null; }

    @Override public RandomSource m_213780_() { return f_46441_; }

    public RegistryAccess m_9598_() { return RegistryAccess.SHARED; }

    public long m_46467_() { return source != null ? source.m_46467_() : gameTime; }

    public long m_46468_() { return source != null ? source.m_46468_() : dayTime; }

    // The server's game rules (ServerLevel); a client level reads its server level's.
    public GameRules m_46469_() { return source.m_46469_(); }

    public WorldBorder m_6857_() { return border; }

    /**
     * Always 0, 64, 0 here; Minecraft reads the spawn from level data.
     */
    public BlockPos m_220360_() { return new BlockPos(0, 64, 0); }

    // Normal difficulty, growing a little as the world ages (over the first 60 in-game days).
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(2.0F * (0.75F + Math.min(0.25F, m_46467_() / 1440000.0F)));
    }

    // Sky darkening 0..11 from the sun's angle (noon at 6000, midnight at 18000).
    @Override public int m_7445_() {
        double f = Math.floorMod(m_46468_() - 6000L, 24000L) / 24000.0;
        f = (2 * f + 0.5 - Math.cos(f * Math.PI) / 2) / 3;
        double sun = Math.cos(f * Math.PI * 2) * 2 + 0.5;
        return (int) ((1 - Math.max(0, Math.min(1, sun))) * 11);
    }

    // ---- chunks and blocks ----

    // The chunk at chunk coordinates; full = generated and decorated with its neighbours, otherwise terrain only (generation regions).
    public LevelChunk chunk(int cx, int cz, boolean full) {
        if (source != null) return source.chunk(cx, cz, full);
        LevelChunk last = lastChunk;
        if (last != null && last.status == 3 && last.m_7697_().f_45578_ == cx && last.m_7697_().f_45579_ == cz) return last;
        long key = chunkKey(cx, cz);
        LevelChunk c = chunks.get(key);
        if (c == null) {
            c = new LevelChunk(this, new ChunkPos(cx, cz));
            chunks.put(key, c);
        }
        prepare(c, full);
        if (c.status == 3) lastChunk = c;
        return c;
    }

    // Chunk coordinates packed and mixed (an odd multiplier keeps keys distinct), so the map's buckets spread.
    private static long chunkKey(int cx, int cz) { return ((long) cx << 32 | (cz & 0xFFFFFFFFL)) * 0x9E3779B97F4A7C15L; }

    // The chunk if it was already made, without making it.
    protected LevelChunk loadedChunk(int cx, int cz) {
        return source != null ? source.loadedChunk(cx, cz) : chunks.get(chunkKey(cx, cz));
    }

    // Runs generation stages a chunk still needs; a level without a generator keeps empty chunks.
    protected void prepare(LevelChunk chunk, boolean full) {
        chunk.status = 3;
    }

    public List<LevelChunk> loadedChunks() {
        return source != null ? source.loadedChunks() : new ArrayList<>(chunks.values());
    }

    public LevelChunk m_6325_(int cx, int cz) { return chunk(cx, cz, true); }

    public LevelChunk m_46745_(BlockPos pos) { return chunk(pos.m_123341_() >> 4, pos.m_123343_() >> 4, true); }

    /**
     * Outside the height range this gives plain air; Minecraft gives void air.
     */
    @Override public BlockState m_8055_(BlockPos pos) {
        if (m_151570_(pos)) return Blocks.f_50016_.m_49966_();
        return m_46745_(pos).m_8055_(pos);
    }

    @Override public BlockEntity m_7702_(BlockPos pos) { return m_151570_(pos) ? null : m_46745_(pos).blockEntity(pos); }

    @Override public int m_6924_(Heightmap.Types type, int x, int z) {
        return chunk(x >> 4, z >> 4, true).m_6005_(type).m_64242_(x & 15, z & 15);
    }

    /**
     * Flags are ignored here: no neighbour updates or client sends, unlike Minecraft.
     */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (m_151570_(pos)) return false;
        return m_46745_(pos).m_6978_(pos, state, false) != state;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) { return m_46953_(pos, drop, null); }

    // Breaks the block (break sound through level event 2001) and leaves air; drops are not spawned.
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        m_46796_(2001, pos, Block.m_49956_(state));
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    // World event at a block; 2001 (block broken, data = state id) plays that block's break sound.
    public void m_46796_(int type, BlockPos pos, int data) {
        if (type == 2001) {
            BlockState state = Block.m_49803_(data);
            m_5594_(null, pos, state.soundType().breakSound(), SoundSource.BLOCKS, 1.0F, 0.8F);
        }
    }

    // Block changed for clients: the client level shares this level's blocks, so block entity data is already there.
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        if (be != null && !f_46443_ && (flags & 2) != 0 && Minecraft.m_91087_() != null && be.m_58483_() != null)
            Minecraft.m_91087_().handlePacket(be.m_58483_());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (LevelChunk c : loadedChunks()) {
            for (BlockEntity be : new ArrayList<>(c.blockEntities())) {
                BlockState state = be.m_58900_();
                if (!(state.m_60734_() instanceof EntityBlock eb)) continue;
                BlockEntityTicker ticker = eb.m_142354_(this, state, be.m_58903_());
                if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
            }
        }
    }

    // ---- entities ----

    @Override public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        addEntity(entity);
        entity.onAddedToWorld();
        return true;
    }

    // Puts an entity in this level's list without events (used by moves between levels and client copies).
    public void addEntity(Entity entity) {
        if (!entities.contains(entity)) entities.add(entity);
    }

    // Takes an entity out of this level's list without marking it removed.
    public void removeEntity(Entity entity) { entities.remove(entity); }

    // Ticks every entity not removed and lets the blocks its box overlaps act on it (portals), then drops the removed ones.
    public void tickEntities() {
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_() || !entities.contains(e)) continue;
            e.m_8119_();
            if (e.m_213877_() || e.m_9236_() != this) continue;
            AABB box = e.m_20191_();
            for (BlockPos p : BlockPos.m_121940_(BlockPos.m_274561_(box.f_82288_ + 1e-7, box.f_82289_ + 1e-7, box.f_82290_ + 1e-7),
                    BlockPos.m_274561_(box.f_82291_ - 1e-7, box.f_82292_ - 1e-7, box.f_82293_ - 1e-7))) {
                BlockState state = m_8055_(p);
                if (!state.m_60795_()) state.m_60682_(this, p, e);
                if (e.m_9236_() != this) break;
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    // ---- sounds ----

    @Override public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6269_(Player except, Entity at, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, at.m_20185_(), at.m_20186_(), at.m_20189_(), sound, source, volume, pitch);
    }

    // Server: every player within hearing range but the excepted one hears it; client: only a sound the local player makes.
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (f_46443_) {
            if (except != null && isLocalPlayer(except)) m_7785_(x, y, z, sound, source, volume, pitch, false);
            return;
        }
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        for (Player p : m_6907_())
            if (p != except && p.m_20275_(x, y, z) < range * range && isLocalPlayer(p)) playToClient(sound, source, volume, pitch, x, y, z);
    }

    // Plays a sound on this machine's client at a position.
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delay) {
        playToClient(sound, source, volume, pitch, x, y, z);
    }

    // Whether this player is the one the client plays as (the client copy shares the server player's UUID).
    public static boolean isLocalPlayer(Entity player) {
        Minecraft mc = Minecraft.m_91087_();
        return mc != null && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(player.m_20148_());
    }

    private void playToClient(SoundEvent sound, SoundSource source, float volume, float pitch, double x, double y, double z) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc != null) mc.m_91106_().m_120367_(new SimpleSoundInstance(sound, source, volume, pitch, RandomSource.m_216327_(), x, y, z));
    }
}

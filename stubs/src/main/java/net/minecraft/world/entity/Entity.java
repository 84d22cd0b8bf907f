// Stand-in for Minecraft (not served here): entity identity, position, rotation, motion, box, simple block collision, ticking, removal, names, persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private static final EntityDataAccessor<Component> DATA_CUSTOM_NAME = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135032_);
    private static final EntityDataAccessor<Boolean> DATA_NAME_VISIBLE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_INVISIBLE = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);

    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    protected final SynchedEntityData f_19804_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    public int f_19797_;
    public double f_19854_, f_19855_, f_19856_;
    private double x, y, z;
    private float yRot, xRot;
    public float f_19859_, f_19860_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private AABB bb;
    public float f_19789_;
    public boolean f_19794_;
    public int f_19802_;
    public boolean f_19864_;
    private boolean onGround, shiftKeyDown, sprinting, invulnerable;
    private RemovalReason removalReason;
    private float maxUpStep = 0.6F;
    private int portalCooldown, remainingFireTicks;
    private CompoundTag persistentData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        f_19804_.m_135372_(DATA_CUSTOM_NAME, null);
        f_19804_.m_135372_(DATA_NAME_VISIBLE, false);
        f_19804_.m_135372_(DATA_INVISIBLE, false);
        f_19804_.m_135372_(DATA_NO_GRAVITY, false);
        m_8097_();
        m_6034_(0, 0, 0);
    }

    /**
     * Empty here, so subclasses may skip it; in Minecraft this and the two save-data methods below
     * are abstract.
     */
    protected void m_8097_() {}
    public void m_7380_(CompoundTag tag) {}
    public void m_7378_(CompoundTag tag) {}

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void m_284535_(Level level) { this.level = level; }
    public MinecraftServer m_20194_() { return level.m_7654_(); }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public int m_19879_() { return id; }
    public void m_20234_(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    public RandomSource m_217043_() { return f_19796_; }
    /**
     * All entities share one static set here; Minecraft returns the damage sources of the entity's
     * level.
     */
    public DamageSources m_269291_() { return DAMAGE_SOURCES; }
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }
    public void onAddedToWorld() {}
    public void onRemovedFromWorld() {}

    // ---- ticking
    public void m_8119_() { m_6075_(); }

    public void m_6075_() {
        f_19797_++;
        m_146867_();
        if (portalCooldown > 0) portalCooldown--;
        // Fire only counts down here; Minecraft also hurts a burning entity that is not
        // fire-immune.
        if (remainingFireTicks > 0) remainingFireTicks--;
        if (f_19802_ > 0) f_19802_--;
        if (y < level.m_141937_() - 64) m_6088_();
    }

    /** Below the bottom of the world. */
    protected void m_6088_() { m_146870_(); }

    public void m_146867_() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19859_ = yRot; f_19860_ = xRot;
    }

    // ---- removal
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) { removalReason = reason; onRemovedFromWorld(); }
    }
    public boolean m_213877_() { return removalReason != null; }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public boolean m_6084_() { return !m_213877_(); }

    // ---- position
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos(m_146903_(), m_146904_(), m_146907_()); }
    public int m_146903_() { return (int) Math.floor(x); }
    public int m_146904_() { return (int) Math.floor(y); }
    public int m_146907_() { return (int) Math.floor(z); }
    public float m_20205_() { return type.width; }
    public float m_20206_() { return type.height; }
    public float m_20192_() { return type.height * 0.85F; }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public AABB m_20191_() { return bb; }

    public void m_6034_(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        double w = m_20205_() / 2.0;
        bb = new AABB(x - w, y, z - w, x + w, y + m_20206_(), z + w);
    }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        m_146867_();
    }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public void m_6027_(double x, double y, double z) { m_6021_(x, y, z); }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    // ---- rotation
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { if (Float.isFinite(v)) yRot = v; }
    public void m_146926_(float v) { if (Float.isFinite(v)) xRot = v; }
    public float m_6080_() { return 0; }
    public void m_5616_(float v) {}
    public Direction m_6350_() {
        return switch (((int) Math.floor(yRot / 90.0 + 0.5)) & 3) {
            case 0 -> Direction.SOUTH; case 1 -> Direction.WEST; case 2 -> Direction.NORTH; default -> Direction.EAST;
        };
    }
    /**
     * partialTicks is ignored and the current rotation is used; Minecraft blends the previous and
     * current rotation by it when it is not 1.
     */
    public Vec3 m_20252_(float partialTicks) {
        double p = Math.toRadians(xRot), w = Math.toRadians(-yRot);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public Vec3 m_20154_() { return m_20252_(1.0F); }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : m_20182_();
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        // The yaw is not wrapped here, unlike Minecraft: a target at dx = -1, dz = -1 gives atan2
        // = -135 and a yaw of -225, where Minecraft stores 135.
        m_146922_((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        m_5616_(yRot);
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    // ---- motion and collision
    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void m_20334_(double dx, double dy, double dz) { deltaMovement = new Vec3(dx, dy, dz); }
    public boolean m_20096_() { return onGround; }
    public float m_274421_() { return maxUpStep; }
    public void m_274367_(float v) { maxUpStep = v; }
    public boolean m_20068_() { return f_19804_.m_135370_(DATA_NO_GRAVITY); }
    public void m_20242_(boolean v) { f_19804_.m_135381_(DATA_NO_GRAVITY, v); }

    /** Moves by the given offset, stopped by blocks with a collision shape; climbs up to stepHeight; an entity inside blocks rises out. */
    protected void moveWithCollisions(double dx, double dy, double dz, float stepHeight) {
        if (f_19794_) { m_6034_(x + dx, y + dy, z + dz); return; }
        if (blocked(bb.f_82288_, bb.f_82289_, bb.f_82290_, bb.f_82291_, bb.f_82292_, bb.f_82293_)) { m_6034_(x, Math.floor(y) + 1, z); return; }
        double ny = y + dy;
        boolean landed = false;
        if (dy < 0) {
            for (int by = (int) Math.floor(y + 1.0E-7) - 1; by >= (int) Math.floor(ny); by--) {
                if (blocked(bb.f_82288_, by, bb.f_82290_, bb.f_82291_, by + 1, bb.f_82293_)) { ny = by + 1; landed = true; break; }
            }
        } else if (dy > 0) {
            double top = bb.f_82292_;
            for (int by = (int) Math.ceil(top - 1.0E-7); by <= (int) Math.floor(top + dy); by++) {
                if (blocked(bb.f_82288_, by, bb.f_82290_, bb.f_82291_, by + 1, bb.f_82293_)) { ny = Math.min(ny, by - m_20206_()); deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_); break; }
            }
        }
        m_6034_(x, ny, z);
        if (dx != 0) tryHorizontal(dx, 0, stepHeight);
        if (dz != 0) tryHorizontal(0, dz, stepHeight);
        if (landed) {
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        }
        onGround = blocked(bb.f_82288_, y - 0.01, bb.f_82290_, bb.f_82291_, y, bb.f_82293_);
        if (onGround) { if (f_19789_ > 0) m_7334_(f_19789_); f_19789_ = 0; }
        else if (y < f_19855_) f_19789_ += (float) (f_19855_ - y);
    }

    private void tryHorizontal(double dx, double dz, float stepHeight) {
        double w = m_20205_() / 2.0, h = m_20206_();
        double nx = x + dx, nz = z + dz;
        for (double up = 0; up <= stepHeight + 1.0E-6; up = Math.floor(y + up) + 1 - y) {
            if (up > 0 && !onGround) break;
            if (!blocked(nx - w, y + up, nz - w, nx + w, y + up + h, nz + w)) { m_6034_(nx, y + up, nz); return; }
        }
        deltaMovement = new Vec3(dx != 0 ? 0 : deltaMovement.f_82479_, deltaMovement.f_82480_, dz != 0 ? 0 : deltaMovement.f_82481_);
    }

    protected boolean blocked(double x0, double y0, double z0, double x1, double y1, double z1) {
        for (int bx = (int) Math.floor(x0); bx <= (int) Math.floor(x1 - 1.0E-7); bx++)
            for (int by = (int) Math.floor(y0); by <= (int) Math.floor(y1 - 1.0E-7); by++)
                for (int bz = (int) Math.floor(z0); bz <= (int) Math.floor(z1 - 1.0E-7); bz++)
                    if (solidAt(new BlockPos(bx, by, bz))) return true;
        return false;
    }

    /**
     * Any block with a non-empty collision shape counts as a full cube here; Minecraft collides
     * against the shape itself, so slabs, fences and the like differ.
     */
    protected boolean solidAt(BlockPos p) {
        BlockState s = level.m_8055_(p);
        return !s.m_60795_() && !s.m_60812_(level, p).m_83281_();
    }

    /** Landing after a fall of the given distance. */
    protected void m_7334_(float distance) {}

    /**
     * Any non-empty fluid in the block at the feet counts here, lava included; Minecraft tests
     * water only, over the entity's box.
     */
    public boolean m_20069_() { return !level.m_6425_(m_20183_()).m_76178_(); }

    // ---- names and flags
    public void m_6593_(Component name) { f_19804_.m_135381_(DATA_CUSTOM_NAME, name); }
    public Component m_7770_() { return f_19804_.m_135370_(DATA_CUSTOM_NAME); }
    public boolean m_8077_() { return m_7770_() != null; }
    public void m_20340_(boolean v) { f_19804_.m_135381_(DATA_NAME_VISIBLE, v); }
    public boolean m_20151_() { return f_19804_.m_135370_(DATA_NAME_VISIBLE); }
    public boolean m_6052_() { return m_20151_() && m_8077_(); }
    /**
     * Without a custom name this is the type's plain name as literal text; Minecraft gives the
     * type's translatable description.
     */
    public Component m_7755_() { return m_8077_() ? m_7770_() : Component.m_237113_(type.name); }
    public Component m_5446_() { return m_7755_(); }
    public void m_6842_(boolean v) { f_19804_.m_135381_(DATA_INVISIBLE, v); }
    public boolean m_20145_() { return f_19804_.m_135370_(DATA_INVISIBLE); }
    public void m_20260_(boolean v) { shiftKeyDown = v; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_6858_(boolean v) { sprinting = v; }
    public boolean m_20142_() { return sprinting; }
    public void m_20331_(boolean v) { invulnerable = v; }
    public boolean m_20147_() { return invulnerable; }
    public boolean m_5833_() { return false; }
    public boolean m_5829_() { return false; }
    public boolean m_6094_() { return false; }
    protected boolean m_7341_(Entity vehicle) { return !m_6144_(); }
    protected boolean m_7310_(Entity passenger) { return passenger != this; }
    public void m_20091_() { portalCooldown = 300; }
    public int m_287157_() { return portalCooldown; }
    public void m_20095_() { remainingFireTicks = 0; }
    public int m_20094_() { return remainingFireTicks; }

    public boolean m_6469_(net.minecraft.world.damagesource.DamageSource source, float amount) { return false; }

    // ---- sounds, items, messages
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    /**
     * Sounds at the block position with no silent check; Minecraft plays at the exact coordinates
     * and skips silent entities.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_5594_(null, m_20183_(), sound, m_5720_(), volume, pitch);
    }
    public ItemEntity m_19998_(ItemLike item) {
        if (level.f_46443_) return null;
        // Spawns without the empty-stack check and pickup delay that Minecraft applies.
        ItemEntity e = new ItemEntity(level, x, y, z, new ItemStack(item));
        level.m_7967_(e);
        return e;
    }
    public void m_213846_(Component message) {}

    public String toString() { return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", " + x + ", " + y + ", " + z + "]"; }
}

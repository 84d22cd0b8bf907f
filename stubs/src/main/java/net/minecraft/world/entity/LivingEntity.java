// Stand-in for Minecraft (not served here): living entities with health, damage and death, effects, attributes, head/body rotation, gravity and walking.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public float f_20900_, f_20901_, f_20902_;
    public int f_20916_, f_20919_;
    protected boolean f_20890_;
    private float lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Map.Entry<Attribute, Double> e : DefaultAttributes.m_22297_(type).values().entrySet())
            attributes.put(e.getKey(), new AttributeInstance(e.getKey(), e.getValue()));
        m_21153_(m_21233_());
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_HEALTH, 1.0F); }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    public AttributeInstance m_21051_(Attribute a) { return attributes.get(a); }
    public double m_21133_(Attribute a) {
        AttributeInstance i = attributes.get(a);
        if (i == null) throw new IllegalArgumentException("Can't find attribute " + a.m_22087_() + " on " + this);
        return i.m_22135_();
    }

    // ---- health and damage
    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH); }
    public void m_21153_(float v) { f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(v, m_21233_()))); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public MobType m_6336_() { return MobType.f_21640_; }
    @Override public boolean m_6094_() { return m_6084_(); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_213877_() || m_21224_()) return false;
        boolean bypass = source.m_276093_(DamageTypes.f_286979_) || source.m_276093_(DamageTypes.f_268724_);
        if (m_20147_() && !bypass) return false;
        // Unlike Minecraft, no LivingAttackEvent is posted, armor and effects reduce nothing, and
        // no knockback follows. LivingHurtEvent also sees the full amount before the cooldown
        // check here, while Minecraft posts it afterwards with only the excess.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        if (f_19802_ > 10 && !bypass) {
            if (amount <= lastHurt) return false;
            float extra = amount - lastHurt;
            lastHurt = amount;
            amount = extra;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            f_20916_ = 10;
        }
        f_19864_ = true;
        m_21153_(m_21223_() - amount);
        if (m_21224_()) m_6667_(source);
        return true;
    }

    /**
     * Only marks the entity dead here; Minecraft's version also posts LivingDeathEvent and drops
     * loot.
     */
    public void m_6667_(DamageSource source) {
        if (m_213877_() || f_20890_) return;
        f_20890_ = true;
        if (m_21223_() > 0) m_21153_(0);
    }

    @Override protected void m_6088_() { m_6469_(m_269291_().m_269063_(), 4.0F); }
    @Override public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }

    @Override
    protected void m_7334_(float distance) {
        int damage = (int) Math.ceil(distance - 3.0F);
        if (damage > 0) m_6469_(m_269291_().m_268989_(), damage);
    }

    // ---- effects
    public boolean m_7301_(MobEffectInstance effect) { return true; }
    /**
     * Effects here only sit in the map, while Minecraft also applies their attribute modifiers
     * when an effect is added.
     */
    public boolean m_7292_(MobEffectInstance effect) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = effects.get(effect.m_19544_());
        if (old == null) effects.put(effect.m_19544_(), effect);
        else old.m_19558_(effect);
        return true;
    }
    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }

    // ---- rotation
    @Override public float m_6080_() { return f_20885_; }
    @Override public void m_5616_(float v) { f_20885_ = v; }
    public void m_5618_(float v) { f_20883_ = v; }

    // ---- ticking
    @Override
    public void m_6075_() {
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_6075_();
        if (f_20916_ > 0) f_20916_--;
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); )
            if (!it.next().m_19552_()) it.remove();
        if (m_21224_() && !m_9236_().f_46443_) {
            f_20919_++;
            if (f_20919_ >= 20 && !(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_213877_()) m_8107_();
    }

    public void m_8107_() {
        if (m_9236_().f_46443_ || m_21224_()) return;
        if (m_6107_()) return;
        m_6140_();
        boolean water = m_20069_();
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_, (m.f_82480_ - (m_20068_() ? 0 : water ? 0.02 : 0.08)) * (water ? 0.8 : 0.98), m.f_82481_);
        m = m_20184_();
        moveWithCollisions(m.f_82479_, m.f_82480_, m.f_82481_, this instanceof Mob ? Math.max(1.0F, m_274421_()) : m_274421_());
        m = m_20184_();
        double friction = water ? 0.8 : m_20096_() ? 0.546 : 0.91;
        m_20334_(m.f_82479_ * friction, m.f_82480_, m.f_82481_ * friction);
        if (Math.abs(m.f_82479_) + Math.abs(m.f_82481_) > 0.003) f_20883_ = m_146908_();
    }

    /** True when this entity does not move by itself (mobs without AI). */
    protected boolean m_6107_() { return false; }
    /** The server-side decisions of this tick (mob AI). */
    protected void m_6140_() {}

    /**
     * Tests block positions every quarter block along the eye line, rather than ray tracing block
     * collision shapes as Minecraft does.
     */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 a = m_146892_(), b = other.m_146892_();
        double dist = Math.sqrt(a.m_82557_(b));
        if (dist > 128.0) return false;
        int steps = (int) Math.ceil(dist * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            if (solidAt(new net.minecraft.core.BlockPos((int) Math.floor(a.f_82479_ + (b.f_82479_ - a.f_82479_) * t),
                    (int) Math.floor(a.f_82480_ + (b.f_82480_ - a.f_82480_) * t), (int) Math.floor(a.f_82481_ + (b.f_82481_ - a.f_82481_) * t)))) return false;
        }
        return true;
    }

    /**
     * Only health is saved and loaded; Minecraft's version also stores effects, attributes and
     * more.
     */
    @Override public void m_7380_(CompoundTag tag) { tag.m_128350_("Health", m_21223_()); }
    @Override public void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health")); }
}

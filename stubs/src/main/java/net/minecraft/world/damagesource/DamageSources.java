// Stand-in for Minecraft (not served here): makes damage sources; plain ones are shared.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private final DamageSource fall = new DamageSource(DamageTypes.f_268671_, null, null);
    private final DamageSource genericKill = new DamageSource(DamageTypes.f_286979_, null, null);
    private final DamageSource outOfWorld = new DamageSource(DamageTypes.f_268724_, null, null);

    public DamageSource m_268989_() { return fall; }
    public DamageSource m_287172_() { return genericKill; }
    public DamageSource m_269063_() { return outOfWorld; }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(DamageTypes.f_268464_, mob, mob); }
}

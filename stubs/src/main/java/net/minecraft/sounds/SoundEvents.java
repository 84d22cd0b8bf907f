// Stand-in for Minecraft (not served here): the vanilla sound events the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final Holder.Reference<SoundEvent> f_11689_ = holder("ambient.cave");
    public static final SoundEvent f_12601_ = event("entity.zombie.break_wooden_door");
    public static final SoundEvent f_12323_ = event("entity.player.attack.strong");
    public static final SoundEvent f_271165_ = event("intentionally_empty");

    private static SoundEvent event(String id) { return SoundEvent.m_262824_(new ResourceLocation("minecraft", id)); }

    private static Holder.Reference<SoundEvent> holder(String id) {
        ResourceLocation loc = new ResourceLocation("minecraft", id);
        return new Holder.Reference<>(ResourceKey.m_135785_(Registries.f_256840_, loc), SoundEvent.m_262824_(loc));
    }
}

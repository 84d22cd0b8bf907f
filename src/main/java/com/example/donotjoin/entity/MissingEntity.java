/*
 * A stationary GeckoLib-animated mob that, on the server, keeps its eyes on the nearest player
 * within 64 blocks and removes itself once that player is within 10 blocks. Player damage is
 * refused, while other damage goes to the normal handling. Its one controller loops a single idle
 * clip.
 */
package com.example.donotjoin.entity;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class MissingEntity extends PathfinderMob implements GeoEntity {

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public MissingEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // 9999 health and zero speed; the 128-block follow range is wider than the 64-block search
        // that m_8119_ uses.
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 9999.0D)
            .m_22268_(Attributes.f_22279_, 0.0D)
            .m_22268_(Attributes.f_22277_, 128.0D);
    }

    

    @Override
    public void m_8119_() {
        super.m_8119_();

        if (m_9236_().f_46443_) return;

        Player nearest = m_9236_().m_45930_(this, 64.0D);
        if (nearest == null) return;

        // Always look at nearest player
        this.m_7618_(EntityAnchorArgument.Anchor.EYES, nearest.m_146892_());

        // If they get too close, vanish
        if (this.m_20270_(nearest) <= 10.0D) {
            // The look is applied before the distance check, so at 10 blocks or closer the entity
            // turns once and is removed in the same update; between 10 and 64 blocks it just keeps
            // staring.
            this.m_146870_();
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0,
                state -> state.setAndContinue(RawAnimation.begin().thenLoop("animation.missing.idle"))));
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false without calling the parent for any damage traced to a Player; every other
        // source takes the normal path.
        if (source.m_7639_() instanceof Player) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}

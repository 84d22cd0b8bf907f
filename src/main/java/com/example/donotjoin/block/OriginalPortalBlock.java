package com.example.donotjoin.block;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Portal that always returns the player to their respawn level, using the vanilla bed respawn
 * check.
 */
public class OriginalPortalBlock extends Block {
    public OriginalPortalBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50058_)
                .m_60955_()
                .m_60913_(-1.0F, 3600000.0F)
                .m_60953_(state -> 7));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // An empty collision shape lets the player walk in and trigger entity-inside.
        return Shapes.m_83040_();
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (level.f_46443_) return;
        if (!(entity instanceof ServerPlayer player)) return;

        // Skip players still on portal cooldown so they are not teleported again right after
        // arriving.
        if (player.m_287157_() > 0) return;

        ServerLevel target = player.f_8924_.m_129880_(player.m_8963_());
        if (target == null) target = player.f_8924_.m_129880_(Level.f_46428_);
        if (target == null) return;  // should never happen but guard it

        BlockPos bed = player.m_8961_();
        if (bed != null) {
            // The vanilla respawn-position lookup, given the stored respawn angle and forced flag.
            // The final true means this is not a respawn after death, so a respawn anchor keeps its charge.
            Optional<Vec3> safe = Player.m_36130_(target, bed, player.m_8962_(), player.m_8964_(), true);
            if (safe.isPresent()) {
                Vec3 result = safe.get();
                // Cooldown before teleporting stops an immediate re-entry at the destination.
                player.m_20091_();
                player.m_8999_(target, result.f_82479_, result.f_82480_, result.f_82481_,
                        player.m_146908_(), player.m_146909_());
                return;
            }
        }

        // With no bed, or a blocked one, the player goes to the overworld's shared spawn (as a
        // respawn does, whatever the respawn level), raised one block and centred on it.
        target = player.f_8924_.m_129880_(Level.f_46428_);
        BlockPos spawn = target.m_220360_();
        player.m_20091_();
        player.m_8999_(target,
                spawn.m_123341_() + 0.5, spawn.m_123342_() + 1.0, spawn.m_123343_() + 0.5,
                player.m_146908_(), player.m_146909_());
    }
}

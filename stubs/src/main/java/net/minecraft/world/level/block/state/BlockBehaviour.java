// Stand-in for Minecraft (not served here): a block's settings (strength, sound, map colour, light, collision) and overridable behaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Collision here is always a full cube or nothing, so slabs, stairs and other partial
        // blocks collide as whole cubes; in Minecraft the collision shape is the block's own
        // shape, which such blocks make smaller.
        return properties.collision && !properties.air && properties.fluid == null ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // Called while an entity's box overlaps this block; plain blocks do nothing to it.
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public static class Properties {
        MapColor mapColor = MapColor.f_283808_;
        float destroyTime;
        float explosionResistance;
        SoundType sound = SoundType.f_56742_;
        ToIntFunction<BlockState> light = s -> 0;
        boolean collision = true;
        boolean occlusion = true;
        boolean requiresTool;
        boolean lootTable = true;
        boolean air;
        String fluid;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties p = new Properties(), o = block.properties;
            p.mapColor = o.mapColor; p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance;
            p.sound = o.sound; p.light = o.light; p.collision = o.collision; p.occlusion = o.occlusion;
            p.requiresTool = o.requiresTool; p.lootTable = o.lootTable; p.air = o.air; p.fluid = o.fluid;
            return p;
        }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }

        public Properties m_60918_(SoundType sound) { this.sound = sound; return this; }

        public Properties m_60953_(ToIntFunction<BlockState> light) { this.light = light; return this; }

        public Properties m_60955_() { occlusion = false; return this; }

        public Properties m_60910_() { collision = false; occlusion = false; return this; }

        public Properties m_60999_() { requiresTool = true; return this; }

        public Properties m_222994_() { lootTable = false; return this; }

        /**
         * This also clears collision and occlusion; Minecraft's air() only marks the block as air,
         * and its air blocks turn off collision with a separate call.
         */
        public Properties air() { air = true; collision = false; occlusion = false; return this; }

        public Properties fluid(String id) { fluid = id; collision = false; return this; }
    }
}

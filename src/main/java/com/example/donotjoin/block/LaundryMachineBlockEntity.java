/*
 * Holds one countdown that drives a machine's shaking. start sets the countdown and pushes the
 * block state to clients, and tick lowers it by one while it is positive. The count is saved and
 * loaded under "ShakeTicks", and the update packet is built from this entity, so clients receive
 * the value and getShakeOffset can turn it into a render offset.
 */
package com.example.donotjoin.block;

import com.example.donotjoin.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class LaundryMachineBlockEntity extends BlockEntity {
    /**
     * Zero means idle. The count never goes negative, because tick only decrements a positive
     * value.
     */
    private int shakeTicks = 0;

    public LaundryMachineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.LAUNDRY_MACHINE.get(), pos, state);
    }

    public void start() {
        this.shakeTicks = 300; // 15 seconds
        sync(); // Sync immediately when clicked
    }

    private void sync() {
        this.m_6596_(); // Base setChanged
        if (f_58857_ != null && !f_58857_.f_46443_) {
            // Flag 2: send the update to clients
            f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 2);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ShakeTicks", shakeTicks);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.shakeTicks = tag.m_128451_("ShakeTicks");
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    /**
     * Returns the current shake offset for rendering (-0.045 to 0.045 blocks)
     */
    public float getShakeOffset(float partialTick) {
        // With a factor of 1.8 radians per tick the wave repeats about every 2π/1.8 ≈ 3.5 ticks.
        // Since the phase comes from game time, every running machine shakes in step.
        if (shakeTicks > 0 && f_58857_ != null) {
            // Game time plus partial tick for smooth interpolation between ticks
            float time = f_58857_.m_46467_() + partialTick;
            // Sine wave for smooth rhythmic shaking
            return (float) Math.sin(time * 1.8f) * 0.045f;
        }
        return 0f;
    }

    public boolean isRunning() {
        return shakeTicks > 0;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, LaundryMachineBlockEntity blockEntity) {
        if (blockEntity.shakeTicks > 0) {
            blockEntity.shakeTicks--;
            // Only marks the entity changed and sends no block update, so clients get the count
            // from start's sync or a later update packet, not from each tick.
            blockEntity.m_6596_();
        }
    }
}

/*
 * A short-lived entity that represents a frame block while it turns. The starting angle and the
 * block state travel through synced entity data so the renderer can read them, while the target
 * position and state sit in plain fields set by the constructor. Ticks are counted from the first
 * tick the entity sees. Near the end of a 20-tick run it writes the block back on the server, and
 * two ticks later it discards itself.
 */
package com.prirarel.blacksmith_forge.entities.portal.blocks;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class Block_Entity extends Entity {

    /**
     * ROT holds the starting angle in radians, and BLOCK_STATE holds the state whose axis the
     * renderer uses to pick its tilt.
     */
    private static final EntityDataAccessor<Float> ROT = SynchedEntityData.m_135353_(Block_Entity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<BlockState> BLOCK_STATE = SynchedEntityData.m_135353_(Block_Entity.class, EntityDataSerializers.f_135034_);
    private static final int DURATION = 20;

    private final BlockPos blockPos;
    private final BlockState block;
    /**
     * Zero doubles as "not started yet"; the first tick stores the current f_19797_ count here.
     */
    private int tickStart = 0;

    public Block_Entity(EntityType<?> entityType, Level level, BlockState block, BlockPos blockPos, double rot) {
        super(entityType, level);
        this.blockPos = blockPos;
        this.block = block;
        // Zero is not written because m_8097_ already defaults ROT to 0f; a WEST facing from
        // Frame_Block yields 0 and so keeps that default.
        if(rot != 0) {
            this.f_19804_.m_135381_(ROT, (float)rot);
        }
        if(block != null) {
            this.f_19804_.m_135381_(BLOCK_STATE, block);
        }
    }

    @Override
    public void m_8119_() {
        // With DURATION 20, the write-back branch runs when elapsed ticks reach 19, 20 and 21, and
        // the entity is discarded at 21. If f_19797_ reads 0 on the first tick, tickStart stays 0
        // and is set again on the next tick.
        if(tickStart == 0) {
            tickStart = f_19797_;
        }
        else if(f_19797_ - tickStart >= DURATION - 1) {
            if(block != null && blockPos != null && !f_19853_.m_5776_()) {
                f_19853_.m_7731_(blockPos, block, 3);
            }
            else if(!f_19853_.m_5776_()) {
                f_19853_.m_7731_(m_20183_().m_7494_(), Block_Auto_Register.ROTATING_BLOCK.get().m_49966_(), 3);
            }
        }
        if(f_19797_ - tickStart >= DURATION + 1) {
            this.m_142687_(RemovalReason.DISCARDED);
        }
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag pCompound) {

    }

    @Override
    protected void m_7380_(@NotNull CompoundTag pCompound) {

    }

    @Override
    public void m_6043_() {

    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(ROT, 0f);
        this.f_19804_.m_135372_(BLOCK_STATE, Block_Auto_Register.ROTATING_BLOCK.get().m_49966_());
    }

    public Direction.Axis getAxis() {
        // Returns Y when no state is synced, and the renderer applies no tilt for Y.
        if(this.f_19804_.m_135370_(BLOCK_STATE) == null) {
            return Direction.Axis.Y;
        }
        return this.f_19804_.m_135370_(BLOCK_STATE).m_61143_(Frame_Block.f_55923_);
    }

    public double getRotation(float partialTicks) {
        // Example: with ROT = -π/2, 10 elapsed ticks and a partial tick of 0, percent is 0.5 and
        // the result is -π/2 + π/4 = -π/4; every 20 ticks add a quarter turn.
        float percent = (f_19797_ - tickStart + partialTicks)/20f;
        return this.f_19804_.m_135370_(ROT) + percent * (float)Math.PI/2;
    }
}

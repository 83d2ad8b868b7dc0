/*
 * Spell that waits until its entity's position holds INVISIBLE_BLOCK, then discards the entity and
 * converts the whole connected group of INVISIBLE_BLOCK cells into Blocks.f_49990_. It also
 * discards itself once f_19797_ passes 200. Its hit callbacks only print a label to standard
 * error.
 */
package com.prirarel.blacksmith_forge.entities.spells.c;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.entities.spells.a.Spell;
import com.prirarel.blacksmith_forge.entities.spells.d.SpellEntity;

import java.util.ArrayList;
import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class rehyd implements Spell {

    @Override
    public void onTick(Level level, SpellEntity spellEntity) {
        // The discard does not return, so the INVISIBLE_BLOCK check below still runs on that tick
        // and may discard again and flood.
        if (spellEntity.f_19797_ > 200) {
            spellEntity.m_142687_(Entity.RemovalReason.DISCARDED);
        }
        BlockPos pos = spellEntity.m_20183_();
        if (level.m_8055_(pos).m_60713_(Block_Auto_Register.INVISIBLE_BLOCK.get())) {
            spellEntity.m_142687_(Entity.RemovalReason.DISCARDED);
            // The search starts here because the check above has already matched this cell.
            recursiveWater(level, pos);
        }
    }


    // flood-fills the connected invisible blocks and turns them into water
    private void recursiveWater(Level level, BlockPos pos) {
        System.err.println("recursiveWater");
        HashSet<BlockPos> visited = new HashSet<>();
        ArrayList<BlockPos> toVisit = new ArrayList<>();
        toVisit.add(pos);

        while (!toVisit.isEmpty()) {
            // Taking items from the front makes the list a breadth-first queue, and each removal
            // shifts the rest of the list.
            BlockPos current = toVisit.remove(0);
            visited.add(current);
            // All 26 neighbours count as connected, diagonals included. The zero offset is the
            // current cell, which is already in visited, so it is never queued again.
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos next = current.m_7918_(x, y, z);
                        // Checking both collections keeps each cell queued at most once, so the
                        // loop ends when the group is used up.
                        if (!visited.contains(next) && !toVisit.contains(next) && level.m_8055_(next).m_60713_(Block_Auto_Register.INVISIBLE_BLOCK.get())) {
                            toVisit.add(next);
                        }
                    }
                }
            }
        }
        // Conversion waits until the search ends, so the INVISIBLE_BLOCK test sees the group
        // unchanged throughout; flag 3 goes with each write.
        for (BlockPos p : visited) {
            level.m_7731_(p, Blocks.f_49990_.m_49966_(), 3);
        }
    }


    @Override
    public void onBlockHit(Level level, SpellEntity spellEntity, @NotNull BlockHitResult blockHitResult) {
        // This only logs and does not discard the entity.
        System.err.println("Hydrophobia_Spell.onBlockHit");
    }

    @Override
    public void onEntityHit(Level level, SpellEntity spellEntity, @NotNull EntityHitResult entityHitResult) {
        System.err.println("Hydrophobia_Spell.onEntityHit");
    }

    @Override
    public ParticleOptions getParticle() {
        return ParticleTypes.f_123795_;
    }
}

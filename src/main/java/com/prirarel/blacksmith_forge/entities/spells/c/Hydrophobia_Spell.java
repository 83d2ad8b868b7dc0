/*
 * A spell behaviour driven once per tick by its SpellEntity. The spell has a lifetime of about 200
 * ticks. When the entity's block position holds Block_Auto_Register.INVISIBLE_BLOCK, the entity is
 * discarded and a flood fill runs from that position. The fill collects every INVISIBLE_BLOCK
 * connected to it, then replaces each one with the default state of Blocks.f_49990_. It undoes
 * what Hydrophobia_Spell_2 places. The hit callbacks only log.
 */
package com.prirarel.blacksmith_forge.entities.spells.c;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.entities.spells.SpellEntity;
import com.prirarel.blacksmith_forge.entities.spells.a.Spell;

import java.util.ArrayList;
import java.util.HashSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class Hydrophobia_Spell implements Spell {
    @Override
    public void onTick(Level level, SpellEntity spellEntity) {
        // Once f_19797_ passes 200 the entity is discarded, but the rest of this tick still runs,
        // so the block check below can still trigger on that tick.
        if (spellEntity.f_19797_ > 200) spellEntity.m_142687_(Entity.RemovalReason.DISCARDED);
        BlockPos pos = spellEntity.m_20183_();
        // Only the entity's own block is tested. The fill starts only if the entity is inside an
        // INVISIBLE_BLOCK, and it is discarded first so it cannot trigger again.
        if (level.m_8055_(pos).m_60713_((Block) Block_Auto_Register.INVISIBLE_BLOCK.get())) {
            spellEntity.m_142687_(Entity.RemovalReason.DISCARDED);
            recursiveWater(level, pos);
        }
    }

    @Override
    public Spell getSpell() {
        // Returns no nested spell.
        return null;
    }


    private void recursiveWater(Level level, BlockPos pos) {
        System.err.println("recursiveWater");
        // Flood fill: transform all connected invisible blocks into water
        HashSet<BlockPos> visited = new HashSet<>();
        // Used as a FIFO queue. remove(0) takes the oldest entry, so positions are expanded in
        // breadth-first order.
        ArrayList<BlockPos> toVisit = new ArrayList<>();
        toVisit.add(pos);
        while (!toVisit.isEmpty()) {
            BlockPos current = toVisit.remove(0);
            // Marking on removal means the start position is always converted, even though it was
            // tested in onTick rather than here.
            visited.add(current);
            // The three loops cover the 3x3x3 cube: 26 neighbours including edge and corner
            // diagonals, plus the current position itself, which is already in visited and so is
            // skipped.
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos next = current.m_7918_(x, y, z);
                        // Checking both visited and toVisit keeps any position from being queued
                        // twice. The fill therefore ends once the connected INVISIBLE_BLOCK region
                        // is exhausted.
                        if (!visited.contains(next) && !toVisit.contains(next) && level.m_8055_(next).m_60713_((Block) Block_Auto_Register.INVISIBLE_BLOCK.get())) {
                            toVisit.add(next);
                        }
                    }
                }
            }
        }
        // Replacement happens only after the search finishes. Replacing blocks during the walk
        // would hide not-yet-visited neighbours from the INVISIBLE_BLOCK test, and the fill would
        // stop early.
        for (BlockPos p : visited) {
            // Flag 3 both notifies neighbours and sends the change to clients.
            level.m_7731_(p, Blocks.f_49990_.m_49966_(), 3);
        }
    }

    @Override
    public void onBlockHit(Level pLevel, SpellEntity spellEntity, @NotNull BlockHitResult pBlockHit) {
        System.err.println("Hydrophobia_Spell.onBlockHit");
    }

    @Override
    public void onEntityHit(Level level, SpellEntity spellEntity, @NotNull EntityHitResult pResult) {
        System.err.println("Hydrophobia_Spell.onEntityHit");
    }

}

/*
 * Each tick, replaces every liquid block in the 3x3x3 cube around the spell entity with the
 * default state of Block_Auto_Register.INVISIBLE_BLOCK. The spell has a lifetime of about 200
 * ticks. The blocks left behind are what Hydrophobia_Spell's flood fill later converts. The hit
 * callbacks only log.
 */
package com.prirarel.blacksmith_forge.entities.spells.c;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.entities.spells.d.SpellEntity;
import com.prirarel.blacksmith_forge.entities.spells.a.Spell;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class Hydrophobia_Spell_2 implements Spell {

    @Override
    public void onTick(Level level, SpellEntity spellEntity) {

        // Discarding does not return early, so the cube below is still processed on the tick the
        // entity is removed.
        if (spellEntity.f_19797_ > 200)spellEntity.m_142687_(Entity.RemovalReason.DISCARDED);
        BlockPos pos = spellEntity.m_20183_();
        //transform the liquid blocks around the entity into the invisible block
        for (int x = -1; x < 2; x++) {
            // Offsets -1..1 on each axis give 27 positions. For example, an entity at (10, 64, 10)
            // covers x, y and z from 9..11, 63..65 and 9..11, including its own block.
            for (int y = -1; y < 2; y++) {
                for (int z = -1; z < 2; z++) {
                    BlockPos pos2 = new BlockPos(pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z);
                    // The test is on the block state's material, so any liquid is replaced,
                    // whether source or flowing. Blocks that already hold INVISIBLE_BLOCK are not
                    // liquid and are left alone.
                    if (level.m_8055_(pos2).m_60767_().m_76332_()) {
                        level.m_46597_(pos2, ((Block) Block_Auto_Register.INVISIBLE_BLOCK.get()).m_49966_());
                    }
                }
            }
        }
    }


    @Override
    public Spell getSpell() {
        // Returns no nested spell.
        return null;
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

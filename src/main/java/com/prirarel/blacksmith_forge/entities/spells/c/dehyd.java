/*
 * Spell whose tick overwrites cells in the 3x3x3 cube around the spell entity with INVISIBLE_BLOCK
 * wherever the m_76332_ check passes, and discards the entity once f_19797_ passes 200. Its two
 * hit callbacks only report a label through VersionUtil.err.
 */
package com.prirarel.blacksmith_forge.entities.spells.c;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import com.prirarel.blacksmith_forge.entities.spells.a.Spell;
import com.prirarel.blacksmith_forge.entities.spells.d.SpellEntity;
import com.prirarel.blacksmith_forge.patchculi.VersionUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

public class dehyd implements Spell {

    @Override
    public void onTick(Level level, SpellEntity spellEntity) {
        // The discard does not return, so the cube pass below still runs on the tick it fires.
        if (spellEntity.f_19797_ > 200) {
            spellEntity.m_142687_(Entity.RemovalReason.DISCARDED);
        }

        BlockPos pos = spellEntity.m_20183_();
        // Offsets -1..1 on each axis give 27 cells, the entity's own cell included, each tested
        // and overwritten on its own.
        for (int x = -1; x < 2; x++) {
            for (int y = -1; y < 2; y++) {
                for (int z = -1; z < 2; z++) {
                    BlockPos pos2 = new BlockPos(pos.m_123341_() + x, pos.m_123342_() + y, pos.m_123343_() + z);
                    if (level.m_8055_(pos2).m_60767_().m_76332_()) {
                        level.m_46597_(pos2, Block_Auto_Register.INVISIBLE_BLOCK.get().m_49966_());
                    }
                }
            }
        }
    }

    @Override
    public ParticleOptions getParticle() {
        return ParticleTypes.f_123744_;
    }

    @Override
    public void onBlockHit(Level level, SpellEntity spellEntity, @NotNull BlockHitResult blockHitResult) {
        // Nothing here discards the entity, and onEntityHit below is the same.
        VersionUtil.err("Hydrophobia_Spell.onBlockHit");
    }

    @Override
    public void onEntityHit(Level level, SpellEntity spellEntity, @NotNull EntityHitResult entityHitResult) {
        VersionUtil.err("Hydrophobia_Spell.onEntityHit");
    }

}

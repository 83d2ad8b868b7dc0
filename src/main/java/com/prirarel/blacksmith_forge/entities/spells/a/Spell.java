package com.prirarel.blacksmith_forge.entities.spells.a;

import com.prirarel.blacksmith_forge.entities.spells.d.SpellEntity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * SpellEntity calls the hooks only when it has a spell and spellValid holds, so entities built
 * from the type constructor never reach them. getParticle is read once, by the casting
 * constructor.
 */
public interface Spell {
    void onTick(Level level, SpellEntity entity);

    ParticleOptions getParticle();

    void onBlockHit(Level level, SpellEntity entity, @NotNull BlockHitResult result);

    void onEntityHit(Level level, SpellEntity entity, @NotNull EntityHitResult result);
}

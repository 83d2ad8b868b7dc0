package com.prirarel.blacksmith_forge.entities.spells.a;

import com.prirarel.blacksmith_forge.entities.spells.SpellEntity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * SpellEntity calls these only when it has a spell and spellValid holds, so entities built from
 * the type constructor never reach them.
 */
public interface Spell {
    void onTick(Level level, SpellEntity entity);

    Spell getSpell();

    void onBlockHit(Level level, SpellEntity entity, @NotNull BlockHitResult result);

    void onEntityHit(Level level, SpellEntity entity, @NotNull EntityHitResult result);
}

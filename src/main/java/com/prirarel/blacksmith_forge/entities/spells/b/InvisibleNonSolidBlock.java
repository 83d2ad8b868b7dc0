/*
 * Defines the block type that Hydrophobia_Spell_2 places where it finds liquid and that
 * Hydrophobia_Spell later turns back into another block; it adds no behaviour beyond its
 * construction properties.
 */
package com.prirarel.blacksmith_forge.entities.spells.b;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class InvisibleNonSolidBlock extends Block {

    // Block without collision
    public InvisibleNonSolidBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76297_).m_60910_());
    }
}

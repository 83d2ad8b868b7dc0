/*
 * Horse armor item with the mod's own texture, built with m_41487_(1) and m_41503_(15) on its
 * properties, and an m_41368_ override that returns 2.
 */
package com.prirarel.blacksmith_forge.armor;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.Item;

class Horse_Armor extends HorseArmorItem {
    public Horse_Armor() {
        super(1, ResourceLocation.fromNamespaceAndPath("blacksmith_forge", "textures/entity/horse/armor/horse_armor.png"),
                new Item.Properties()
                        .m_41487_(1)
                        .m_41503_(15)
        );
    }


    @Override
    public int m_41368_() {
        return 2;
    }
}

/*
 * A plain item type built with default properties and no added behaviour.
 */
package com.prirarel.blacksmith_forge.items;

import net.minecraft.world.item.Item;

public class Base_Mold extends Item {
    public Base_Mold() {
        super(new Item.Properties());
    }
}

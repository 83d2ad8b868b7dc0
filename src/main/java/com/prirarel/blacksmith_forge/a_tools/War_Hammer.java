/*
 * War hammer tool from PART_LISTS.WAR_HAMMER that only defines how its four tint layers take their
 * part colours.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class War_Hammer extends Mod_Tool {

    public War_Hammer() {
        super(new Item.Properties(),PART_LISTS.WAR_HAMMER);

    }

    /**
     * Layers 0 and 3 are the hammerhead and binding, and 1 and 2 are the two handle parts (index 0
     * and 1). Any other index reuses the hammerhead colour.
     */
    @Override
    public ModItemColor getColor(ItemStack stack, int tintIndex) {
        return
                switch (tintIndex) {
                    case 0 -> get_Part_Material(stack, ToolPartShapes.HAMMERHEAD, 0).color();
                    case 1 -> get_Part_Material(stack, ToolPartShapes.HANDLE, 0).color();
                    case 2 -> get_Part_Material(stack, ToolPartShapes.HANDLE, 1).color();
                    case 3 -> get_Part_Material(stack, ToolPartShapes.BINDING, 0).color();
                    default -> get_Part_Material(stack, ToolPartShapes.HAMMERHEAD, 0).color();
                };

    }


}

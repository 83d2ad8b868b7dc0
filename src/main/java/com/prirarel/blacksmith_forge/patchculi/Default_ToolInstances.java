/*
 * Builds a chestplate item stack the first time it is asked for and keeps it in a static field.
 * Every later call returns that same stack instance, so a change made by one caller is seen by
 * all.
 */
package com.prirarel.blacksmith_forge.patchculi;

import com.prirarel.blacksmith_forge.a.Item_Auto_Register;
import com.prirarel.blacksmith_forge.armor.PlateArmor;
import com.prirarel.blacksmith_forge.base.Example_Materials;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import net.minecraft.world.item.ItemStack;

public class Default_ToolInstances {

    private static ItemStack chestplate = null;

    public static ItemStack defaultChestplate() {
        if (chestplate == null) {
            PlateArmor armor = (PlateArmor) Item_Auto_Register.REGISTRY_OBJECT_MAP.get("tools/plate_chest").get();
            ItemStack stack = new ItemStack(armor, 1);
            // Slots 0, 1 and 2 get iron, gold and gold plates. The field is set only after all
            // three parts are added.
            armor.addToolPart(stack, ToolPartShapes.ARMOR_PLATE, Example_Materials.IRON, 0);
            armor.addToolPart(stack, ToolPartShapes.ARMOR_PLATE, Example_Materials.GOLD, 1);
            armor.addToolPart(stack, ToolPartShapes.ARMOR_PLATE, Example_Materials.GOLD, 2);
            chestplate = stack;
        }
        return chestplate;
    }
}

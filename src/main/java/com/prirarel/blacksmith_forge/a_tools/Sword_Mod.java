/*
 * Sword tool whose colours come from its blade, handle, guard and binding parts. The no-argument
 * constructor uses PART_LISTS.SWORD. The package-private constructor lets classes in this package
 * build a tool like this one from another part list.
 */
package com.prirarel.blacksmith_forge.a_tools;

import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.base.Mod_Tool;
import com.prirarel.blacksmith_forge.base.PART_LISTS;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;
import com.prirarel.blacksmith_forge.visual.ModItemColor;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Sword_Mod extends Mod_Tool {

    public static final float BASE_ATTACK_SPEED = 1.6f;

    Sword_Mod(Item.Properties properties, List<Mod_Item.ToolPart_Slot> toolPartShapes) {
        super(properties,toolPartShapes);
    }

    public Sword_Mod() {
        this(new Item.Properties(), PART_LISTS.SWORD);

    }

    /**
     * Layers 0 to 3 are the blade, handle, guard and binding; any other index reuses the blade
     * colour.
     */
    @Override
    public ModItemColor getColor(ItemStack stack, int tintIndex) {
        return
                switch (tintIndex) {
                    case 0 -> get_Part_Material(stack, ToolPartShapes.BLADE).color();
                    case 1 -> get_Part_Material(stack, ToolPartShapes.HANDLE).color();
                    case 2 -> get_Part_Material(stack, ToolPartShapes.GUARD).color();
                    case 3 -> get_Part_Material(stack, ToolPartShapes.BINDING).color();
                    default -> get_Part_Material(stack, ToolPartShapes.BLADE).color();
                };

    }
}

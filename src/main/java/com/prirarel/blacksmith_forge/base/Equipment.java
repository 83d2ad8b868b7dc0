/*
 * Computes equipment stats from the parts that make up an item. Each part slot adds one entry per
 * part, pairing the shape's factor with that part's material value. The stat's own math operation
 * then folds the list into one number. Durability is this result truncated to an int.
 */
package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.util.Tuple;
import net.minecraft.world.item.ItemStack;

public interface Equipment extends Mod_Item {

    /**
     * Returns the count of the first slot whose shape matches, or 0 when no slot has that shape.
     */
    default int n_of_Part_Type(ToolPartShapes part_type) {
        for (ToolPart_Slot slot : getToolParts()) {
            if (slot.shape == part_type) {
                return slot.num;
            }
        }
        return 0;
    }

    int getEnchantmentValue(ItemStack itemStack);

    @Override
    default int get_Max_Durability(ItemStack stack) {
        // The cast truncates toward zero, so 37.9 becomes 37.
        return (int)get_Tool_Stat(stack, Tool_Stat.DURABILITY);
    }

    default double get_Tool_Stat(ItemStack stack, Tool_Stat stat) {
        double stat_value;
        Tool_Stat.Math_OP math_op = stat.get_OP();

        List<Tuple<Double, Double>> part_stats = new ArrayList<>();
        for (Mod_Item.ToolPart_Slot part : getToolParts()) {
            // A slot with num 2 adds two entries, read from material indices 0 and 1.
            for (int i = 0; i < part.num; ++i) {
                BaseMaterial m = get_Part_Material(stack, part.shape, i);
                part_stats.add(new Tuple<>(
                        Shape_Stats.get_Stat(stat, part.shape),
                        m.get_Stat(stat))
                );
            }
        }

        stat_value = math_op.apply(part_stats);

        // Speed and damage stats are scaled by the handle material's handle speed when a handle
        // exists. For example, a combined damage of 2.0 with a WOOD handle (1.3) becomes 2.6.
        if (Set.of(Tool_Stat.ATTACK_SPEED, Tool_Stat.MINING_SPEED, Tool_Stat.ATTACK_DAMAGE).contains(stat) && hasPart(stack, ToolPartShapes.HANDLE)) {
            stat_value *= get_Part_Material(stack, ToolPartShapes.HANDLE).get_Handle_Speed();
        }

        return stat_value;
    }

}

/*
 * Appends colored stat lines describing a material shaped as a given tool part to a tooltip list.
 * Most stats are the material's base value multiplied by the shape's multiplier for that stat,
 * then passed to Helper.add with a label. The switch on the shape decides which lines appear and
 * in what order. Enchantability is handled after the switch, so it can be added for any shape.
 */
package com.prirarel.blacksmith_forge.visual.text;

import com.prirarel.blacksmith_forge.base.BaseMaterial;
import com.prirarel.blacksmith_forge.base.Tool_Stat;
import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Writes the stats of a material, combined with the characteristics of a tool part.
 */
public final class Print_Tool_Part_Stats {
    public static void tooltip_stats(BaseMaterial material, ToolPartShapes shape, List<Component> tooltip) {
        // Durability and weight are computed once because several branches reuse them. For
        // example, a material durability of 200 times a shape multiplier of 0.5 gives 100.
        double durability = (material.get_Durability() * shape.getStat(Tool_Stat.DURABILITY));
        double weight = (material.getWeight() * shape.getStat(Tool_Stat.WEIGHT));

        switch (shape) {
            case ARMOR_PLATE:
            case CHAIN_PART:
                Helper.add(tooltip, "  §fArmor: §2", (material.get_Armor() * shape.getStat(Tool_Stat.ARMOR)));
                Helper.add(tooltip, "  §fDurability: §2", durability);
                Helper.add(tooltip, "  §fWeight: §2", weight);
                break;

            // tools
            case PICKAXE_HEAD:
            case SHOVEL_HEAD:
            case AXE_HEAD:
            case BLADE:
            case SHURIKEN_BLADE:
                double damage = (material.m_6631_() * shape.getStat(Tool_Stat.ATTACK_DAMAGE));
                double attack_speed = (material.get_Attack_Speed() * shape.getStat(Tool_Stat.ATTACK_SPEED));

                // Only the three head shapes get mining lines, and these come before damage.
                // Blades and shuriken blades go straight to damage.
                if (shape == ToolPartShapes.PICKAXE_HEAD || shape == ToolPartShapes.SHOVEL_HEAD || shape == ToolPartShapes.AXE_HEAD) {
                    Helper.add(tooltip, "  §fMining Speed: §2", (material.m_6624_() * shape.getStat(Tool_Stat.MINING_SPEED)));
                    // The mining level is shown as the raw material value, with no shape
                    // multiplier applied.
                    Helper.add(tooltip, "  §fMining Level: §2", (material.m_6604_()));
                }

                Helper.add(tooltip, "  §fDamage: §2", damage);
                Helper.add(tooltip, "  §fAttack Speed: §2", attack_speed);
                Helper.add(tooltip, "  §fDurability: §2", durability);
                break;

            // parts
            case HANDLE:
            case BINDING:
            case GUARD:
            case SOLE:
            case HELM_PART:
                if (shape == ToolPartShapes.HANDLE) {
                    // Handle speed is also taken unscaled from the material.
                    Helper.add(tooltip, "  §fHandle Speed: §2", material.get_Handle_Speed());
                }

                Helper.add(tooltip, "  §fDurability: §2", durability);
                Helper.add(tooltip, "  §fWeight: §2", weight);
                break;
        }

        // if the shape has no stat, don't print enchantability
        if (shape.getStat(Tool_Stat.ENCHANTABILITY) != 0) {
            // For example, an enchantability of 10 with a multiplier of 1.5 shows 15.
            Helper.add(tooltip, "  §fEnchantability: §2", material.get_Enchantibility() * shape.getStat(Tool_Stat.ENCHANTABILITY));
        }
    }
}

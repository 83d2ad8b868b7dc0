/*
 * Maps each tool-part shape to a base value for every Tool_Stat through get_Stat, the only public
 * method. Some stats are 0/1 flags taken from membership in the two shape sets, others come from
 * per-stat switch tables, and several stats are 0 for every shape. Any shape a table does not list
 * falls through to 0, so a new shape contributes nothing until it is added to the right tables.
 */
package com.prirarel.blacksmith_forge.base;

import com.prirarel.blacksmith_forge.items.tool_parts.ToolPartShapes;

import java.util.Set;

public final class Shape_Stats {

    /**
     * Shapes flagged with 1 for both MINING_SPEED and MINING_LEVEL; every other shape gets 0 for
     * those two stats.
     */
    private final static Set<ToolPartShapes> mining_heads = Set.of(
            ToolPartShapes.PICKAXE_HEAD,
            ToolPartShapes.SHOVEL_HEAD,
            ToolPartShapes.AXE_HEAD,
            ToolPartShapes.SCYTHE_BLADE);
    /**
     * Shapes flagged with 1 for ENCHANTABILITY; shapes such as HELM_PART, SOLE, BINDING and HANDLE
     * are absent and get 0.
     */
    private final static Set<ToolPartShapes> enchantables = Set.of(
            ToolPartShapes.ARMOR_PLATE,
            ToolPartShapes.CHAIN_PART,

            ToolPartShapes.PICKAXE_HEAD,
            ToolPartShapes.AXE_HEAD,
            ToolPartShapes.SHOVEL_HEAD,
            ToolPartShapes.SCYTHE_BLADE,

            ToolPartShapes.BLADE,
            ToolPartShapes.SHURIKEN_BLADE,

            ToolPartShapes.BLOW_GUN_BARREL,

            ToolPartShapes.GUARD,

            ToolPartShapes.HAMMERHEAD,

            ToolPartShapes.STAFF_ROD,
            ToolPartShapes.STAFF_CORE,
            ToolPartShapes.STAFF_HEAD);

    public static double get_Stat(Tool_Stat stat, ToolPartShapes shape) {
        // The switch expression has no default, so it must name every Tool_Stat constant; adding a
        // constant to Tool_Stat will not compile until a case is added here.
        return switch (stat) {
            case KNOCKBACK -> (shape == ToolPartShapes.HAMMERHEAD) ? 1 : 0;
            case MOVEMENT_SPEED -> 0;
            case FLYING_SPEED -> 0;
            case MINING_SPEED -> mining_heads.contains(shape) ? 1 : 0;
            case MINING_LEVEL -> mining_heads.contains(shape) ? 1 : 0;

            case DURABILITY -> durability(shape);
            case ATTACK_DAMAGE -> damage(shape);
            case ATTACK_SPEED -> attack_speed(shape);
            case ENCHANTABILITY -> enchantables.contains(shape) ? 1 : 0;
            case REACH -> 0;
            case WEIGHT -> weight(shape);
            case ARMOR -> armor(shape);
            // Only HANDLE returns 1 here; every other shape, heads included, returns 0.
            case HANDLE_SPEED_MODIFIER -> shape == ToolPartShapes.HANDLE ? 1 : 0;
        };
    }


    private static double armor(ToolPartShapes shape) {
        return switch (shape) {
            case ARMOR_PLATE -> 2;
            case CHAIN_PART -> 1.5;
            default -> 0;
        };
    }
    private static double weight(ToolPartShapes shape) {
        return switch (shape) {
            case ARMOR_PLATE -> 1;
            case CHAIN_PART -> 0.7;
            case SOLE -> 1;
            case HELM_PART -> 0;

            case BLADE -> 1;
            case PICKAXE_HEAD -> 1;
            case AXE_HEAD -> 1;
            case SHOVEL_HEAD -> 1;

            case BINDING -> 0;

            case SHURIKEN_BLADE -> 1;

            case BLOW_GUN_BARREL -> 4;

            default -> 0;
        };
    }
    /**
     * Returns float, which get_Stat widens to double; the tabled values are whole numbers, so
     * widening leaves them unchanged.
     */
    private static float durability(ToolPartShapes shape) {
        return switch (shape) {
            case ARMOR_PLATE -> 80;
            case CHAIN_PART -> 40;
            case SOLE -> 55;
            case HELM_PART -> 40;

            case BLADE -> 150;
            case PICKAXE_HEAD -> 150;
            case AXE_HEAD -> 150;
            case SHOVEL_HEAD -> 150;
            case SCYTHE_BLADE -> 150;

            case HAMMERHEAD -> 150;

            case BINDING -> 100;

            case SHURIKEN_BLADE -> 50;

            case BLOW_GUN_BARREL -> 100;

            case STAFF_ROD -> 100;

            default -> 0;
        };
    }
    private static double damage(ToolPartShapes shape) {
        return switch (shape) {
            case BLADE -> 6;
            case PICKAXE_HEAD -> 3;
            case AXE_HEAD -> 9;
            case SHOVEL_HEAD -> 3;

            case SHURIKEN_BLADE -> 1;

            case BLOW_GUN_BARREL -> 1;

            case SCYTHE_BLADE -> 4;

            case HAMMERHEAD -> 11;

            default -> 0;
        };
    }

    private static double attack_speed(ToolPartShapes shape) {
        return switch (shape) {
            // The float literal 1.6f widens to about 1.6000000238 in the double result, unlike the
            // other entries, which are exact.
            case BLADE -> 1.6f;
            case PICKAXE_HEAD -> 1;
            case AXE_HEAD -> 1;
            case SHOVEL_HEAD -> 1;

            case SHURIKEN_BLADE -> 1;

            case BLOW_GUN_BARREL -> 1;

            case SCYTHE_BLADE -> 1;

            // HAMMERHEAD is the only shape below 1 here, alongside its highest damage of 11 and
            // its KNOCKBACK flag.
            case HAMMERHEAD -> 0.7;

            default -> 0;
        };
    }
}

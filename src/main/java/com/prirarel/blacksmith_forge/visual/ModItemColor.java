/*
 * Named colours used to tint items, each stored as a 24-bit RGB value with no alpha byte. The item
 * colour hook asks the stack's Mod_Item which constant to use for a tint index and returns that
 * constant's colour. Most constants return their stored value unchanged. BLOODWOOD, WARPWOOD,
 * CRIMSON and EMERALD go through ColorAnimator.animate and NIHILUM through animateWeird on every
 * call. RAINBOW returns whatever setRainbow last stored. armorColor gives the value that armour
 * tinting uses, with its own overrides.
 */
package com.prirarel.blacksmith_forge.visual;

import com.prirarel.blacksmith_forge.base.Mod_Item;
import com.prirarel.blacksmith_forge.visual.item.ColorAnimator;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.item.ItemStack;

public enum ModItemColor implements ItemColor {
    YELLOW(0xFFFF00),
    RED(0xFF0000),
    GREEN(0x00FF00),
    BLUE(0x0000FF),
    WHITE(0xFFFFFF),
    BLACK(0x000000),
    GRAY(0x808080),
    WOOD(0x6E3F07),
    STONE(0x7F7F7F),
    IRON(0x828282),
    DIAMOND(0x00FBFF),
    OBSIDIAN(0x360652),
    NETHERITE(0x473D4F),
    COPPER(0xDB885E),
    GOLD(0xFFD700),
    BONE(0xF5F5DC),
    FLINT(0x808080),
    EMERALD(0x00FF00),
    WARPWOOD(0x00B39C),
    CRIMSON(0x632543),
    ENDER(0xF0FFCD),
    AMETHYST(0x00FFFF),
    QUARTZ(0xFFFFFF),
    PRISMARINE(0x54FBE1),
    PINE(0x8B7051),
    BIRCH(0xE3D6A1),
    JUNGLE(0xB8874B),
    ACACIA(0xB56228),
    DARKOAK(0x4F2915),
    MANGROVE(0x7A6641),
    BLAZEROD(0xFF7200),
    LEATHER(0x573B2A),
    BLOODWOOD(0x8B0000),
    BAMBOO(0xDDFCB6),
    NIHILUM(0xDB8FFF),
    HYPOTHERMIUM(0x7DE9FF),
    EBONY(0x0F0F0F),
    RAINBOW(0x0F0F0F),
    ;
    /**
     * Not final, so that setRainbow can change RAINBOW's value after start-up.
     */
    private int myColor;

    ModItemColor(int myColor) {
        this.myColor = myColor;

    }

    /**
     * Changes the value shared by every use of RAINBOW; later color() and armorColor() calls
     * return the new value.
     */
    public static void setRainbow(int color){
        RAINBOW.myColor = color;
    }

    @Override
    public int m_92671_(ItemStack stack, int tint_index) {
        // The cast throws ClassCastException if the stack's item is not a Mod_Item.
        return ((Mod_Item) stack.m_41720_())
            .getColor(stack, tint_index)
            .color();
    }

    public int color() {
        return switch (this) {
            case BLOODWOOD, WARPWOOD, CRIMSON, EMERALD -> ColorAnimator.animate(myColor, 1.0);
            case NIHILUM -> ColorAnimator.animateWeird(myColor);
            default -> myColor;
        };
    }

    public int armorColor() {
        return switch (this) {
            case BLOODWOOD, WARPWOOD, CRIMSON, EMERALD -> ColorAnimator.animate(myColor, 1.5);
            // Fixed dark values replace the base colours for armour. For example, NETHERITE gives
            // 0x100F12 here, while color() gives 0x473D4F.
            case NETHERITE -> 0x100F12;
            case OBSIDIAN -> 0x010002;
            default -> color();
        };
    }
}

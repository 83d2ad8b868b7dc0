// Stand-in for Minecraft 1.19.4: ItemColor, the tint of an item stack for a tint index (0xRRGGBB).
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface public interface ItemColor {
    /** getColor */
    int m_92671_(ItemStack stack, int tintIndex);
}

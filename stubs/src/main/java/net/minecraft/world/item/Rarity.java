// Stand-in for Minecraft 1.19.4: Rarity, an item's rarity (set through Item.Properties, read by getRarity).
package net.minecraft.world.item;

public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}

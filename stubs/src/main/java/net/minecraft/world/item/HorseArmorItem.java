// Stand-in for Minecraft 1.19.4: HorseArmorItem, horse armor with a protection value.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class HorseArmorItem extends Item {
    private final int protection;

    public HorseArmorItem(int protection, ResourceLocation texture, Item.Properties properties) {
        super(properties);
        this.protection = protection;
    }

    /** getProtection */
    public int m_41368_() {
        return protection;
    }
}

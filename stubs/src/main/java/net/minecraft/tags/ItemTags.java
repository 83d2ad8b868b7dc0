// Stand-in for Minecraft 1.19.4: the vanilla item tag keys the mod tests (f_13161_ is arrows: the blow gun looks for ammo by it).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_13161_ = create("arrows");

    private static TagKey<Item> create(String name) {
        return TagKey.m_203882_(Registries.ITEM, new ResourceLocation("minecraft", name));
    }
}

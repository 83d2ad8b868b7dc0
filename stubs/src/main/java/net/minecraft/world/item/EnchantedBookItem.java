// Stand-in for Minecraft 1.19.4: EnchantedBookItem, a book item (it always glints).
package net.minecraft.world.item;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}

// Stand-in for Minecraft 1.19.4: TieredItem, an item made of a Tier (durability from the tier's uses).
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41503_(tier.m_6609_()));
        this.tier = tier;
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        return tier.m_6601_();
    }
}

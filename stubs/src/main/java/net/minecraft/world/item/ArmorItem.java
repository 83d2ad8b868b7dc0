// Stand-in for Minecraft 1.19.4: ArmorItem, a wearable piece of a material for one armor slot
// (durability from the material, worn in its type's slot).
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    /** type */
    protected final ArmorItem.Type f_265916_;

    public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
        super(properties.m_41503_(material.m_266425_(type)));
        this.f_265916_ = type;
    }

    /** getType */
    public ArmorItem.Type m_266204_() {
        return f_265916_;
    }

    @Override
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return f_265916_.slot;
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }
    }
}

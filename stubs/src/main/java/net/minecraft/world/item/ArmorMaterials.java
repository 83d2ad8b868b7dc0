// Stand-in for Minecraft 1.19.4: ArmorMaterials, the vanilla armor materials the mod names.
package net.minecraft.world.item;

/**
 * Only leather, and durability alone; the game's enum has more materials and defense values.
 */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER(5);

    private final int durabilityMultiplier;

    ArmorMaterials(int durabilityMultiplier) {
        this.durabilityMultiplier = durabilityMultiplier;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        int base = switch (type) {
            case HELMET -> 11;
            case CHESTPLATE -> 16;
            case LEGGINGS -> 15;
            case BOOTS -> 13;
        };
        return base * durabilityMultiplier;
    }
}

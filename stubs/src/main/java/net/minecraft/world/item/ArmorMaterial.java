// Stand-in for Minecraft 1.19.4: ArmorMaterial, what an ArmorItem is made of (its durability per armor piece).
package net.minecraft.world.item;

public interface ArmorMaterial {
    /** getDurabilityForType */
    int m_266425_(ArmorItem.Type type);
}

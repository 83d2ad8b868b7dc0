// Stand-in for Minecraft 1.19.4: EnchantmentHelper (the mod reads enchantments through ItemStack instead).
package net.minecraft.world.item.enchantment;

public class EnchantmentHelper {
}

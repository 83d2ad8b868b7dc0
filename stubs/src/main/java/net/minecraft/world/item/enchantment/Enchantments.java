// Stand-in for Minecraft 1.19.4: Enchantments, the vanilla enchantments the mod names (and looting, for
// death drops), registered in BuiltInRegistries.ENCHANTMENT when this class loads (ids from the mod's use;
// neutral ids where nothing tells).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobType;

public class Enchantments {
    /** minecraft:infinity - the blow gun keeps its arrow, a shuriken throw costs no durability */
    public static final Enchantment f_44952_ = register("infinity", plain(EnchantmentCategory.BOW));
    /** minecraft:enchantment_44955 */
    public static final Enchantment f_44955_ = register("enchantment_44955", plain(EnchantmentCategory.BREAKABLE));
    /** minecraft:multishot - the shuriken throws three */
    public static final Enchantment f_44959_ = register("multishot", plain(EnchantmentCategory.CROSSBOW));
    /** minecraft:enchantment_44960 - shortens the shuriken cooldown */
    public static final Enchantment f_44960_ = register("enchantment_44960", plain(EnchantmentCategory.BREAKABLE));
    /** minecraft:piercing */
    public static final Enchantment f_44961_ = register("piercing", plain(EnchantmentCategory.CROSSBOW));
    /** minecraft:sharpness - 1 + 0.5 per level above the first */
    public static final Enchantment f_44977_ = register("sharpness", new Enchantment(EnchantmentCategory.WEAPON) {
        @Override
        public float m_7335_(int level, MobType mobType) {
            return level <= 0 ? 0.0F : 1.0F + 0.5F * (level - 1);
        }
    });
    /** minecraft:smite - 2.5 per level against undead */
    public static final Enchantment f_44978_ = register("smite", bonusAgainst(MobType.f_21641_));
    /** minecraft:bane_of_arthropods - 2.5 per level against arthropods */
    public static final Enchantment f_44979_ = register("bane_of_arthropods", bonusAgainst(MobType.f_21642_));
    /** minecraft:enchantment_44981 - sets the shuriken's target on fire */
    public static final Enchantment f_44981_ = register("enchantment_44981", plain(EnchantmentCategory.BREAKABLE));
    /** minecraft:unbreaking */
    public static final Enchantment f_44986_ = register("unbreaking", plain(EnchantmentCategory.BREAKABLE));
    /** minecraft:power */
    public static final Enchantment f_44988_ = register("power", plain(EnchantmentCategory.BOW));
    /** minecraft:enchantment_44990 - sets the shuriken's target on fire */
    public static final Enchantment f_44990_ = register("enchantment_44990", plain(EnchantmentCategory.BREAKABLE));

    /** minecraft:looting - the killer's level of it is the looting level of a mob's death drops */
    public static final Enchantment LOOTING = register("looting", plain(EnchantmentCategory.WEAPON));

    private static Enchantment plain(EnchantmentCategory category) {
        return new Enchantment(category) {
        };
    }

    private static Enchantment bonusAgainst(MobType target) {
        return new Enchantment(EnchantmentCategory.WEAPON) {
            @Override
            public float m_7335_(int level, MobType mobType) {
                return mobType == target ? 2.5F * level : 0.0F;
            }
        };
    }

    private static Enchantment register(String name, Enchantment enchantment) {
        return BuiltInRegistries.ENCHANTMENT.register(new ResourceLocation("minecraft", name), enchantment);
    }
}

// Stand-in for Minecraft 1.19.4 + Forge 45: Enchantment, an enchantment type of a category with its
// attack hooks and damage bonus (plain defaults: no effect).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    /** category */
    public final EnchantmentCategory f_44672_;

    protected Enchantment(EnchantmentCategory category) {
        this.f_44672_ = category;
    }

    /** getDamageBonus(level, mobType) */
    public float m_7335_(int level, MobType mobType) {
        return 0.0F;
    }

    /** Forge: the extra melee damage against a mob type. */
    public float getDamageBonus(int level, MobType mobType, ItemStack stack) {
        return m_7335_(level, mobType);
    }

    /** doPostAttack: after the holder hits target. */
    public void m_7677_(LivingEntity attacker, Entity target, int level) {
    }

    /** doPostHurt: after the wearer is hurt by attacker. */
    public void m_7675_(LivingEntity user, Entity attacker, int level) {
    }
}

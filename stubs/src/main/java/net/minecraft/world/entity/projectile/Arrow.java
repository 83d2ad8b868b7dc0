// Stand-in for Minecraft 1.19.4: the plain arrow; carries effects that a hit living target receives.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Gives a hurt living target its added effects; effects from an item are only cleared, unlike
 * Minecraft, which reads a tipped arrow's potion.
 */
public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, double x, double y, double z) {
        super(EntityType.f_20548_, x, y, z, level);
    }

    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.f_20548_, shooter, level);
    }

    /** setEffectsFromItem: a plain arrow item carries no effects */
    public void m_36878_(ItemStack stack) {
        effects.clear();
    }

    /** addEffect */
    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    @Override
    protected ItemStack m_7941_() {
        return new ItemStack(Items.f_42412_);
    }

    @Override
    protected void m_7761_(LivingEntity target) {
        super.m_7761_(target);
        for (MobEffectInstance e : effects) {
            target.m_147207_(new MobEffectInstance(e), m_19749_());
        }
    }
}

// Stand-in for Minecraft 1.19.4: a test whether one entity may target another (combat or not, range,
// line of sight, a selector).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    /** forCombat */
    public static TargetingConditions m_148352_() {
        return new TargetingConditions(true);
    }

    /** range */
    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    /** ignoreLineOfSight */
    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    /** test(source, target) */
    public boolean m_26885_(@Nullable LivingEntity source, LivingEntity target) {
        if (source == target || !target.m_142066_()) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        if (source != null) {
            // Unlike in Minecraft, the source's allies are not excluded.
            if (isCombat && !source.m_6779_(target)) {
                return false;
            }
            // Unlike in Minecraft, the range is not scaled by the target's visibility and is not
            // held at a minimum of 2.
            if (range > 0.0 && source.m_20280_(target) > range * range) {
                return false;
            }
            if (checkLineOfSight && source instanceof Mob mob && !mob.m_21574_().m_148306_(target)) {
                return false;
            }
        }
        return true;
    }
}

// Stand-in for Minecraft 1.19.4: about once in 10 ticks picks the nearest attackable entity of a class
// within the follow range (and in sight when mustSee) as the mob's target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    protected final Class<T> targetType;
    protected final boolean mustSee;
    @Nullable protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private TargetingConditions conditions() {
        TargetingConditions c = TargetingConditions.m_148352_().m_26883_(mob.m_21133_(Attributes.f_22277_));
        // Without mustSee, sight is ignored here; Minecraft's search always requires sight, and
        // mustSee only governs keeping the target.
        return mustSee ? c : c.m_148355_();
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188503_(10) != 0) {
            return false;
        }
        double range = mob.m_21133_(Attributes.f_22277_);
        TargetingConditions c = conditions();
        target = null;
        double best = Double.MAX_VALUE;
        // The box grows by the range on every axis; Minecraft grows it only 4 blocks up and down.
        for (T e : mob.m_9236_().m_45976_(targetType, mob.m_20191_().m_82400_(range))) {
            double d = mob.m_20280_(e);
            if (d < best && c.m_26885_(mob, e)) {
                best = d;
                target = e;
            }
        }
        return target != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity t = mob.m_5448_();
        if (t == null || !t.m_6084_() || !mob.m_6779_(t)) {
            return false;
        }
        double range = mob.m_21133_(Attributes.f_22277_);
        return mob.m_20280_(t) <= range * range;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        target = null;
    }
}

// Stand-in for Minecraft 1.19.4: targets whoever last hurt the mob; with setAlertOthers nearby mobs of
// the same class join in.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class HurtByTargetGoal extends Goal {
    protected final PathfinderMob mob;
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    @Nullable private Class<?>[] toIgnoreAlert;
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        this.mob = mob;
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    /** setAlertOthers(classes not to alert) */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = mob.m_21188_();
        if (attacker == null || mob.m_21213_() == timestamp) {
            return false;
        }
        for (Class<?> c : toIgnoreDamage) {
            if (c.isInstance(attacker)) {
                return false;
            }
        }
        return TargetingConditions.m_148352_().m_148355_().m_26885_(mob, attacker);
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = mob.m_21188_();
        mob.m_6710_(attacker);
        timestamp = mob.m_21213_();
        if (alertSameType) {
            double range = mob.m_21133_(Attributes.f_22277_);
            // The box grows by the range on every axis, whereas Minecraft grows it only 10 blocks
            // up and down and skips mobs allied with the attacker.
            for (Mob other : mob.m_9236_().m_45976_(mob.getClass(), mob.m_20191_().m_82400_(range))) {
                if (other != mob && other.m_5448_() == null && !ignoredForAlert(other)) {
                    other.m_6710_(attacker);
                }
            }
        }
    }

    private boolean ignoredForAlert(Mob other) {
        if (toIgnoreAlert != null) {
            for (Class<?> c : toIgnoreAlert) {
                if (c.isInstance(other)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        // Sight is never checked here, whereas Minecraft drops a target that stays unseen too
        // long.
        if (target == null || !target.m_6084_() || !mob.m_6779_(target)) {
            return false;
        }
        double range = mob.m_21133_(Attributes.f_22277_);
        return mob.m_20280_(target) <= range * range;
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}

// Stand-in for Minecraft 1.19.4: navigation without path-finding: heads straight for a position or an
// entity through the mob's MoveControl until within reach.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable private Entity targetEntity;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double speedModifier;
    private boolean active;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speed) {
        // Returns true without any path search, whereas Minecraft returns false when it finds no
        // path.
        this.targetEntity = null;
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speedModifier = speed;
        this.active = true;
        return true;
    }

    /** moveTo(entity, speed): follows the entity */
    public boolean m_5624_(Entity entity, double speed) {
        m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
        this.targetEntity = entity;
        return true;
    }

    /** stop */
    public void m_26573_() {
        active = false;
        targetEntity = null;
    }

    /** isDone */
    public boolean m_26571_() {
        return !active;
    }

    /** isInProgress */
    public boolean m_26572_() {
        return active;
    }

    /** tick */
    public void m_7638_() {
        if (!active) {
            return;
        }
        if (targetEntity != null) {
            if (!targetEntity.m_6084_() || targetEntity.m_9236_() != mob.m_9236_()) {
                m_26573_();
                return;
            }
            // Re-aims at the entity on each tick, whereas Minecraft plans a single path to where
            // the entity was.
            targetX = targetEntity.m_20185_();
            targetY = targetEntity.m_20186_();
            targetZ = targetEntity.m_20189_();
        }
        double dx = targetX - mob.m_20185_();
        double dz = targetZ - mob.m_20189_();
        double reach = Math.max(mob.m_20205_(), 0.75) + (targetEntity != null ? targetEntity.m_20205_() : 0.0);
        if (dx * dx + dz * dz < reach * reach && Math.abs(targetY - mob.m_20186_()) < 2.0) {
            m_26573_();
            return;
        }
        // Steers in a straight line, with no way around walls.
        mob.m_21566_().m_6849_(targetX, targetY, targetZ, speedModifier);
    }
}

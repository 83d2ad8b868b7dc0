// Stand-in for Minecraft 1.19.4: a mob that walks towards places (restriction centre, walk targets).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    private BlockPos restrictCenter = BlockPos.f_121853_;
    /**
     * Nothing here sets the restriction, so the radius stays -1 and every position counts as
     * within it, unlike vanilla, where restrictTo sets it.
     */
    private float restrictRadius = -1.0F;

    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** isWithinRestriction */
    public boolean m_21533_() {
        return m_21444_(m_20183_());
    }

    /** isWithinRestriction(pos) */
    public boolean m_21444_(BlockPos pos) {
        if (restrictRadius == -1.0F) {
            return true;
        }
        double dx = pos.m_123341_() - restrictCenter.m_123341_(), dy = pos.m_123342_() - restrictCenter.m_123342_(), dz = pos.m_123343_() - restrictCenter.m_123343_();
        return dx * dx + dy * dy + dz * dz < restrictRadius * restrictRadius;
    }

    /** getRestrictCenter */
    public BlockPos m_21534_() {
        return restrictCenter;
    }

}

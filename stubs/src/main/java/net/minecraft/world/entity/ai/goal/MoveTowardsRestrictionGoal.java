// Stand-in for Minecraft 1.19.4: walks back into the mob's restriction area when it is outside it.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return !mob.m_21533_();
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        BlockPos c = mob.m_21534_();
        // This walks to the centre itself, where vanilla picks a random spot within 16 blocks
        // towards it.
        mob.m_21573_().m_26519_(c.m_123341_() + 0.5, c.m_123342_(), c.m_123343_() + 0.5, speedModifier);
    }
}

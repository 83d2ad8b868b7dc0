// Stand-in for Minecraft 1.19.4: now and then (1 in 120 ticks) walks to a random dry spot within 10 blocks.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;

public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected final float probability;
    private double wantedX;
    private double wantedY;
    private double wantedZ;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 0.001F);
    }

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier, float probability) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.probability = probability;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        // Minecraft also refuses to stroll while the mob is ridden, and uses probability to pick
        // land spots more often; here probability is never read.
        if (mob.m_217043_().m_188503_(120) != 0) {
            return false;
        }
        for (int i = 0; i < 10; i++) {
            BlockPos p = mob.m_20183_().m_7918_(mob.m_217043_().m_188503_(21) - 10, mob.m_217043_().m_188503_(15) - 7, mob.m_217043_().m_188503_(21) - 10);
            if (!mob.m_21444_(p)) {
                continue;
            }
            var level = mob.m_9236_();
            if (level.m_8055_(p).m_60795_() && Entity.isMotionBlocking(level.m_8055_(p.m_7495_())) && !level.m_8055_(p.m_7495_()).m_60713_(Blocks.f_49990_)) {
                wantedX = p.m_123341_() + 0.5;
                wantedY = p.m_123342_();
                wantedZ = p.m_123343_() + 0.5;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wantedX, wantedY, wantedZ, speedModifier);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }
}

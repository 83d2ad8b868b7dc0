// Stand-in for Minecraft 1.19.4: runs a mob's goals by priority: each tick it stops goals that can no longer
// continue, starts usable goals whose flags are free or held by an interruptable goal of higher number,
// and ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    /** addGoal(priority, goal) */
    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    /** tick */
    public void m_25373_() {
        for (WrappedGoal w : availableGoals) {
            if (w.m_7620_() && !w.m_8045_()) {
                w.m_8041_();
            }
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());
        List<WrappedGoal> sorted = new ArrayList<>(availableGoals);
        sorted.sort((a, b) -> Integer.compare(a.m_26012_(), b.m_26012_()));
        for (WrappedGoal w : sorted) {
            if (w.m_7620_() || !canReplaceAll(w) || !w.m_8036_()) {
                continue;
            }
            for (Goal.Flag flag : w.m_7684_()) {
                WrappedGoal holder = lockedFlags.get(flag);
                if (holder != null) {
                    holder.m_8041_();
                }
                lockedFlags.put(flag, w);
            }
            w.m_8056_();
        }
        for (WrappedGoal w : availableGoals) {
            if (w.m_7620_()) {
                w.m_8037_();
            }
        }
    }

    private boolean canReplaceAll(WrappedGoal w) {
        for (Goal.Flag flag : w.m_7684_()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder != w && !holder.m_26002_(w)) {
                return false;
            }
        }
        return true;
    }
}

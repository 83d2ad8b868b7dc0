// Stand-in for Minecraft 1.19.4: a mob's line-of-sight checks, remembered until the next tick.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
    private final Mob mob;
    private final Set<Entity> seen = new HashSet<>();
    private final Set<Entity> unseen = new HashSet<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** tick: forgets last tick's answers */
    public void m_26789_() {
        seen.clear();
        unseen.clear();
    }

    /** hasLineOfSight */
    public boolean m_148306_(Entity entity) {
        if (seen.contains(entity)) {
            return true;
        }
        if (unseen.contains(entity)) {
            return false;
        }
        boolean sees = mob.m_142582_(entity);
        (sees ? seen : unseen).add(entity);
        return sees;
    }
}

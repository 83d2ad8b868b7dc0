// Stand-in for Minecraft 1.19.4: ItemCooldowns, a player's per-item cooldowns counted in ticks
// (the player calls tick() once per game tick).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) {
        return m_41521_(item, 0.0F) > 0.0F;
    }

    /** getCooldownPercent: the remaining share of the cooldown, 0 when none. */
    public float m_41521_(Item item, float partialTicks) {
        int[] span = cooldowns.get(item);
        if (span == null) {
            return 0.0F;
        }
        float total = span[1] - span[0];
        float remaining = span[1] - (tickCount + partialTicks);
        return total <= 0 ? 0.0F : Math.max(0.0F, Math.min(1.0F, remaining / total));
    }

    /** addCooldown */
    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
    }

    /** Advances one tick and drops finished cooldowns. */
    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(span -> span[1] <= tickCount);
    }
}

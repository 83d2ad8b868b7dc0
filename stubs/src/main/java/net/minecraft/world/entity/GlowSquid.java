// Stand-in for Minecraft 1.19.4: the glow squid (only its class matters to the mod: jar rendering).
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.level.Level;

public class GlowSquid extends Squid {
    public GlowSquid(EntityType<? extends GlowSquid> type, Level level) {
        super(type, level);
    }
}

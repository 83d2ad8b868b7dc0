// Stand-in for Minecraft 1.19.4: the vanilla Donkey (only its class matters to the mod: jar rendering).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Donkey extends AbstractHorse {
    public Donkey(EntityType<? extends Donkey> type, Level level) {
        super(type, level);
    }
}

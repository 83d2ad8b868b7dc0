// Stand-in for Minecraft 1.19.4: a level accessor on the server side (ServerLevel).
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}

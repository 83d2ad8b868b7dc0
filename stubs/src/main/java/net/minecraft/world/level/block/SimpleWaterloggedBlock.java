// Stand-in for Minecraft 1.19.4: marks a block that can hold water (via its waterlogged property).
package net.minecraft.world.level.block;

public interface SimpleWaterloggedBlock {
}

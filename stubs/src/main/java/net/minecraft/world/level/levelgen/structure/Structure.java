// Stand-in for Minecraft 1.19.4: a world-generation structure type (only named by key here).
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}

// Stand-in for Minecraft 1.19.4: a world-generation feature type (registered, never generated here).
package net.minecraft.world.level.levelgen.feature;

public abstract class Feature<FC> {
}

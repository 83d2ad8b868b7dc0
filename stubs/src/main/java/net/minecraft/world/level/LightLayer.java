// Stand-in for Minecraft 1.19.4: the two light kinds (sky light, block light).
package net.minecraft.world.level;

public enum LightLayer {
    SKY,
    BLOCK
}

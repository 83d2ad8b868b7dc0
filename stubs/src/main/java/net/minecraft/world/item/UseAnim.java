// Stand-in for Minecraft 1.19.4: UseAnim, the animation an item plays while in use.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    BLOCK,
    CUSTOM
}

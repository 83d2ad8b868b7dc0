// Stand-in for Minecraft 1.19.4: how a block is drawn (invisible, by its entity renderer, or its model).
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}

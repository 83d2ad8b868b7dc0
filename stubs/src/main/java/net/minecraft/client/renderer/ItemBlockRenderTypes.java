// Stand-in for Minecraft 1.19.4 + Forge 45: ItemBlockRenderTypes, the chunk render layer set for each block (solid when none was set).
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new ConcurrentHashMap<>();

    /** setRenderLayer (Forge) */
    public static void setRenderLayer(Block block, RenderType type) {
        TYPE_BY_BLOCK.put(block, type);
    }

    /** The layer set for a block, solid when none was set. */
    public static RenderType getRenderLayer(Block block) {
        return TYPE_BY_BLOCK.getOrDefault(block, RenderType.m_110451_());
    }
}

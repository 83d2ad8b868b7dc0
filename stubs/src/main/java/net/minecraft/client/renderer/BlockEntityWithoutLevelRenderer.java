// Stand-in for Minecraft 1.19.4: BlockEntityWithoutLevelRenderer, the custom item renderer base; the default renders nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Unlike this stub, Minecraft's version draws shields, tridents, chests and skulls in renderByItem
 * and rebuilds its shield, trident and skull models on resource reload.
 */
public class BlockEntityWithoutLevelRenderer implements PreparableReloadListener {
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final EntityModelSet entityModelSet;

    public BlockEntityWithoutLevelRenderer(BlockEntityRenderDispatcher blockEntityRenderDispatcher, EntityModelSet entityModelSet) {
        this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
        this.entityModelSet = entityModelSet;
    }

    /** renderByItem */
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer,
                          int packedLight, int packedOverlay) {
    }

    /** onResourceManagerReload */
    public void m_6213_(ResourceManager resourceManager) {
    }
}

/*
 * Draws the jar's contents as an item inside the jar block. The pose moves to the horizontal
 * centre a quarter block up and is scaled by half. Then the jar item from JarBlockEntity.getItem
 * is rendered there with the block's packed light.
 */
package com.prirarel.blacksmith_forge.items.jar;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;

import org.jetbrains.annotations.NotNull;

public class JarBlockEntityRenderer implements BlockEntityRenderer<JarBlockEntity> {
    @Override
    public void m_6922_(JarBlockEntity blockEntity, float partialTick, PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight, int combinedOverlay) {
        poseStack.m_85837_(0.5f, 0.25f, 0.5f);

        // Scale the item down
        poseStack.m_85836_();
        // Halving the size keeps the item inside the jar, whose shape is only 8 units wide.
        float scaleFactor = 0.5f;
        poseStack.m_85841_(scaleFactor, scaleFactor, scaleFactor);

        // Render the item
        Minecraft.m_91087_().m_91291_().m_269128_(blockEntity.getItem(), ItemDisplayContext.NONE, packedLight, OverlayTexture.f_118083_, poseStack, buffer, blockEntity.m_58904_(), 2);
        poseStack.m_85849_();
    }
}

/*
 * Builds a RenderAdapter around an existing ItemRenderer, reusing that renderer's block-entity
 * renderer and taking the other constructor arguments from the Minecraft instance.
 */
package com.prirarel.blacksmith_forge.visual.item;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;

public class RenderAdapterUtil {
    public static RenderAdapter buildAdapter(Minecraft mc, ItemRenderer old) {
        return buildAdapter(mc, old, old.getBlockEntityRenderer());
    }

    private static RenderAdapter buildAdapter(Minecraft mc, ItemRenderer old, BlockEntityWithoutLevelRenderer blockEntityRenderer) {
        return new RenderAdapter(old, mc, mc.f_90987_, mc.m_91304_(), mc.getItemColors(), blockEntityRenderer);
    }
}

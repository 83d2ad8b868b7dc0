/*
 * Acts as a block-entity-style item renderer that passes every stack it is asked to draw to an
 * item renderer built by RenderAdapterUtil.buildAdapter around the game's own. One instance is
 * created lazily and shared, and each call logs to standard error before forwarding.
 */
package com.prirarel.blacksmith_forge.visual.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class NewCustomAdapter extends BlockEntityWithoutLevelRenderer {
    private static NewCustomAdapter INSTANCE;
    private final ItemRenderer delegate;

    private NewCustomAdapter(Minecraft mc) {
        super(mc.m_167982_(), mc.m_167973_());
        // The delegate is built once per instance from the game's item renderer.
        this.delegate = RenderAdapterUtil.buildAdapter(mc, mc.m_91291_());
    }

    public static NewCustomAdapter instance() {
        // Prints on every call, not only when the instance is first created.
        System.err.println("NewCustomAdapter instantiated!");
        if (INSTANCE == null) {
            INSTANCE = new NewCustomAdapter(Minecraft.m_91087_());
        }
        return INSTANCE;
    }

    @Override
    public void m_108829_(ItemStack stack,
                          ItemDisplayContext context,
                          PoseStack pose,
                          MultiBufferSource buffers,
                          int light,
                          int overlay) {
        System.err.println("NewCustomAdapter CALLED!");
        // Forwards the stack, context, light, overlay, pose and buffers unchanged, with a null
        // level and seed 0.
        this.delegate.m_269128_(stack, context, light, overlay, pose, buffers, null, 0);
    }
}

/*
 * Draws a Spell entity by rendering a fixed vanilla item stack in the ground display context
 * through the item renderer taken from the renderer context.
 */
package com.prirarel.blacksmith_forge.visual.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirarel.blacksmith_forge.entities.Spell;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class SpellRenderer extends EntityRenderer<Spell> {

    /**
     * Held only to reach the item renderer on each draw.
     */
    private final EntityRendererProvider.Context context;

    public SpellRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void m_7392_(Spell entity, float entityYaw, float partialTicks, @NotNull PoseStack matrixStack,
                       @NotNull MultiBufferSource buffer, int packedLight) {
            // A fresh stack of the same vanilla item is made every frame, so every spell looks
            // alike. The packed light passed in is forwarded unchanged.
            this.context.m_174025_().m_269128_(Items.f_42545_.m_7968_(), ItemDisplayContext.GROUND,
                    packedLight, 10, matrixStack, buffer, entity.f_19853_, 2);
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull Spell entity) {
        return null;
    }
}

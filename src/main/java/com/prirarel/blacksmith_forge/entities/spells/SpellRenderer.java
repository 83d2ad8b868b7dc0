/*
 * Draws every spell entity as the fixed item Items.f_42545_ in the GROUND display context through
 * the context's item renderer, ignoring the entity's own stack and yaw.
 */
package com.prirarel.blacksmith_forge.entities.spells;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

class SpellRenderer extends EntityRenderer<SpellEntity> {

    /**
     * Kept so the item renderer can be reached at draw time.
     */
    private final EntityRendererProvider.Context context;

    public SpellRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void m_7392_(SpellEntity entity, float entityYaw, float partialTick, @NotNull PoseStack pose_Stack, @NotNull MultiBufferSource buffer_Source, int PackedLight) {
        // The pose stack is used as received, so the item sits at the entity's render origin with
        // the light value passed in.
        context.m_174025_().m_269128_(Items.f_42545_.m_7968_(), ItemDisplayContext.GROUND, PackedLight, 10, pose_Stack, buffer_Source, entity.f_19853_, 2);
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull SpellEntity entity) {
        return null;
    }
}

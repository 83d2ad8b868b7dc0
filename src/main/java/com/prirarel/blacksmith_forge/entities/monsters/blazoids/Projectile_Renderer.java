/*
 * Draws a BlazoidProjectile as an item rather than a textured model: on each render call it takes
 * the stack from getRenderItem, applies a (0, -0.2, 0) offset to the matrix, and passes the stack
 * to the item renderer from the saved context with the GROUND display context, the entity's packed
 * light and no overlay.
 */
package com.prirarel.blacksmith_forge.entities.monsters.blazoids;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class Projectile_Renderer extends EntityRenderer<BlazoidProjectile> {

    /**
     * Held so the render method can reach the item renderer through m_174025_ on every call.
     */
    private final EntityRendererProvider.Context context;

    public Projectile_Renderer(EntityRendererProvider.Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void m_7392_(BlazoidProjectile pEntity, float pEntityYaw, float pPartialTicks, PoseStack matrix, @NotNull MultiBufferSource pBuffer, int pPackedLight) {
        matrix.m_85836_();
        ItemStack toRender = pEntity.getRenderItem();
        // The -0.2 shift is applied to the same matrix that is handed to the item renderer, so it
        // moves the whole drawn stack on the middle axis.
        matrix.m_85837_(0, -0.2, 0);
        // Lighting comes from the packed light passed in for the projectile, and the level is read
        // from the entity's f_19853_ field.
        context.m_174025_().m_269128_(
                toRender,
                ItemDisplayContext.GROUND,
                pPackedLight,
                OverlayTexture.f_118083_,
                matrix,
                pBuffer,
                pEntity.f_19853_,
                2
        );
        matrix.m_85849_();
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull BlazoidProjectile pEntity) {
        return null;
    }
}

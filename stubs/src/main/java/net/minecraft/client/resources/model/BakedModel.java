// Stand-in for Minecraft 1.19.4 + Forge 45: BakedModel (with Forge's IForgeBakedModel members), a model's quads per side plus how it is rendered.
package net.minecraft.client.resources.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
    /** getQuads: the quads facing side (null = not culled by any side) */
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    /** isCustomRenderer: drawn by the item's custom renderer instead of quads */
    boolean m_7521_();

    /** Forge: getRenderPasses */
    default List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        return List.of(this);
    }

    /** Forge: getRenderTypes for an item */
    default List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
        return List.of(RenderType.m_110463_());
    }

    /** Forge: applyTransform for the display context; there are no display transforms, so the pose is left alone */
    default BakedModel applyTransform(ItemDisplayContext displayContext, PoseStack poseStack, boolean leftHand) {
        return this;
    }
}

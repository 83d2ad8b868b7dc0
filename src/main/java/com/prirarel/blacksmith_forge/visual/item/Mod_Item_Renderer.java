/*
 * Replaces the game's item renderer with a subclass that keeps the original and hands it every
 * stack that RenderAdapter does not mark as custom. Custom stacks go through actual_Render, which
 * picks a vertex consumer for each render pass and render type and passes the drawing to
 * Custom_Item_Renderer together with this renderer. Quad drawing here wraps the consumer in
 * ColorChangeVertexConsumer for Mod_Item stacks. Model lookup, reload handling and the name are
 * forwarded to the original. The block-entity renderer is wrapped so that it calls back into this
 * class, and the GUI decoration method redraws the count text, a bar and a cooldown overlay
 * itself.
 */
package com.prirarel.blacksmith_forge.visual.item;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.prirarel.blacksmith_forge.base.Mod_Item;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.Mth;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HalfTransparentBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraftforge.client.ForgeHooksClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Mod_Item_Renderer extends ItemRenderer {
    private final ItemRenderer old;
    /**
     * The super constructor gets the game's parts so the inherited helpers work, while old
     * receives every call this class forwards.
     */
    public Mod_Item_Renderer(ItemRenderer old, Minecraft minecraft, TextureManager textureManager, ModelManager modelManager, ItemColors itemColors, BlockEntityWithoutLevelRenderer blockEntityRenderer){
        super(minecraft, textureManager, modelManager, itemColors, blockEntityRenderer);
        this.old = old;
    }

    @Override
    public void m_115162_(PoseStack poseStack, @NotNull VertexConsumer vanila_VertexConsumer, List<BakedQuad> bakedQuads, ItemStack itemStack, int light, int overlay) {
        // An empty stack never asks for a tint colour, so its quads keep -1.
        boolean flag = !itemStack.m_41619_();
        PoseStack.Pose pose = poseStack.m_85850_();

        for(BakedQuad bakedquad : bakedQuads) {
            int i = bakedquad.m_111305_();
            // -1 has every bit set, so each channel below comes out as 1.0 and the quad is
            // untinted.
            int color = -1;
            if (flag && bakedquad.m_111304_()) {
                // Only quads that report a tint through m_111304_ look up a colour, and the lookup
                // is keyed by that quad's index i.
                color = Minecraft.m_91087_().getItemColors().m_92676_(itemStack, i);
            }

            // Splits the item colour into packed 0xRRGGBB channels in the 0..1 range. 0x80FF00
            // gives 0.502, 1.0, 0.0.
            float f = (float)(color >> 16 & 255) / 255.0F;
            float f1 = (float)(color >> 8 & 255) / 255.0F;
            float f2 = (float)(color & 255) / 255.0F;

            // Wrapped per quad with the quad's tint index; for stacks that are not Mod_Item the
            // given consumer is used unchanged.
            VertexConsumer custom_VertexConsumer = get(itemStack, vanila_VertexConsumer, i);
            // Alpha is fixed at 1.0, whatever the item colour holds in its top byte.
            custom_VertexConsumer.putBulkData(pose, bakedquad, f, f1, f2, 1.0F, light, overlay, false);
        }
    }

    @Override
    public void m_115143_(@NotNull ItemStack itemStack, @NotNull ItemDisplayContext context, boolean leftHanded, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer,
                          int combinedLight, int combinedOverlay, @NotNull BakedModel model) {
        // Stacks for which RenderAdapter.is_custom is false are drawn by the wrapped renderer.
        if (RenderAdapter.is_custom(itemStack)) {
            actual_Render(itemStack, context, leftHanded, poseStack, buffer, combinedLight, combinedOverlay, model);
        }
        else old.m_115143_(itemStack, context, leftHanded, poseStack, buffer, combinedLight, combinedOverlay, model);
    }
    private void actual_Render(ItemStack itemStack, ItemDisplayContext context, boolean leftHanded, PoseStack poseStack, MultiBufferSource buffer, int combinedLight, int combinedOverlay, BakedModel model){
        if (!itemStack.m_41619_()) {
            poseStack.m_85836_();
            boolean flag = context == ItemDisplayContext.GUI || context == ItemDisplayContext.GROUND || context == ItemDisplayContext.FIXED;
            // Forge applies the transform for this display context and may return a different
            // model, which replaces model for the passes below.
            model = ForgeHooksClient.handleCameraTransforms(poseStack, model, context, leftHanded);
            // The -0.5 offset on every axis comes after the context transform has been applied.
            poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
            boolean flag1;
            // flag1 is true in the GUI, when m_269069_ holds for the context, and for any item
            // that is not a BlockItem; for a BlockItem elsewhere it is false only when the block
            // is a HalfTransparentBlock or a StainedGlassPaneBlock.
            if (context != ItemDisplayContext.GUI && !context.m_269069_() && itemStack.m_41720_() instanceof BlockItem) {
                Block block = ((BlockItem)itemStack.m_41720_()).m_40614_();
                flag1 = !(block instanceof HalfTransparentBlock) && !(block instanceof StainedGlassPaneBlock);
            } else {
                flag1 = true;
            }

            // The same flag1 is passed to both the render-pass query and the render-type query, so
            // the choice above also decides which passes and types Forge returns.
            for(BakedModel bakedmodel : model.getRenderPasses(itemStack, flag1)) {
                for(RenderType rendertype : bakedmodel.getRenderTypes(itemStack, flag1)) {
                    VertexConsumer vanillaBased_VertexConsumer;
                    // flag1 selects m_115222_ and its absence selects m_115211_; both receive the
                    // stack's m_41790_ result.
                    if (flag1) vanillaBased_VertexConsumer = m_115222_(buffer, rendertype, true, itemStack.m_41790_());
                    else vanillaBased_VertexConsumer = m_115211_(buffer, rendertype, true, itemStack.m_41790_());
                    // Called once for each render type of each pass, with this renderer and the
                    // consumer chosen above.
                    Custom_Item_Renderer.render(itemStack, context, leftHanded, poseStack, buffer, vanillaBased_VertexConsumer, combinedLight, combinedOverlay, bakedmodel, this);
                }
            }
            poseStack.m_85849_();
        }
    }

    // Color Change VertexConsumer
    private VertexConsumer get(ItemStack stack, VertexConsumer consumer, int tint_index){
        // A consumer that is already wrapped is returned as is, so no consumer gets wrapped twice;
        // the log line marks that case.
        if (consumer instanceof ColorChangeVertexConsumer){
            System.err.println("CustomItemRenderer.GET: IS ALREADY ColorChangeVertexConsumer");
            return consumer;
        }
        else if (stack.m_41720_() instanceof Mod_Item){
            assert consumer != null;
            // Only Mod_Item stacks get colour changes, and the wrapper keeps the stack and the
            // tint index.
            return new ColorChangeVertexConsumer(consumer, stack, tint_index);
        }
        return consumer;
    }

    // MultiBuffer Source
    static class CustomMultiBufferSource implements MultiBufferSource {
        private final MultiBufferSource original;
        private final RenderType renderType;
        private final VertexConsumer customVertexConsumer;

        CustomMultiBufferSource(MultiBufferSource original, RenderType renderType, VertexConsumer customVertexConsumer) {
            this.original = original;
            this.renderType = renderType;
            this.customVertexConsumer = customVertexConsumer;
        }

        @Override
        public @NotNull VertexConsumer m_6299_(@NotNull RenderType type) {
            // The requested type is ignored: every call returns the same consumer, whatever type
            // the caller asks for.
            return customVertexConsumer;
        }
    }
    public MultiBufferSource get(ItemStack stack, MultiBufferSource bs, int tint_index) {
        // A Mod_Item draws from the given source.
        if (stack.m_41720_() instanceof Mod_Item) {
            // A source that is already a CustomMultiBufferSource is returned as is, so it is not
            // wrapped a second time.
            if (bs instanceof CustomMultiBufferSource) return bs;
            Item_Editor.get_Resource_Location((Mod_Item) stack.m_41720_());
            // The consumer is always taken from the original source for this one render type.
            RenderType renderType = RenderType.m_110496_();

            // Original-VertexConsumer holen
            VertexConsumer originalVertexConsumer = bs.m_6299_(renderType);
            assert originalVertexConsumer != null;
            // Deinen VertexConsumer wrappen
            VertexConsumer customVertexConsumer = get(stack, originalVertexConsumer, tint_index);

            // The result hands out the wrapped consumer for any render type, while stacks that are
            // not Mod_Item get bs back.
            return new CustomMultiBufferSource(bs, renderType, customVertexConsumer);
        }
        else return bs;
    }


    @Override
    public @NotNull BakedModel m_174264_(@NotNull ItemStack itemStack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        // Model selection is left entirely to the wrapped renderer.
        return old.m_174264_( itemStack, level, entity, seed);
    }

    @Override
    public @NotNull BlockEntityWithoutLevelRenderer getBlockEntityRenderer(){
        // A new Sub_Renderer is built on every call, around the wrapped renderer's own
        // block-entity renderer.
        return new Sub_Renderer(old.getBlockEntityRenderer());
    }
    private class Sub_Renderer extends BlockEntityWithoutLevelRenderer {
        private final BlockEntityWithoutLevelRenderer delegate;

        Sub_Renderer(BlockEntityWithoutLevelRenderer delegate) {
            // Null parts go to the super constructor; this class overrides the two methods it
            // relies on, sending drawing to the outer renderer and reloads to the delegate.
            super(null, null);
            this.delegate = delegate;
        }

        @Override
        public void m_108829_(@NotNull ItemStack stack, @NotNull ItemDisplayContext displayContext, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {
            // Display context and buffer source are dropped, so only pose, stack, light and
            // overlay reach the outer renderer's m_274569_.
            Mod_Item_Renderer.this.m_274569_(poseStack, stack, packedLight, packedOverlay);
        }

        @Override
        public void m_6213_(@NotNull ResourceManager resourceManager) {
            delegate.m_6213_(resourceManager);
        }
    }

    @Override
    public @NotNull CompletableFuture<Void> m_5540_(@NotNull PreparableReloadListener.PreparationBarrier preparationBarrier, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller preparationsProfiler, @NotNull ProfilerFiller reloadProfiler, @NotNull Executor backgroundExecutor, @NotNull Executor gameExecutor) {
        // Reloads run on the wrapped renderer, whose state this class relies on for model lookup.
        return old.m_5540_(preparationBarrier, resourceManager, preparationsProfiler, reloadProfiler, backgroundExecutor, gameExecutor);
    }

    @Override
    public @NotNull String m_7812_() {
        return old.m_7812_();
    }

    @Override
    public void m_274364_(@NotNull PoseStack poseStack, @NotNull Font font, ItemStack itemStack, int x, int y, @javax.annotation.Nullable String countText) {
        if (!itemStack.m_41619_()) {
            poseStack.m_85836_();
            // Text appears when the count is not 1 or when countText is given, and a given
            // countText replaces the count.
            if (itemStack.m_41613_() != 1 || countText != null) {
                String s = countText == null ? String.valueOf(itemStack.m_41613_()) : countText;
                // A 200 offset on the third axis is applied before the text is drawn.
                poseStack.m_252880_(0.0F, 0.0F, 200.0F);
                MultiBufferSource.BufferSource multibuffersource$buffersource = MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_());
                // The text ends at x + 17: a string 6 wide starts at x + 19 - 2 - 6 = x + 11, with
                // its top at y + 9.
                font.m_271703_(s, (float)(x + 19 - 2 - font.m_92895_(s)), (float)(y + 6 + 3), 16777215, true, poseStack.m_85850_().m_252922_(), multibuffersource$buffersource, Font.DisplayMode.NORMAL, 0, 15728880);
                multibuffersource$buffersource.m_109911_();
            }

            if (itemStack.m_150947_()) {
                RenderSystem.m_69465_();
                int j = itemStack.m_150948_();
                int k = itemStack.m_150949_();
                // A 13-by-2 rectangle at (x + 2, y + 13) is drawn first, then one of width j and
                // height 1 over it; k | -16777216 sets the top eight bits of k.
                int l = x + 2;
                int i1 = y + 13;
                GuiComponent.m_93172_(poseStack, l, i1, l + 13, i1 + 2, -16777216);
                GuiComponent.m_93172_(poseStack, l, i1, l + j, i1 + 1, k | -16777216);
                RenderSystem.m_69482_();
            }

            LocalPlayer localplayer = Minecraft.m_91087_().f_91074_;
            // With no local player the fraction is 0, so no overlay is drawn.
            float f = localplayer == null ? 0.0F : localplayer.m_36335_().m_41521_(itemStack.m_41720_(), Minecraft.m_91087_().m_91296_());
            if (f > 0.0F) {
                RenderSystem.m_69465_();
                // With f = 0.25 both products are whole, 12 and 4, so the rectangle runs from y +
                // 12 to y + 16 across the slot's 16 columns.
                int j1 = y + Mth.m_14143_(16.0F * (1.0F - f));
                int k1 = j1 + Mth.m_14167_(16.0F * f);
                GuiComponent.m_93172_(poseStack, x, j1, x + 16, k1, Integer.MAX_VALUE);
                RenderSystem.m_69482_();
            }

            poseStack.m_85849_();
        }
    }
}

// Stand-in for Minecraft 1.19.4 + Forge 45: ItemRenderer; finds item models, runs custom item renderers, tints quads through ItemColors with real pose maths, records what it rendered.
package net.minecraft.client.renderer.entity;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Direction;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Resource reloads are ignored here, while Minecraft's renderer rebuilds its item model cache on
 * reload.
 */
public class ItemRenderer implements PreparableReloadListener {
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int RECORDED = 256;

    private final Minecraft minecraft;
    private final TextureManager textureManager;
    private final ItemModelShaper itemModelShaper;
    private final ItemColors itemColors;
    private final BlockEntityWithoutLevelRenderer blockEntityRenderer;
    private final Deque<ItemStack> rendered = new ArrayDeque<>();

    public ItemRenderer(Minecraft minecraft, TextureManager textureManager, ModelManager modelManager, ItemColors itemColors,
                        BlockEntityWithoutLevelRenderer blockEntityRenderer) {
        this.minecraft = minecraft;
        this.textureManager = textureManager;
        this.itemModelShaper = new ItemModelShaper(modelManager);
        this.itemColors = itemColors;
        this.blockEntityRenderer = blockEntityRenderer;
    }

    /** getItemModelShaper */
    public ItemModelShaper m_115103_() {
        return itemModelShaper;
    }

    /** Forge: getBlockEntityRenderer, the default custom item renderer */
    public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
        return blockEntityRenderer;
    }

    /** renderModelLists: the model's quads for every side and the unculled ones */
    public void m_115189_(BakedModel model, ItemStack stack, int packedLight, int packedOverlay, PoseStack poseStack,
                          VertexConsumer consumer) {
        for (Direction side : Direction.values()) {
            m_115162_(poseStack, consumer, model.m_213637_(null, side, null), stack, packedLight, packedOverlay);
        }
        m_115162_(poseStack, consumer, model.m_213637_(null, null, null), stack, packedLight, packedOverlay);
    }

    /** renderQuadList: tinted quads take the colour ItemColors gives for their tint index */
    public void m_115162_(PoseStack poseStack, VertexConsumer consumer, List<BakedQuad> quads, ItemStack stack,
                          int packedLight, int packedOverlay) {
        boolean hasStack = !stack.m_41619_();
        PoseStack.Pose pose = poseStack.m_85850_();
        for (BakedQuad quad : quads) {
            int color = -1;
            if (hasStack && quad.m_111304_()) {
                color = itemColors.m_92676_(stack, quad.m_111305_());
            }
            float red = (color >> 16 & 255) / 255.0F;
            float green = (color >> 8 & 255) / 255.0F;
            float blue = (color & 255) / 255.0F;
            consumer.putBulkData(pose, quad, red, green, blue, 1.0F, packedLight, packedOverlay, true);
        }
    }

    /** render: a custom renderer (Forge client extension) for a builtin/entity model, else the model's quads, around the model's centre */
    public void m_115143_(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack,
                          MultiBufferSource buffer, int packedLight, int packedOverlay, BakedModel model) {
        if (stack.m_41619_()) {
            return;
        }
        record(stack);
        poseStack.m_85836_();
        // Minecraft swaps in the trident and spyglass inventory models for GUI, ground and fixed
        // views before this transform, which this stub does not.
        model = model.applyTransform(displayContext, poseStack, leftHand);
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        if (model.m_7521_()) {
            BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
            if (custom != null) {
                custom.m_108829_(stack, displayContext, poseStack, buffer, packedLight, packedOverlay);
            }
        } else {
            for (BakedModel pass : model.getRenderPasses(stack, true)) {
                for (RenderType type : pass.getRenderTypes(stack, true)) {
                    VertexConsumer consumer = m_115222_(buffer, type, true, stack.m_41790_());
                    m_115189_(pass, stack, packedLight, packedOverlay, poseStack, consumer);
                }
            }
        }
        poseStack.m_85849_();
    }

    /** getFoilBuffer: glint is not drawn, so the type's own buffer */
    public static VertexConsumer m_115222_(MultiBufferSource buffer, RenderType renderType, boolean isItem, boolean glint) {
        return buffer.m_6299_(renderType);
    }

    /** getFoilBufferDirect */
    public static VertexConsumer m_115211_(MultiBufferSource buffer, RenderType renderType, boolean noEntity, boolean glint) {
        // Glint is ignored here as in getFoilBuffer, while Minecraft adds a glint layer to the
        // buffer when glint is true.
        return buffer.m_6299_(renderType);
    }

    /** getModel */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // Level, entity and seed are ignored, so item model overrides are never resolved and every
        // stack of an item gets the same base model, unlike Minecraft.
        return itemModelShaper.m_109406_(stack);
    }

    /** renderStatic without an entity */
    public void m_269128_(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay,
                          PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        m_269491_(null, stack, displayContext, false, poseStack, buffer, level, packedLight, packedOverlay, seed);
    }

    /** renderStatic */
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand,
                          PoseStack poseStack, MultiBufferSource buffer, Level level, int packedLight, int packedOverlay, int seed) {
        if (!stack.m_41619_()) {
            BakedModel model = m_174264_(stack, level, entity, seed);
            m_115143_(stack, displayContext, leftHand, poseStack, buffer, packedLight, packedOverlay, model);
        }
    }

    /** renderGuiItem */
    public void m_274569_(PoseStack poseStack, ItemStack stack, int x, int y) {
        renderGuiItem(poseStack, stack, x, y, m_174264_(stack, null, null, 0));
    }

    /** renderAndDecorateItem */
    public void m_274369_(PoseStack poseStack, ItemStack stack, int x, int y) {
        tryRenderGuiItem(poseStack, null, stack, x, y, 0);
    }

    /** renderAndDecorateItem with a seed */
    public void m_274407_(PoseStack poseStack, ItemStack stack, int x, int y, int seed) {
        tryRenderGuiItem(poseStack, null, stack, x, y, seed);
    }

    /** renderAndDecorateItem with a seed and a depth offset */
    public void m_274350_(PoseStack poseStack, ItemStack stack, int x, int y, int seed, int guiOffset) {
        // guiOffset is ignored here, while Minecraft adds it to the depth of 3D GUI models.
        tryRenderGuiItem(poseStack, null, stack, x, y, seed);
    }

    /** renderAndDecorateFakeItem */
    public void m_274336_(PoseStack poseStack, ItemStack stack, int x, int y) {
        tryRenderGuiItem(poseStack, null, stack, x, y, 0);
    }

    /** renderAndDecorateItem for an entity */
    public void m_274301_(PoseStack poseStack, LivingEntity entity, ItemStack stack, int x, int y, int seed) {
        tryRenderGuiItem(poseStack, entity, stack, x, y, seed);
    }

    /** renderGuiItemDecorations */
    public void m_274412_(PoseStack poseStack, Font font, ItemStack stack, int x, int y) {
        m_274364_(poseStack, font, stack, x, y, null);
    }

    /** renderGuiItemDecorations with a count text: the count (or text) is drawn right-aligned; bars are not drawn */
    public void m_274364_(PoseStack poseStack, Font font, ItemStack stack, int x, int y, String text) {
        // The cooldown overlay is also left out, which Minecraft draws over the slot for the local
        // player's items.
        if (!stack.m_41619_() && (stack.m_41613_() != 1 || text != null)) {
            String s = text == null ? String.valueOf(stack.m_41613_()) : text;
            font.m_92883_(poseStack, s, x + 17 - font.m_92895_(s), y + 9, 0xFFFFFF);
        }
    }

    private void tryRenderGuiItem(PoseStack poseStack, LivingEntity entity, ItemStack stack, int x, int y, int seed) {
        if (!stack.m_41619_()) {
            renderGuiItem(poseStack, stack, x, y, m_174264_(stack, null, entity, seed));
        }
    }

    /** A 16x16 GUI slot at (x, y): model space is scaled to 16 pixels with y pointing down. */
    private void renderGuiItem(PoseStack poseStack, ItemStack stack, int x, int y, BakedModel model) {
        poseStack.m_85836_();
        poseStack.m_252880_(x + 8.0F, y + 8.0F, 150.0F);
        poseStack.m_85841_(16.0F, -16.0F, 16.0F);
        // No GUI lighting is set up, while Minecraft switches to flat item lighting for models
        // that don't use block light, and endBatch here only counts the vertices.
        MultiBufferSource.BufferSource buffer = Minecraft.m_91087_().m_91269_().m_110104_();
        m_115143_(stack, ItemDisplayContext.GUI, false, poseStack, buffer, FULL_BRIGHT, OverlayTexture.f_118083_, model);
        buffer.m_109911_();
        poseStack.m_85849_();
    }

    private void record(ItemStack stack) {
        synchronized (rendered) {
            if (rendered.size() == RECORDED) {
                rendered.removeFirst();
            }
            rendered.addLast(stack);
        }
    }

    /** The stacks this renderer has rendered (latest 256), oldest first. */
    public List<ItemStack> renderedItems() {
        synchronized (rendered) {
            return List.copyOf(rendered);
        }
    }

    /** onResourceManagerReload */
    public void m_6213_(ResourceManager resourceManager) {
    }
}

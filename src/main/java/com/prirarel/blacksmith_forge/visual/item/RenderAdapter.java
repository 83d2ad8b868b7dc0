/*
 * Routes item rendering between two ItemRenderer instances: the renderer it wraps and a
 * Mod_Item_Renderer built from it. Every override that receives an ItemStack, except the model
 * lookup m_174264_, asks is_custom about that stack and forwards all arguments unchanged to the
 * matching renderer. m_6213_ goes to both renderers, and the other overrides without a stack go
 * only to the wrapped one. No choice is stored, so the decision is made afresh on every call.
 */
package com.prirarel.blacksmith_forge.visual.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.prirarel.blacksmith_forge.a_tools.Blow_Gun;
import com.prirarel.blacksmith_forge.base.Equipment;
import com.prirarel.blacksmith_forge.entities.tree.Blood_Tree_Sapling;
import com.prirarel.blacksmith_forge.items.ReplacingWand;
import com.prirarel.blacksmith_forge.items.jar.Warded_Jar;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The constructor builds the superclass's own state, but no override here calls super. That
 * inherited state is reached only through methods this class does not override.
 */
class RenderAdapter extends ItemRenderer {
    /**
     * The wrapped renderer. It takes every non-custom stack and the m_174264_ model lookup. It
     * also answers for the model shaper, the block-entity renderer, reload preparation and
     * m_7812_.
     */
    private final ItemRenderer old;
    /**
     * Takes the stacks for which is_custom is true. It is created once per adapter from old and
     * the same engine objects.
     */
    private final ItemRenderer newRenderer;

    /**
     * The same five engine objects go to the superclass and to the new Mod_Item_Renderer, so all
     * three renderers share them. The line written to standard error appears once for each adapter
     * built.
     */
    public RenderAdapter(ItemRenderer old, Minecraft p_174566_, TextureManager p_174567_, ModelManager p_174568_, ItemColors p_174569_, BlockEntityWithoutLevelRenderer p_174570_) {
        super(p_174566_, p_174567_, p_174568_, p_174569_, p_174570_);
        this.old = old;
        newRenderer = new Mod_Item_Renderer(old, p_174566_, p_174567_, p_174568_, p_174569_, p_174570_);
        System.err.println("CustomItemRenderer.CustomItemRenderer "+"XXX");

    }
    /**
     * Picks the renderer for every stack-taking override except m_174264_. It is true when the
     * object from m_41720_ is an instance of any of the five listed types, subtypes included. A
     * new item type that needs the custom renderer must be added here, or its stacks keep going to
     * old.
     */
    public static boolean is_custom(ItemStack itemStack){
        return itemStack.m_41720_() instanceof Equipment
                ||  itemStack.m_41720_() instanceof Blood_Tree_Sapling
                ||  itemStack.m_41720_() instanceof Warded_Jar
                ||  itemStack.m_41720_() instanceof Blow_Gun
                ||  itemStack.m_41720_() instanceof ReplacingWand;
    }
    @Override
    public @NotNull ItemModelShaper m_115103_() {
        return this.old.m_115103_();
    }

    /**
     * Only the stack decides the target; the model, ints, pose stack and consumer pass through
     * untouched.
     */
    @Override
    public void m_115189_(@NotNull BakedModel p_115190_, @NotNull ItemStack p_115191_, int p_115192_, int p_115193_, @NotNull PoseStack p_115194_, @NotNull VertexConsumer p_115195_) {
        if (is_custom(p_115191_))
        newRenderer.m_115189_(p_115190_, p_115191_, p_115192_, p_115193_, p_115194_, p_115195_);
        else old.m_115189_(p_115190_, p_115191_, p_115192_, p_115193_, p_115194_, p_115195_);
    }

    @Override
    public void m_115143_(@NotNull ItemStack p_115144_, @NotNull ItemDisplayContext p_115145_, boolean p_115146_, @NotNull PoseStack p_115147_, @NotNull MultiBufferSource p_115148_, int p_115149_, int p_115150_, @NotNull BakedModel p_115151_) {
        if (is_custom(p_115144_))
        newRenderer.m_115143_(p_115144_, p_115145_, p_115146_, p_115147_, p_115148_, p_115149_, p_115150_, p_115151_);
        else        this.old.m_115143_(p_115144_, p_115145_, p_115146_, p_115147_, p_115148_, p_115149_, p_115150_, p_115151_);
    }

    @Override
    public void m_115162_(@NotNull PoseStack p_115163_, @NotNull VertexConsumer p_115164_, @NotNull List<BakedQuad> p_115165_, @NotNull ItemStack p_115166_, int p_115167_, int p_115168_) {
        if (is_custom(p_115166_))
        newRenderer.m_115162_(p_115163_, p_115164_, p_115165_, p_115166_, p_115167_, p_115168_);
        else        this.old.m_115162_(p_115163_, p_115164_, p_115165_, p_115166_, p_115167_, p_115168_);
    }

    /**
     * Always answered by old, even for custom stacks, so the BakedModel handed back always comes
     * from the wrapped renderer.
     */
    @Override
    public @NotNull BakedModel m_174264_(@NotNull ItemStack p_174265_, @Nullable Level p_174266_, @Nullable LivingEntity p_174267_, int p_174268_) {
        return this.old.m_174264_(p_174265_, p_174266_, p_174267_, p_174268_);
    }

    @Override
    public void m_269128_(@NotNull ItemStack p_270702_, @NotNull ItemDisplayContext p_270331_, int p_270845_, int p_270352_, @NotNull PoseStack p_270833_, @NotNull MultiBufferSource p_270565_, @Nullable Level p_270040_, int p_270445_) {
        if (is_custom(p_270702_))
            newRenderer.m_269128_(p_270702_, p_270331_, p_270845_, p_270352_, p_270833_, p_270565_, p_270040_, p_270445_);
        else     this.old.m_269128_(p_270702_, p_270331_, p_270845_, p_270352_, p_270833_, p_270565_, p_270040_, p_270445_);
    }

    @Override
    public void m_269491_(@Nullable LivingEntity p_270586_, @NotNull ItemStack p_270629_, @NotNull ItemDisplayContext p_270288_, boolean p_270744_, @NotNull PoseStack p_270294_, @NotNull MultiBufferSource p_270686_, @Nullable Level p_270813_, int p_270393_, int p_270719_, int p_270854_) {
        if (is_custom(p_270629_))
        newRenderer.m_269491_(p_270586_, p_270629_, p_270288_, p_270744_, p_270294_, p_270686_, p_270813_, p_270393_, p_270719_, p_270854_);
        else      this.old.m_269491_(p_270586_, p_270629_, p_270288_, p_270744_, p_270294_, p_270686_, p_270813_, p_270393_, p_270719_, p_270854_);
    }

    @Override
    public void m_274569_(@NotNull PoseStack p_272887_, @NotNull ItemStack p_272906_, int p_275416_, int p_272789_) {
        if (is_custom(p_272906_))
        newRenderer.m_274569_(p_272887_, p_272906_, p_275416_, p_272789_);
        else      this.old.m_274569_(p_272887_, p_272906_, p_275416_, p_272789_);
    }

    @Override
    public void m_274369_(@NotNull PoseStack p_274879_, @NotNull ItemStack p_274871_, int p_274768_, int p_274821_) {
        if (is_custom(p_274871_))
        newRenderer.m_274369_(p_274879_, p_274871_, p_274768_, p_274821_);
        else      this.old.m_274369_(p_274879_, p_274871_, p_274768_, p_274821_);
    }

    @Override
    public void m_274407_(@NotNull PoseStack p_275277_, @NotNull ItemStack p_275573_, int p_275451_, int p_275248_, int p_275843_) {
        if (is_custom(p_275573_))
        newRenderer.m_274407_(p_275277_, p_275573_, p_275451_, p_275248_, p_275843_);
        else       this.old.m_274407_(p_275277_, p_275573_, p_275451_, p_275248_, p_275843_);
    }

    @Override
    public void m_274350_(@NotNull PoseStack p_275073_, @NotNull ItemStack p_275798_, int p_275546_, int p_275146_, int p_275694_, int p_275854_) {
        if (is_custom(p_275798_))
        newRenderer.m_274350_(p_275073_, p_275798_, p_275546_, p_275146_, p_275694_, p_275854_);
        else    this.old.m_274350_(p_275073_, p_275798_, p_275546_, p_275146_, p_275694_, p_275854_);
    }

    @Override
    public void m_274336_(@NotNull PoseStack p_274713_, @NotNull ItemStack p_274344_, int p_274606_, int p_275822_) {
        if (is_custom(p_274344_))
            newRenderer.m_274336_(p_274713_, p_274344_, p_274606_, p_275822_);
        else      this.old.m_274336_(p_274713_, p_274344_, p_274606_, p_275822_);
    }

    /**
     * Here the stack comes third, after the entity. Routing still depends on the stack alone, and
     * the entity is forwarded as given.
     */
    @Override
    public void m_274301_(@NotNull PoseStack p_274733_, @NotNull LivingEntity p_274934_, @NotNull ItemStack p_274806_, int p_274553_, int p_275813_,int p_275813_2) {
        if (is_custom(p_274806_))
        newRenderer.m_274301_(p_274733_, p_274934_, p_274806_, p_274553_, p_275813_,p_275813_2);
        else    this.old.m_274301_(p_274733_, p_274934_, p_274806_, p_274553_, p_275813_,p_275813_2);
    }

    @Override
    public void m_274412_(@NotNull PoseStack p_272958_, @NotNull Font p_273116_, @NotNull ItemStack p_272746_, int p_273106_, int p_273591_) {
        if (is_custom(p_272746_))
        newRenderer.m_274412_(p_272958_, p_273116_, p_272746_, p_273106_, p_273591_);
        else  this.old.m_274412_(p_272958_, p_273116_, p_272746_, p_273106_, p_273591_);
    }

    /**
     * The nullable String is forwarded without a null check, so the chosen renderer decides what
     * null means.
     */
    @Override
    public void m_274364_(@NotNull PoseStack p_273144_, @NotNull Font p_273399_, @NotNull ItemStack p_272768_, int p_273629_, int p_273325_, @Nullable String p_275681_) {
        if (is_custom(p_272768_))
        newRenderer.m_274364_(p_273144_, p_273399_, p_272768_, p_273629_, p_273325_, p_275681_);
        else     this.old.m_274364_(p_273144_, p_273399_, p_272768_, p_273629_, p_273325_, p_275681_);
    }

    /**
     * Both renderers get the resource manager, newRenderer first and then old; the adapter's own
     * superclass does not. Dropping either call leaves that renderer without this callback.
     */
    @Override
    public void m_6213_(@NotNull ResourceManager p_174275_) {
        newRenderer.m_6213_(p_174275_);
        this.old.m_6213_(p_174275_);
    }

    @Override
    public @NotNull BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
        return this.old.getBlockEntityRenderer();
    }

    /**
     * Only old takes part here, and its future is returned directly. Within this class,
     * newRenderer gets the resource manager only through m_6213_.
     */
    @Override
    public @NotNull CompletableFuture<Void> m_5540_(PreparableReloadListener.@NotNull PreparationBarrier p_174233_, @NotNull ResourceManager p_174234_, @NotNull ProfilerFiller p_174235_, @NotNull ProfilerFiller p_174236_, @NotNull Executor p_174237_, @NotNull Executor p_174238_) {
        return this.old.m_5540_(p_174233_, p_174234_, p_174235_, p_174236_, p_174237_, p_174238_);
    }

    /**
     * Reports the wrapped renderer's name rather than a name of its own.
     */
    @Override
    public @NotNull String m_7812_() {
        return this.old.m_7812_();
    }
}

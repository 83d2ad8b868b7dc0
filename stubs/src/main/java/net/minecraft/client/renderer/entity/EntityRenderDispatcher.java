// Stand-in for Minecraft 1.19.4: EntityRenderDispatcher, the entity renderers by type (registered here or from the providers given to Forge); others draw nothing.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.fml.ModLoader;

public class EntityRenderDispatcher {
    private final Minecraft minecraft;
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private EntityRenderer<Entity> fallback;

    public EntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    private EntityRendererProvider.Context context() {
        return new EntityRendererProvider.Context(this, minecraft.m_91291_(), minecraft.m_91289_(), minecraft.m_167973_(), minecraft.f_91062_);
    }

    /** Makes the renderer for a type with the client's context (Forge's RegisterRenderers ends here). */
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider.m_174009_(context()));
    }

    /** Whether the type has a renderer (registered here or given to Forge). */
    public boolean hasRenderer(EntityType<?> type) {
        return rendererFor(type) != null;
    }

    /** The type's renderer: registered here, else made from the provider the mod gave Forge (ModLoader), else null. */
    private EntityRenderer<?> rendererFor(EntityType<?> type) {
        EntityRenderer<?> renderer = renderers.get(type);
        if (renderer == null) {
            EntityRendererProvider<?> provider = ModLoader.entityRenderers().get(type);
            if (provider != null) {
                renderer = provider.m_174009_(context());
                renderers.put(type, renderer);
            }
        }
        return renderer;
    }

    /** getRenderer */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityRenderer<?> renderer = rendererFor(entity.m_6095_());
        if (renderer == null) {
            if (fallback == null) {
                fallback = new EntityRenderer<>(context()) {
                };
            }
            return fallback;
        }
        return (EntityRenderer<? super T>) renderer;
    }

    /** render: the entity's renderer at (x, y, z) relative to the pose */
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float rotationYaw, float partialTick,
                                            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        EntityRenderer<? super E> renderer = m_114382_(entity);
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, z);
        renderer.m_7392_(entity, rotationYaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}

// Stand-in for Minecraft 1.19.4: EntityRenderDispatcher, the entity renderers by type (registered here or from the providers given to Forge); others draw nothing.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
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
        return new EntityRendererProvider.Context(this, minecraft.m_91291_(), minecraft.m_167973_());
    }

    /** Makes the renderer for a type with the client's context (Forge's RegisterRenderers ends here). */
    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider.m_174009_(context()));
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
}

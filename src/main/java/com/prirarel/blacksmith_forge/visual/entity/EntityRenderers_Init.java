/*
 * Binds each custom entity type from Entity_Init to the factory that builds its client renderer
 * when the renderer registration event is handled. Every factory receives the renderer context
 * from the event. Some wrap constructors in lambdas to pass extra arguments or to adapt a vanilla
 * renderer. The class keeps no state and does its work only when the method is called with the
 * event.
 */
package com.prirarel.blacksmith_forge.visual.entity;

import com.prirarel.blacksmith_forge.a.Entity_Init;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.BlazoidRenderer;
import com.prirarel.blacksmith_forge.entities.monsters.blazoids.Projectile_Renderer;
import com.prirarel.blacksmith_forge.entities.portal.blocks.BlockEntityRenderer;
import com.prirarel.blacksmith_forge.entities.villages.Pigman_Renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class EntityRenderers_Init {
    /**
     * Each Entity_Init entry is resolved with get() at call time, so those entries must already be
     * registered when this event arrives.
     */
    @OnlyIn(Dist.CLIENT)
    public static void register_Entity_Renderer(EntityRenderersEvent.RegisterRenderers event) {
        System.err.println("Registering SHURIKEN Renderer");
        event.registerEntityRenderer(Entity_Init.PIGMAN.get(), Pigman_Renderer::new);
        event.registerEntityRenderer(Entity_Init.THROWN_SHURIKEN.get(), ThrownShurikenRenderer::new);
        event.registerEntityRenderer(Entity_Init.SPELL.get(), SpellRenderer::new);
        event.registerEntityRenderer(Entity_Init.BLOCK_ENTITY.get(), BlockEntityRenderer::new);
        // BLIZZARD and END_BLAZE share BlazoidRenderer, so any change there shows on both entity
        // types.
        event.registerEntityRenderer(Entity_Init.BLIZZARD.get(), BlazoidRenderer::new);
        event.registerEntityRenderer(Entity_Init.END_BLAZE.get(), BlazoidRenderer::new);
        event.registerEntityRenderer(Entity_Init.BLAZE_PROJECTILE.get(), Projectile_Renderer::new);
        // The raw EntityType and EntityRenderer casts drop the generic checks so the vanilla
        // ZombieRenderer can be bound to STRUCT_SPAWN_ENTITY. Because of this, the compiler no
        // longer catches a type mismatch on this line.
        event.registerEntityRenderer((EntityType) Entity_Init.STRUCT_SPAWN_ENTITY.get(),
                (context) -> (EntityRenderer) new ZombieRenderer(context));
        // All seven blood tree types get their own Blood_Tree_Renderer with a shadow radius of 0.
        // They still draw through the one static model, so their poses overwrite each other frame
        // by frame.
        event.registerEntityRenderer(Entity_Init.BLOOD_TREE.get(), (context) -> new Blood_Tree_Renderer(context,0));
        event.registerEntityRenderer(Entity_Init.BLOOD_TREE_1.get(), (context) -> new Blood_Tree_Renderer(context,0));
        event.registerEntityRenderer(Entity_Init.BLOOD_TREE_2.get(), (context) -> new Blood_Tree_Renderer(context,0));
        event.registerEntityRenderer(Entity_Init.BLOOD_TREE_3.get(), (context) -> new Blood_Tree_Renderer(context,0));
        event.registerEntityRenderer(Entity_Init.BLOOD_TREE_4.get(), (context) -> new Blood_Tree_Renderer(context,0));
        event.registerEntityRenderer(Entity_Init.BLOOD_TREE_5.get(), (context) -> new Blood_Tree_Renderer(context,0));
        event.registerEntityRenderer(Entity_Init.BLOOD_TREE_6.get(), (context) -> new Blood_Tree_Renderer(context,0));

    }
}

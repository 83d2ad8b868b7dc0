/*
 * Client-only hook that, when passed the renderer registration event, binds the jar block entity
 * type to a JarBlockEntityRenderer factory.
 */
package com.prirarel.blacksmith_forge.items.jar;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;

@OnlyIn(Dist.CLIENT)
public final class ClientBlockEntityRenderers {

    private ClientBlockEntityRenderers() {}

    public static void register(EntityRenderersEvent.RegisterRenderers event) {
        BlockEntityType<JarBlockEntity> jar = Register_BlockEntities.JAR.get();
        // The provider ignores its context and builds a fresh renderer each time it is invoked.
        event.registerBlockEntityRenderer(jar, (BlockEntityRendererProvider.Context context) -> new JarBlockEntityRenderer());
    }
}

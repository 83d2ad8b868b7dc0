// Stand-in for Minecraft 1.19.4: BlockEntityRenderDispatcher, the block entity renderers by type (registered here or from the providers given to Forge); render runs one.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.ModLoader;

public class BlockEntityRenderDispatcher {
    private final Minecraft minecraft;
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public BlockEntityRenderDispatcher(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Makes the renderer for a type with the client's context (Forge's RegisterRenderers ends here). */
    public <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        renderers.put(type, provider.m_173570_(context()));
    }

    private BlockEntityRendererProvider.Context context() {
        return new BlockEntityRendererProvider.Context(this);
    }

    /** getRenderer: registered here, else made from the provider the mod gave Forge (ModLoader), else null */
    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> m_112265_(E blockEntity) {
        BlockEntityType<?> type = blockEntity.m_58903_();
        BlockEntityRenderer<?> renderer = renderers.get(type);
        if (renderer == null) {
            BlockEntityRendererProvider<?> provider = ModLoader.blockEntityRenderers().get(type);
            if (provider != null) {
                renderer = provider.m_173570_(context());
                renderers.put(type, renderer);
            }
        }
        return (BlockEntityRenderer<E>) renderer;
    }
}

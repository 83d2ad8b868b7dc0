// Stand-in for Minecraft 1.19.4 + Forge 45: BlockRenderDispatcher; block models come from the model manager, single-block renders are recorded.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class BlockRenderDispatcher {
    private final ModelManager modelManager;
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();
    private final List<BlockState> rendered = new ArrayList<>();

    public BlockRenderDispatcher(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /** getModelRenderer */
    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }

    /** getBlockModel */
    public BakedModel m_110910_(BlockState state) {
        return modelManager.m_119409_();
    }

    /** renderSingleBlock (Forge): records the state and renders its model's quads into the state's layer */
    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                                  int packedOverlay, ModelData modelData, RenderType renderType) {
        synchronized (rendered) {
            if (rendered.size() == 256) {
                rendered.remove(0);
            }
            rendered.add(state);
        }
        RenderType type = renderType != null ? renderType : RenderType.m_110463_();
        modelRenderer.m_111067_(poseStack.m_85850_(), buffer.m_6299_(type), state, m_110910_(state), 1.0F, 1.0F, 1.0F,
                packedLight, packedOverlay);
    }

    /** The block states passed to renderSingleBlock (latest 256), oldest first. */
    public List<BlockState> renderedBlocks() {
        synchronized (rendered) {
            return List.copyOf(rendered);
        }
    }
}

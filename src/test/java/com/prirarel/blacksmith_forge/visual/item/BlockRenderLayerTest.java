/*
 * Checks that the fixture's client setup puts the frame block on the cutout layer and the
 * blood-wood door on the cutout-mipped layer.
 */
package com.prirarel.blacksmith_forge.visual.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.prirarel.blacksmith_forge.GameFixture;
import com.prirarel.blacksmith_forge.a.Block_Auto_Register;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import org.junit.jupiter.api.Test;

/** Client setup puts the frame block and the blood-wood door on their see-through layers. */
class BlockRenderLayerTest {

    @Test
    void frameBlockIsCutoutAndDoorIsCutoutMipped() {
        // getRenderLayer reads what setup assigned, so the game is started first.
        GameFixture.game();
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(Block_Auto_Register.ROTATING_BLOCK.get()));
        assertEquals(RenderType.m_110457_(), ItemBlockRenderTypes.getRenderLayer(Block_Auto_Register.BLOOD_WOOD_DOOR.get()));
    }
}

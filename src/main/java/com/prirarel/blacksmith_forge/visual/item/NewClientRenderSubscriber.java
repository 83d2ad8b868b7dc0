/*
 * Runs on the client's mod event bus at client setup and assigns item-block render layers to two
 * blocks from Block_Auto_Register.
 */
package com.prirarel.blacksmith_forge.visual.item;

import com.prirarel.blacksmith_forge.a.Block_Auto_Register;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "blacksmith_forge", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class NewClientRenderSubscriber {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent e) {
        // enqueueWork defers these calls to Forge's main-thread queue for this setup event instead
        // of running them during parallel mod setup.
        e.enqueueWork(() -> {
            // The .get() calls need the registry entries to exist, which they do once client setup
            // runs.
            ItemBlockRenderTypes.setRenderLayer(
                    Block_Auto_Register.ROTATING_BLOCK.get(),
                    RenderType.m_110463_() // CUTOUT
            );
            ItemBlockRenderTypes.setRenderLayer(
                    Block_Auto_Register.BLOOD_WOOD_DOOR.get(),
                    RenderType.m_110457_()
            );
        });
    }
}

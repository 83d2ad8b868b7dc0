// Stand-in for Minecraft 1.19.4: ItemModelShaper, finds an item's model ("<item id>#inventory") in the model manager.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemModelShaper {
    private final ModelManager modelManager;

    public ItemModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /** getItemModel */
    public BakedModel m_109406_(ItemStack stack) {
        ResourceLocation id = BuiltInRegistries.ITEM.m_7981_(stack.m_41720_());
        // Looks the model up in the model manager on every call, while the real shaper reads a
        // cache it rebuilds on resource reload.
        return id == null ? modelManager.m_119409_() : modelManager.m_119422_(new ModelResourceLocation(id, "inventory"));
    }
}

/*
 * Extends the vanilla in-hand renderer, passing only the given item renderer up and null for the
 * other two arguments.
 */
package com.prirarel.blacksmith_forge.visual.item;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;

class In_Hand_Renderer extends ItemInHandRenderer {
    public In_Hand_Renderer(ItemInHandRenderer ihRenderer, ItemRenderer itemRenderer) {
        super(null, null, itemRenderer);
    }
}

// Stand-in for Minecraft 1.19.4: CraftingMenu, a crafting table menu: the result slot (slot 0), the 3x3 grid
// (slots 1-9), then the player's inventory slots.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class CraftingMenu extends AbstractContainerMenu {
    /** craftSlots */
    public final CraftingContainer f_39348_;

    public CraftingMenu(int containerId, Inventory inventory) {
        super(containerId);
        this.f_39348_ = new CraftingContainer(this, 3, 3);
        m_38897_(new Slot(new ResultContainer(), 0, 124, 35));
        for (int i = 0; i < 9; i++) {
            m_38897_(new Slot(f_39348_, i, 30 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        for (int i = 0; i < inventory.m_6643_(); i++) {
            m_38897_(new Slot(inventory, i, 8 + (i % 9) * 18, 84 + (i / 9) * 18));
        }
    }
}

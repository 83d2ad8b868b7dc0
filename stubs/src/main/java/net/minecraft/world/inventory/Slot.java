// Stand-in for Minecraft 1.19.4: Slot, a menu's view of one slot of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class Slot {
    /** container */
    public final Container f_40218_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
    }
}

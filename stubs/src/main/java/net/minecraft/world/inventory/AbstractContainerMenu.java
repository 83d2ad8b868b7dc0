// Stand-in for Minecraft 1.19.4: AbstractContainerMenu, an open menu: its id and the slots it shows.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    /** slots */
    public final List<Slot> f_38839_ = new ArrayList<>();

    protected AbstractContainerMenu(int containerId) {
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }
}

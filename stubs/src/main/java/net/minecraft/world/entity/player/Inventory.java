// Stand-in for Minecraft 1.19.4: a player's inventory: 36 main slots (0-8 the hotbar), 4 armour slots
// (container slots 36-39, feet first) and the offhand (slot 40); adding merges into equal stacks first.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.Objects;
import net.minecraft.core.NonNullList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    /** items: the 36 main slots */
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    /** armor: feet, legs, chest, head */
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /** offhand */
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    /** selected hotbar slot */
    public int f_35977_;
    /** player */
    public final Player f_35978_;
    private int timesChanged;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    private static boolean sameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }

    /** getFreeSlot: first empty main slot, or -1 */
    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /** getSlotWithRemainingSpace: the selected, then the offhand, then the first main slot that can take more of the stack; or -1 */
    public int m_36050_(ItemStack stack) {
        if (hasRemainingSpaceForItem(m_8020_(f_35977_), stack)) {
            return f_35977_;
        }
        if (hasRemainingSpaceForItem(m_8020_(40), stack)) {
            return 40;
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean hasRemainingSpaceForItem(ItemStack in, ItemStack stack) {
        return !in.m_41619_() && sameItemSameTags(in, stack) && in.m_41741_() > 1 && in.m_41613_() < in.m_41741_();
    }

    /** add(stack): puts as much as fits (equal stacks first, then empty slots) and shrinks the stack by that; true if anything went in */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        int before = stack.m_41613_();
        while (!stack.m_41619_()) {
            int slot = m_36050_(stack);
            if (slot >= 0) {
                ItemStack in = m_8020_(slot);
                int moved = Math.min(stack.m_41613_(), in.m_41741_() - in.m_41613_());
                in.m_41764_(in.m_41613_() + moved);
                stack.m_41774_(moved);
                continue;
            }
            int free = m_36062_();
            if (free < 0) {
                break;
            }
            int moved = Math.min(stack.m_41613_(), stack.m_41741_());
            ItemStack put = stack.m_41777_();
            put.m_41764_(moved);
            f_35974_.set(free, put);
            stack.m_41774_(moved);
        }
        if (stack.m_41613_() == before && f_35978_ != null && f_35978_.m_7500_()) {
            stack.m_41764_(0);
            return true;
        }
        if (stack.m_41613_() != before) {
            m_6596_();
        }
        return stack.m_41613_() < before;
    }

    /** contains(tag) */
    public boolean m_204075_(TagKey<Item> tag) {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack s : list) {
                if (!s.m_41619_() && s.m_204117_(tag)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** getContainerSize: 36 + 4 + 1 */
    public int m_6643_() {
        return 41;
    }

    /** getItem(slot): 0-35 main, 36-39 armour, 40 offhand */
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return list.get(slot);
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    /** setItem(slot, stack) */
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                m_6596_();
                return;
            }
            slot -= list.size();
        }
    }

    /** clearContent */
    public void m_6211_() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); i++) {
                list.set(i, ItemStack.f_41583_);
            }
        }
    }

    /** setChanged */
    public void m_6596_() {
        ++timesChanged;
    }

}

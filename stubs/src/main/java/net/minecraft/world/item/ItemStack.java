// Stand-in for Minecraft 1.19.4 + Forge 45: ItemStack, an item with a count and an optional CompoundTag
// (damage under "Damage", custom name under display.Name, enchantments under "Enchantments").
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public ItemStack(ItemLike item, int count, CompoundTag tag) {
        this(item, count);
        this.tag = tag;
    }

    /** getItem: the item, or air for an empty stack. */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    /** split: takes up to amount off this stack into a new stack. */
    public ItemStack m_41620_(int amount) {
        int n = Math.min(amount, count);
        ItemStack part = m_255036_(n);
        m_41774_(n);
        return part;
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        if (m_41619_()) {
            return f_41583_;
        }
        return new ItemStack(item, count, tag == null ? null : tag.m_6426_());
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().getMaxStackSize();
    }

    /** isEdible */
    public boolean m_41614_() {
        return m_41720_().isEdible();
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** is(TagKey): membership of the item in an item tag. */
    public boolean m_204117_(TagKey<Item> tagKey) {
        return BuiltInRegistries.ITEM.isInTag(tagKey, m_41720_());
    }

    /** isCorrectToolForDrops */
    public boolean m_41735_(BlockState state) {
        return m_41720_().isCorrectToolForDrops(this, state);
    }

    /** getUseDuration */
    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    /** hasFoil */
    public boolean m_41790_() {
        return m_41720_().m_5812_(this);
    }

    // ---- tag ----

    /** hasTag */
    public boolean m_41782_() {
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    /** getTag (may be null) */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** setTag */
    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    /** getOrCreateTagElement */
    public CompoundTag m_41698_(String key) {
        CompoundTag root = m_41784_();
        if (root.m_128441_(key) && root.m_128423_(key) instanceof CompoundTag existing) {
            return existing;
        }
        CompoundTag created = new CompoundTag();
        root.m_128365_(key, created);
        return created;
    }

    /** getTagElement (null when absent) */
    public CompoundTag m_41737_(String key) {
        if (tag != null && tag.m_128441_(key) && tag.m_128423_(key) instanceof CompoundTag existing) {
            return existing;
        }
        return null;
    }

    /** addTagElement */
    public void m_41700_(String key, Tag value) {
        m_41784_().m_128365_(key, value);
    }

    /** Forge: the tags are equal (both absent counts as equal). */
    public boolean areShareTagsEqual(ItemStack other) {
        CompoundTag a = m_41782_() ? tag : null;
        CompoundTag b = other.m_41782_() ? other.tag : null;
        return Objects.equals(a, b);
    }

    // ---- damage ----

    /** getDamageValue */
    public int m_41773_() {
        return m_41720_().getDamage(this);
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41720_().setDamage(this, damage);
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().getMaxDamage(this);
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().isDamageable(this);
    }

    /** isDamaged */
    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    /**
     * hurtAndBreak: the item's damageItem hook decides how much wear is left to apply; at max damage
     * the stack breaks (onBroken runs, count drops by one, damage resets).
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_()) {
            return;
        }
        int left = m_41720_().damageItem(this, amount, entity, onBroken);
        if (left <= 0) {
            return;
        }
        int damage = m_41773_() + left;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            if (onBroken != null) {
                onBroken.accept(entity);
            }
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** onCraftedBy: what the crafting result slot calls on the stack a player takes */
    public void m_41678_(Level level, Player player, int amount) {
        m_41720_().m_7836_(this, level, player);
    }

    /** isBarVisible */
    public boolean m_150947_() {
        return m_41768_();
    }

    /** getBarWidth: 13 pixels at full durability. */
    public int m_150948_() {
        int max = Math.max(1, m_41776_());
        return Math.round(13.0F - m_41773_() * 13.0F / max);
    }

    /** getBarColor: hue from green (full) to red (worn), as RGB. */
    public int m_150949_() {
        int max = Math.max(1, m_41776_());
        float h6 = 2.0F * Math.max(0.0F, (max - (float) m_41773_()) / max);
        float r = h6 < 1.0F ? 1.0F : 2.0F - h6;
        float g = Math.min(1.0F, h6);
        return ((int) (r * 255) << 16) | ((int) (g * 255) << 8);
    }

    // ---- names ----

    /** getHoverName: the custom name (display.Name) or the item's name. */
    public Component m_41786_() {
        CompoundTag display = m_41737_("display");
        if (display != null && display.m_128441_("Name")) {
            return Component.m_237113_(display.m_128461_("Name"));
        }
        return m_41720_().m_7626_(this);
    }

    /** setHoverName: null removes the custom name. */
    public ItemStack m_41714_(Component name) {
        if (name == null) {
            CompoundTag display = m_41737_("display");
            if (display != null) {
                display.m_128473_("Name");
            }
        } else {
            m_41698_("display").m_128359_("Name", name.getString());
        }
        return this;
    }

    // ---- enchantments ----

    /** enchant: appends {id, lvl} to the "Enchantments" list. */
    public void m_41663_(Enchantment enchantment, int level) {
        CompoundTag root = m_41784_();
        ListTag list = new ListTag();
        if (root.m_128441_("Enchantments")) {
            list.addAll(root.m_128437_("Enchantments", Tag.TAG_COMPOUND));
        }
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(BuiltInRegistries.ENCHANTMENT.m_7981_(enchantment)));
        entry.m_128405_("lvl", level);
        list.add(entry);
        root.m_128365_("Enchantments", list);
    }

    /** Whether the stack carries any enchantment. */
    public boolean isEnchanted() {
        return !getAllEnchantments().isEmpty();
    }

    /** Forge: enchantments and levels read from the tag, in tag order. */
    public Map<Enchantment, Integer> getAllEnchantments() {
        Map<Enchantment, Integer> result = new LinkedHashMap<>();
        if (tag == null || !tag.m_128441_("Enchantments")) {
            return result;
        }
        for (Tag t : tag.m_128437_("Enchantments", Tag.TAG_COMPOUND)) {
            if (t instanceof CompoundTag entry) {
                Enchantment e = BuiltInRegistries.ENCHANTMENT.m_7745_(ResourceLocation.m_135820_(entry.m_128461_("id")));
                if (e != null) {
                    result.putIfAbsent(e, entry.m_128451_("lvl"));
                }
            }
        }
        return result;
    }

    /** Forge: the level of one enchantment, 0 when absent. */
    public int getEnchantmentLevel(Enchantment enchantment) {
        return getAllEnchantments().getOrDefault(enchantment, 0);
    }

    // ---- save / load ----

    /** save: writes id, Count and tag. */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(BuiltInRegistries.ITEM.m_7981_(m_41720_())));
        out.m_128405_("Count", m_41613_());
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        return out;
    }

    /** of: reads a stack written by save; unknown ids give EMPTY. */
    public static ItemStack m_41712_(CompoundTag in) {
        Item item = BuiltInRegistries.ITEM.m_7745_(ResourceLocation.m_135820_(in.m_128461_("id")));
        if (item == null) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        if (in.m_128441_("tag")) {
            stack.tag = in.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}

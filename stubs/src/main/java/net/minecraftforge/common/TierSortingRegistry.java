// Stand-in for Forge 45: a sorted order of tool tiers. registerTier places a tier after the entries of
// its "after" list and before those of its "before" list (entries: Tier, ResourceLocation or name);
// the order is a topological sort that keeps registration order among unrelated tiers. Vanilla tiers
// come first: wood < stone < iron < diamond < netherite.
// Harvest rule (isCorrectTierForDrops), plain: every tier may have a "needs" block tag (stone:
// minecraft:needs_stone_tool, iron: minecraft:needs_iron_tool, diamond: minecraft:needs_diamond_tool,
// netherite: forge:needs_netherite_tool; other tiers none). A sorted tier is correct for a state
// unless the state is in the needs tag of a tier sorted after it. An unsorted tier falls back to its
// level (m_6604_): needs_stone needs level >= 1, needs_iron >= 2, needs_diamond >= 3.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TierSortingRegistry {
    private static final TagKey<Block> NEEDS_STONE = needs("minecraft", "needs_stone_tool");
    private static final TagKey<Block> NEEDS_IRON = needs("minecraft", "needs_iron_tool");
    private static final TagKey<Block> NEEDS_DIAMOND = needs("minecraft", "needs_diamond_tool");
    private static final TagKey<Block> NEEDS_NETHERITE = needs("forge", "needs_netherite_tool");

    private static final Map<ResourceLocation, Entry> BY_NAME = new LinkedHashMap<>();
    private static final Map<Tier, Entry> BY_TIER = new IdentityHashMap<>();
    private static final Map<Tier, TagKey<Block>> NEEDS_TAG = new IdentityHashMap<>();
    private static List<Tier> sorted = List.of();

    private record Entry(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {}

    static {
        registerTier(Tiers.WOOD, new ResourceLocation("wood"), List.of(), List.of());
        registerTier(Tiers.STONE, new ResourceLocation("stone"), List.of(Tiers.WOOD), List.of());
        registerTier(Tiers.IRON, new ResourceLocation("iron"), List.of(Tiers.STONE), List.of());
        registerTier(Tiers.DIAMOND, new ResourceLocation("diamond"), List.of(Tiers.IRON), List.of());
        registerTier(Tiers.NETHERITE, new ResourceLocation("netherite"), List.of(Tiers.DIAMOND), List.of());
        NEEDS_TAG.put(Tiers.STONE, NEEDS_STONE);
        NEEDS_TAG.put(Tiers.IRON, NEEDS_IRON);
        NEEDS_TAG.put(Tiers.DIAMOND, NEEDS_DIAMOND);
        NEEDS_TAG.put(Tiers.NETHERITE, NEEDS_NETHERITE);
    }

    private static TagKey<Block> needs(String namespace, String path) {
        return TagKey.m_203882_(Registries.BLOCK, new ResourceLocation(namespace, path));
    }

    /** Adds a tier to the order; a name or a tier can be registered only once. */
    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        if (BY_NAME.containsKey(name)) {
            throw new IllegalStateException("Duplicate tier name " + name);
        }
        if (BY_TIER.containsKey(tier)) {
            throw new IllegalStateException("Tier " + tier + " is already registered as " + BY_TIER.get(tier).name());
        }
        Entry entry = new Entry(tier, name, List.copyOf(after), List.copyOf(before));
        BY_NAME.put(name, entry);
        BY_TIER.put(tier, entry);
        sorted = sort();
        return tier;
    }

    public static synchronized boolean isTierSorted(Tier tier) {
        return BY_TIER.containsKey(tier);
    }

    /** See the class comment for the rule. */
    public static synchronized boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        if (!isTierSorted(tier)) {
            int level = tier.m_6604_();
            return !(level < 3 && state.m_204336_(NEEDS_DIAMOND) || level < 2 && state.m_204336_(NEEDS_IRON)
                    || level < 1 && state.m_204336_(NEEDS_STONE));
        }
        for (int i = sorted.indexOf(tier) + 1; i < sorted.size(); i++) {
            TagKey<Block> tag = NEEDS_TAG.get(sorted.get(i));
            if (tag != null && state.m_204336_(tag)) {
                return false;
            }
        }
        return true;
    }

    private static Entry resolve(Object ref) {
        if (ref instanceof Tier t) {
            return BY_TIER.get(t);
        }
        if (ref instanceof ResourceLocation rl) {
            return BY_NAME.get(rl);
        }
        if (ref instanceof String s) {
            return BY_NAME.get(new ResourceLocation(s));
        }
        return null;
    }

    /** Kahn's topological sort; among ready tiers the earliest registered goes first. */
    private static List<Tier> sort() {
        Map<Entry, Set<Entry>> preds = new LinkedHashMap<>();
        for (Entry e : BY_NAME.values()) {
            preds.put(e, new LinkedHashSet<>());
        }
        for (Entry e : BY_NAME.values()) {
            for (Object a : e.after()) {
                Entry p = resolve(a);
                if (p != null && p != e) {
                    preds.get(e).add(p);
                }
            }
            for (Object b : e.before()) {
                Entry s = resolve(b);
                if (s != null && s != e) {
                    preds.get(s).add(e);
                }
            }
        }
        List<Tier> out = new ArrayList<>();
        Set<Entry> done = new LinkedHashSet<>();
        while (done.size() < preds.size()) {
            Entry next = null;
            for (Map.Entry<Entry, Set<Entry>> e : preds.entrySet()) {
                if (!done.contains(e.getKey()) && done.containsAll(e.getValue())) {
                    next = e.getKey();
                    break;
                }
            }
            if (next == null) {
                throw new IllegalStateException("Tier sorting has a cycle among " + preds.keySet().stream().filter(x -> !done.contains(x)).map(Entry::name).toList());
            }
            done.add(next);
            out.add(next.tier());
        }
        return Collections.unmodifiableList(out);
    }
}

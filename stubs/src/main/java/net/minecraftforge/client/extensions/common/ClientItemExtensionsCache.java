// Stand-in for Forge 45: remembers each item's client extensions (from Item.initializeClient) for IClientItemExtensions.of.
package net.minecraftforge.client.extensions.common;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.world.item.Item;

/**
 * Calls each item's initializeClient once, on its first lookup, and caches what it hands back, or
 * DEFAULT if it hands back nothing.
 */
final class ClientItemExtensionsCache {
    private static final Map<Item, IClientItemExtensions> CACHE = new IdentityHashMap<>();

    private ClientItemExtensionsCache() {
    }

    static synchronized IClientItemExtensions get(Item item) {
        IClientItemExtensions known = CACHE.get(item);
        if (known == null) {
            IClientItemExtensions[] given = { IClientItemExtensions.DEFAULT };
            item.initializeClient(e -> given[0] = e);
            known = given[0];
            CACHE.put(item, known);
        }
        return known;
    }
}

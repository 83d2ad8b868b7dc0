/*
 * Converts mobs to and from the "mob" tag a jar stack carries, and caches rebuilt mobs for
 * rendering. Mob_2_Jar writes the entity type's registry name and the mob's saved data minus
 * placement and identity. Jar_2_Mob reverses this into a new mob that this code does not add to
 * the level. getRenderMob serves repeat lookups for the same tag from a small, time-stamped cache.
 */
package com.prirarel.blacksmith_forge.items.jar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class Mob_Jar {

    /**
     * Both maps share keys: usage holds the time in milliseconds of the last lookup of each cached
     * tag and is written alongside mobCache.
     */
    private final static Map<CompoundTag, Mob> mobCache = new HashMap<>();
    private final static Map<CompoundTag, Long> usage = new HashMap<>();
    private static long cacheHits = 0;

    public static void Mob_2_Jar(ItemStack jar, Mob mob) {
        CompoundTag mob_tag = new CompoundTag();
        mob_tag.m_128359_("name", ForgeRegistries.ENTITY_TYPES.getKey(mob.m_6095_()).toString());
        CompoundTag data = mob.m_20240_(new CompoundTag());
        // UUID, position, motion, rotation and ground state are dropped, so a mob rebuilt from the
        // jar does not copy the captured mob's identity or placement.
        data.m_128473_("UUID");
        data.m_128473_("Pos");
        data.m_128473_("Motion");
        data.m_128473_("Rotation");
        data.m_128473_("OnGround");
        mob_tag.m_128365_("data", data);
        System.err.println("mob tag " + mob_tag);
        jar.m_41700_("mob", mob_tag);
    }

    public static Mob Jar_2_Mob(CompoundTag mob_tag, Level level, boolean debug) {
        String name = mob_tag.m_128461_("name");
        if(debug) System.err.println("mob tag " + mob_tag);
        // A tag with an empty name builds no mob and returns null.
        if (name.equals("") || name == null) {
            return null;
        }
        CompoundTag data = mob_tag.m_128469_("data");
        data.m_128473_("UUID");

        // The name must resolve to a registered type whose instances are Mob, since the created
        // entity is cast.
        EntityType entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(name));
        if(debug) System.err.println("mob type " + entityType);
        Mob mob = (Mob) entityType.m_20615_(level);
        mob.m_20258_(data);
        if(debug) System.err.println("mob " + mob);
        return mob;
    }

    public static Mob getRenderMob(ItemStack stack, Level level) {
        CompoundTag mob_tag = stack.m_41698_("mob");

        // A hit refreshes the tag's timestamp. A null result from an empty name is cached too, and
        // later hits return it.
        if(mobCache.containsKey(mob_tag)) {
            cacheHits++;
            if(cacheHits % 30000 == 0) {
                System.err.println("mob cache hit " + cacheHits + " size" + mobCache.size());
            }
            // Purging runs only on a hit, and only once more than 50 entries exist.
            if(mobCache.size() > 50) {
                purgeCache();
            }
            usage.put(mob_tag, System.currentTimeMillis());
            return mobCache.get(mob_tag);
        }
        Mob mob = Jar_2_Mob(mob_tag, level, false);
        mobCache.put(mob_tag, mob);
        usage.put(mob_tag, System.currentTimeMillis());
        return mob;
    }

    /**
     * Takes the first 10 keys in the map's iteration order and drops those not looked up in the
     * last 10000 ms. One purge therefore removes at most 10 entries, and recently used keys among
     * those 10 stay.
     */
    private static void purgeCache() {
        List<CompoundTag> remList = mobCache.keySet().stream().limit(10).filter(tag -> usage.get(tag) < System.currentTimeMillis() - 10000).toList();
        remList.forEach(mobCache::remove);
        remList.forEach(usage::remove);
    }

}

// Stand-in for Minecraft 1.19.4: keys of the damage types; the mod's constants get neutral ids, the
// others name the sources that DamageSources hands out.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> f_268425_ = key("damage_268425");
    ResourceKey<DamageType> f_268434_ = key("damage_268434");
    ResourceKey<DamageType> f_268468_ = key("damage_268468");
    ResourceKey<DamageType> f_268534_ = key("damage_268534");
    ResourceKey<DamageType> f_268546_ = key("damage_268546");
    ResourceKey<DamageType> f_268631_ = key("damage_268631");
    ResourceKey<DamageType> f_268739_ = key("damage_268739");

    // The kinds DamageSources hands out for the stand-in's own use.
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> ARROW = key("arrow");
    ResourceKey<DamageType> THROWN = key("thrown");
    ResourceKey<DamageType> DROWN = key("drown");
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> OUT_OF_WORLD = key("out_of_world");
    ResourceKey<DamageType> FIREBALL = key("fireball");
    ResourceKey<DamageType> SOURCE_269549 = key("source_269549");
    ResourceKey<DamageType> SOURCE_269387 = key("source_269387");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", name));
    }
}

// Stand-in for Minecraft 1.19.4: the vanilla damage type tag keys the mod tests (ids from the End
// Blaze immunity checks: bypasses_invulnerability, is_fire; else neutral).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268549_ = create("tag_268549");
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    public static final TagKey<DamageType> f_268745_ = create("is_fire");

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", name));
    }
}

// Stand-in for Forge 45: Forge's own entity attributes (reach, swim speed, gravity), present from the start.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

/**
 * These are plain attributes with no value bounds, bound at class load, unlike Forge's
 * RangedAttributes, which go through its registry.
 */
public class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_REACH = attribute("entity_reach", "forge.entity_reach", 3.0);
    public static final RegistryObject<Attribute> SWIM_SPEED = attribute("swim_speed", "forge.swim_speed", 1.0);
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = attribute("entity_gravity", "forge.entity_gravity", 0.08);

    private static RegistryObject<Attribute> attribute(String name, String descriptionId, double defaultValue) {
        return RegistryObject.of(new ResourceLocation("forge", name), new Attribute(descriptionId, defaultValue) {});
    }
}

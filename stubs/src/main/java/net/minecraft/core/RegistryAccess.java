// Stand-in for Minecraft 1.19.4: access to the registries (the mod only passes it along; the stand-in's
// registries are the BuiltInRegistries stores).
package net.minecraft.core;

public interface RegistryAccess {
}

// Stand-in for Minecraft 1.19.4: ModelResourceLocation, a model id with a variant ("ns:path#inventory").
package net.minecraft.client.resources.model;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.m_135827_(), location.m_135815_());
        // Stored as given; Minecraft lowercases the variant.
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ModelResourceLocation other && super.equals(other) && variant.equals(other.variant);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), variant);
    }

    @Override
    public String toString() {
        return super.toString() + "#" + variant;
    }
}

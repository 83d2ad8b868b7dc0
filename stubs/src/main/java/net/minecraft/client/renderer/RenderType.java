// Stand-in for Minecraft 1.19.4: RenderType, a named render layer (optionally bound to a texture); nothing is set up on a GPU.
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final RenderType SOLID = new RenderType("solid", null);
    private static final RenderType CUTOUT_MIPPED = new RenderType("cutout_mipped", null);
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType TYPE_110496 = new RenderType("rendertype_110496", null);

    private final String name;
    private final ResourceLocation texture;

    public RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** solid */
    public static RenderType m_110451_() {
        return SOLID;
    }

    /** cutoutMipped */
    public static RenderType m_110457_() {
        return CUTOUT_MIPPED;
    }

    /** cutout */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    /** A fixed render type the mod asks for when wrapping item buffers (its vanilla name is not known here). */
    public static RenderType m_110496_() {
        return TYPE_110496;
    }

    /** The default layer of entity models: cutout, no back-face culling, with the entity's texture. */
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}

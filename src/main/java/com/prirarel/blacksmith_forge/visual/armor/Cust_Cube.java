/*
 * A cube that draws no geometry of its own. It forwards rendering to the cube it wraps, replacing
 * the incoming colour with one blended with its tint. The tint can change after construction,
 * which CubeMaker does when it rebuilds a model that already holds this cube.
 */
package com.prirarel.blacksmith_forge.visual.armor;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.prirarel.blacksmith_forge.visual.Blender;

import java.util.Set;

import net.minecraft.client.model.geom.ModelPart;

import org.jetbrains.annotations.NotNull;

class Cust_Cube extends ModelPart.Cube {
    private static final int ZERO = 0;
    private static int instanceCount = 0;
    private final ModelPart.Cube delegate;
    private int tint_color;

    public Cust_Cube(ModelPart.Cube cube, int tint_color) {
        // All sizes are zero and the face set is empty, so the superclass cube has no geometry;
        // only the delegate draws.
        super(ZERO, ZERO, 0, 0, 0, 0, 0, 0
                , 0, 0, 0, false, 0, 0
                , Set.of());
        this.delegate = cube;
        this.tint_color = tint_color;
        instanceCount++;
    }

    public void setTint_color(int tint_color) {
        this.tint_color = tint_color;
    }

    /**
     * Blender keeps the tint's hue and saturation and averages brightness. For example, an
     * incoming brightness of 1.0 with a tint brightness of 0.2 gives 0.6.
     */
    @Override
    public void m_171332_(PoseStack.@NotNull Pose pose, @NotNull VertexConsumer consumer, int light, int overlay, float r,
                             float g, float b,
                         float a) {
        // Clamps the incoming colour and blends it with the tint; the incoming alpha is passed on.
        float[] tinted_Color = Blender.blendColors(r, g, b, a, tint_color);
        // The blended components are floats in the range 0 to 1, the same scale as the incoming
        // ones.
        delegate.m_171332_(pose,
                consumer,
                light, overlay,
                tinted_Color[0], tinted_Color[1], tinted_Color[2], tinted_Color[3]);
    }
}

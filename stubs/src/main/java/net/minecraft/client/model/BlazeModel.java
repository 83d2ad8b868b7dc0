// Stand-in for Minecraft 1.19.4: BlazeModel, a head and twelve rods in three rings that circle with the entity's age.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class BlazeModel<T extends Entity> extends EntityModel<T> {
    private static final float[] RING_RADIUS = {9.0F, 7.0F, 5.0F};
    private static final float[] RING_HEIGHT = {-2.0F, 2.0F, 11.0F};
    private static final float[] RING_SPEED = {-0.1F, 0.03F, -0.05F};

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart[] rods = new ModelPart[12];

    public BlazeModel(ModelPart root) {
        this.root = root;
        this.head = root.m_171324_("head");
        for (int i = 0; i < rods.length; i++) {
            rods[i] = root.m_171324_("part" + i);
        }
    }

    /** The blaze layer: an 8x8x8 head and twelve 2x8x2 rods, 64x32 texture. */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
        for (int i = 0; i < 12; i++) {
            root.m_171599_("part" + i, CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(0.0F, 0.0F, 0.0F, 2.0F, 8.0F, 2.0F), PartPose.f_171404_);
        }
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    /** setupAnim: each ring of four rods turns at its own speed and bobs; the head follows yaw/pitch */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The rods of a ring sit a quarter turn apart and all bob with one formula; in the game's
        // BlazeModel each next rod is one radian further on, the second and third rings start at
        // an angle offset, and the bob phase and rate differ by ring, so rod places here do not
        // match it.
        for (int ring = 0; ring < 3; ring++) {
            float angle = ageInTicks * (float) Math.PI * RING_SPEED[ring];
            for (int j = 0; j < 4; j++) {
                ModelPart rod = rods[ring * 4 + j];
                float a = angle + j * (float) Math.PI / 2.0F;
                rod.y = RING_HEIGHT[ring] + (float) Math.cos((ring * 4 + j) * 1.5F + ageInTicks * 0.25F);
                rod.x = (float) Math.cos(a) * RING_RADIUS[ring];
                rod.z = (float) Math.sin(a) * RING_RADIUS[ring];
            }
        }
        head.yRot = netHeadYaw * ((float) Math.PI / 180.0F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180.0F);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

/*
 * Builds a model of a central box with eight two-segment arms, four grouped under "cross" and four
 * under "X", and gives a way to tilt them together. The constructor bakes the layer from
 * createBodyLayer. It then walks the named parts to collect the eight arms into prim_tentacles and
 * every part under them into sec_tentacles. Those lookups depend on the child names matching the
 * strings used in createBodyLayer. pose(double) offsets a rotation of every collected part from
 * its initial pose, and the render override draws the whole tree from the root part.
 */
package com.prirarel.blacksmith_forge.entities.tree;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.NotNull;


public class Blood_Tree_Model<T extends Mob> extends EntityModel<T> {

    /**
     * The eight top-level arms, filled in the constructor: the four "cross" arms first, then the
     * four "X" arms.
     */
    private final List<ModelPart> prim_tentacles = new ArrayList<>();
    /**
     * Every part found under each arm, gathered after the arms so that each arm's nested segment
     * is included; pose offsets these together with the arms.
     */
    private final List<ModelPart> sec_tentacles = new ArrayList<>();

    /**
     * Root part of the baked layer; every other part hangs beneath its "creature" child, so
     * drawing this part draws all of them.
     */
    private final ModelPart creature;

    public Blood_Tree_Model() {
        this.creature = createBodyLayer().m_171564_();

        // Both groups sit under the "creature" child of the root, so each lookup goes through that
        // name first; renaming a part in createBodyLayer without updating these strings breaks
        // construction.
        ModelPart X = creature.m_171324_("creature").m_171324_("X");
        ModelPart cross = creature.m_171324_("creature").m_171324_("cross");
        for (String name : List.of(
                "bone_0",
                "bone_1",
                "bone_2",
                "bone_3"
        )){
            prim_tentacles.add(cross.m_171324_(name));
        }
        for (String name : List.of(
                "b_45_0",
                "b_45_1",
                "b_45_2",
                "b_45_3"
        )){
            prim_tentacles.add(X.m_171324_(name));
        }

        // Must run after both arm loops, since it reads the children of every arm collected there.
        for (ModelPart mp : prim_tentacles){
            sec_tentacles.addAll(mp.m_171331_().toList());
        }
        System.err.println("prim_tentacles.size() = " + prim_tentacles.size() + "\nsec_tentacles.size() = " + sec_tentacles.size());
    }

    /**
     * Builds the part tree: the body box under "creature", two grouping parts "cross" and "X"
     * placed at the same offset, four arms beneath each group and one segment beneath each arm. A
     * child's pose is given relative to its parent, so a segment follows its arm when the arm
     * turns.
     */
    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        PartDefinition creature = partdefinition.m_171599_("creature", CubeListBuilder.m_171558_().m_171514_(0, 22).m_171488_(-6.5F, -9.0F, -6.5F, 15.0F, 9.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, 24.0F, -1.0F));

        // Grouping part with no boxes of its own; its arms sit about 7 units out along one
        // horizontal axis each, e.g. bone_0 at (0, -7, 7) and bone_1 at (-7, -8, 0).
        PartDefinition cross = creature.m_171599_("cross", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 0.0F, 1.0F));

        PartDefinition bone_2 = cross.m_171599_("bone_2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -0.6958F, -1.0203F, 6.0F, 3.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -8.0F, -7.0F, 0.2618F, 3.1416F, 0.0F));

        bone_2.m_171599_("bone", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-1.5F, -1.4F, -1.5F, 3.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 1.1542F, 13.9797F));

        PartDefinition bone_3 = cross.m_171599_("bone_3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -1.8083F, -0.3442F, 6.0F, 3.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(7.0F, -7.0F, 0.0F, 0.0F, 1.5708F, -0.4363F));

        bone_3.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-1.5F, -1.4F, -0.5F, 3.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0417F, 13.6558F));

        PartDefinition bone_1 = cross.m_171599_("bone_1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -0.6958F, -1.0203F, 6.0F, 3.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-7.0F, -8.0F, 0.0F, 0.0F, -1.5708F, 0.2618F));

        bone_1.m_171599_("bone3", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-2.5F, -0.4F, -0.5F, 3.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.0F, 0.1542F, 12.9797F));

        PartDefinition bone_0 = cross.m_171599_("bone_0", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -1.6617F, -0.7615F, 6.0F, 3.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, -7.0F, 7.0F, 0.2618F, 0.0F, 0.0F));

        bone_0.m_171599_("bone4", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-1.5F, -0.9912F, 0.3767F, 3.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -0.8117F, 11.2385F));

        // Second grouping part with the same offset as cross; its arms sit near the four diagonal
        // corners, e.g. b_45_0 at (6, -7, 6) and b_45_2 at (-6, -7, -6).
        PartDefinition X = creature.m_171599_("X", CubeListBuilder.m_171558_(), PartPose.m_171419_(1.0F, 0.0F, 1.0F));

        PartDefinition b_45_0 = X.m_171599_("b_45_0", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -1.9472F, -1.8394F, 6.0F, 3.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -7.0F, 6.0F, 0.3927F, 0.7854F, 0.0F));

        b_45_0.m_171599_("bone5", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-1.5F, -1.4F, 0.5F, 3.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -0.2472F, 11.1606F));

        PartDefinition b_45_1 = X.m_171599_("b_45_1", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-2.2929F, -1.6766F, -1.1861F, 6.0F, 3.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -7.0F, 5.0F, 0.3927F, -0.7854F, 0.0F));

        b_45_1.m_171599_("bone6", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-1.5F, -2.4F, -1.5F, 3.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.7071F, 0.0234F, 13.8139F));

        PartDefinition b_45_2 = X.m_171599_("b_45_2", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -1.9021F, -1.9736F, 6.0F, 3.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(-6.0F, -7.0F, -6.0F, 0.3491F, -2.3562F, 0.0F));

        b_45_2.m_171599_("bone7", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-1.5F, -0.7933F, -0.8912F, 3.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -0.9021F, 13.0264F));

        PartDefinition b_45_3 = X.m_171599_("b_45_3", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3.0F, -1.9472F, -1.8394F, 6.0F, 3.0F, 15.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(6.0F, -7.0F, -6.0F, 0.3927F, 2.3562F, 0.0F));

        b_45_3.m_171599_("bone8", CubeListBuilder.m_171558_().m_171514_(0, 49).m_171488_(-1.5F, -1.4F, -1.5F, 3.0F, 3.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -0.2472F, 13.1606F));

        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    @Override
    public void m_6973_(@NotNull T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Sets a rotation field of each given part to the matching field of its initial pose plus the
     * offset. The result is absolute rather than added to the current value: with an offset of
     * 0.1, a part whose initial value is 0.2618 gets 0.3618 on every call, and an offset of 0
     * restores the initial pose. The parameter shadows the field of the same name and is used for
     * both lists.
     */
    private void poseTentacles(double tentacleRotation, List<ModelPart> prim_tentacles){
        for (ModelPart part : prim_tentacles){
            part.f_104203_ = (float) (part.m_233566_().f_171408_ + tentacleRotation);
        }
    }

    /**
     * Applies the same offset to the arms and to everything beneath them; because poseTentacles
     * sets absolute values, the order of the two calls does not change the result.
     */
    public void pose(double rot){
        poseTentacles(rot, this.prim_tentacles);
        poseTentacles(rot, this.sec_tentacles);
    }

    @Override
    public void m_7695_(@NotNull PoseStack poseStack, @NotNull VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        creature.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}

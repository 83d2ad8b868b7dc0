// Stand-in for Minecraft 1.19.4: ModelPart, a node of a model tree (pose, cubes, named children); render walks the tree with real PoseStack maths and emits the cube vertices.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.core.Direction;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    /** xRot */
    public float f_104203_;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    public boolean skipDraw;
    // The mod finds these two by reflection as the only List and the only Map field: keep it so.
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** getChild */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** getAllParts: this part and all parts below it */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    /** getInitialPose */
    public PartPose m_233566_() {
        return initialPose;
    }

    /** setInitialPose */
    public void m_233560_(PartPose pose) {
        this.initialPose = pose;
    }

    /** loadPose */
    public void m_171322_(PartPose pose) {
        this.x = pose.x;
        this.y = pose.y;
        this.z = pose.z;
        this.f_104203_ = pose.f_171408_;
        this.yRot = pose.yRot;
        this.zRot = pose.zRot;
        this.xScale = 1.0F;
        this.yScale = 1.0F;
        this.zScale = 1.0F;
    }

    /** copyFrom */
    public void m_104315_(ModelPart other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        this.f_104203_ = other.f_104203_;
        this.yRot = other.yRot;
        this.zRot = other.zRot;
        this.xScale = other.xScale;
        this.yScale = other.yScale;
        this.zScale = other.zScale;
    }

    /** translateAndRotate: offset in model pixels (1/16 block), then rotation Z-Y-X, then scale */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(x / 16.0F, y / 16.0F, z / 16.0F);
        if (f_104203_ != 0.0F || yRot != 0.0F || zRot != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(zRot, yRot, f_104203_));
        }
        if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) {
            poseStack.m_85841_(xScale, yScale, zScale);
        }
    }

    /** render: this part's cubes and then its children, under this part's pose */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!skipDraw) {
            for (Cube cube : cubes) {
                cube.m_171332_(poseStack.m_85850_(), consumer, packedLight, packedOverlay, red, green, blue, alpha);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** A box of six faces (fewer when faces are hidden), corners in model pixels. */
    public static class Cube {
        /**
         * Keeps only its faces, as private records of float arrays; the game's Cube also has
         * public minX to maxZ bounds fields, and its faces are Polygon objects made of Vertex
         * objects.
         */
        private final Polygon[] polygons;

        public Cube(int texU, int texV, float originX, float originY, float originZ, float sizeX, float sizeY, float sizeZ,
                    float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight,
                    Set<Direction> visibleFaces) {
            float x0 = originX - growX, y0 = originY - growY, z0 = originZ - growZ;
            float x1 = originX + sizeX + growX, y1 = originY + sizeY + growY, z1 = originZ + sizeZ + growZ;
            if (mirror) {
                float t = x1;
                x1 = x0;
                x0 = t;
            }
            float[] c0 = {x0, y0, z0}, c1 = {x1, y0, z0}, c2 = {x1, y1, z0}, c3 = {x0, y1, z0};
            float[] c4 = {x0, y0, z1}, c5 = {x1, y0, z1}, c6 = {x1, y1, z1}, c7 = {x0, y1, z1};
            float u1 = texU + sizeZ, u2 = u1 + sizeX, u3 = u2 + sizeX, u4 = u2 + sizeZ, u5 = u4 + sizeX;
            float v0 = texV, v1 = texV + sizeZ, v2 = v1 + sizeY;
            List<Polygon> faces = new ArrayList<>();
            add(faces, visibleFaces, Direction.DOWN, new float[][]{c5, c4, c0, c1}, u1, v0, u2, v1, texWidth, texHeight, mirror, 0, -1, 0);
            add(faces, visibleFaces, Direction.UP, new float[][]{c2, c3, c7, c6}, u2, v1, u3, v0, texWidth, texHeight, mirror, 0, 1, 0);
            add(faces, visibleFaces, Direction.WEST, new float[][]{c0, c4, c7, c3}, texU, v1, u1, v2, texWidth, texHeight, mirror, -1, 0, 0);
            add(faces, visibleFaces, Direction.NORTH, new float[][]{c1, c0, c3, c2}, u1, v1, u2, v2, texWidth, texHeight, mirror, 0, 0, -1);
            add(faces, visibleFaces, Direction.EAST, new float[][]{c5, c1, c2, c6}, u2, v1, u4, v2, texWidth, texHeight, mirror, 1, 0, 0);
            add(faces, visibleFaces, Direction.SOUTH, new float[][]{c4, c5, c6, c7}, u4, v1, u5, v2, texWidth, texHeight, mirror, 0, 0, 1);
            this.polygons = faces.toArray(new Polygon[0]);
        }

        private static void add(List<Polygon> faces, Set<Direction> visible, Direction face, float[][] corners,
                                float uMin, float vMin, float uMax, float vMax, float texW, float texH, boolean mirror,
                                float nx, float ny, float nz) {
            if (!visible.contains(face)) {
                return;
            }
            // A zero texture size is taken as 1 here; the game's polygon divides by the size as
            // given.
            float w = texW == 0.0F ? 1.0F : texW, h = texH == 0.0F ? 1.0F : texH;
            float[][] uv = {{uMax / w, vMin / h}, {uMin / w, vMin / h}, {uMin / w, vMax / h}, {uMax / w, vMax / h}};
            float[][] vertices = new float[4][];
            for (int i = 0; i < 4; i++) {
                int k = mirror ? 3 - i : i;
                vertices[i] = new float[]{corners[k][0], corners[k][1], corners[k][2], uv[k][0], uv[k][1]};
            }
            faces.add(new Polygon(vertices, new Vector3f(mirror ? -nx : nx, ny, nz)));
        }

        /** compile: emits each face's four vertices, moved by the pose (pixels to blocks) */
        public void m_171332_(PoseStack.Pose pose, VertexConsumer consumer, int packedLight, int packedOverlay,
                              float red, float green, float blue, float alpha) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            for (Polygon polygon : polygons) {
                Vector3f n = normalMatrix.transform(new Vector3f(polygon.normal));
                for (float[] v : polygon.vertices) {
                    Vector4f p = matrix.transform(new Vector4f(v[0] / 16.0F, v[1] / 16.0F, v[2] / 16.0F, 1.0F));
                    consumer.m_5954_(p.x(), p.y(), p.z(), red, green, blue, alpha, v[3], v[4], packedOverlay, packedLight, n.x(), n.y(), n.z());
                }
            }
        }

        /** One face: four vertices (x, y, z, u, v) and the face normal. */
        private record Polygon(float[][] vertices, Vector3f normal) {
        }
    }
}

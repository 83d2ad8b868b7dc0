// Stand-in for Minecraft 1.19.4: a jigsaw's connection data (name, target, pool, final_state, joint),
// read from and written to NBT under those keys.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class JigsawBlockEntity extends BlockEntity {
    private ResourceLocation name = new ResourceLocation("minecraft", "empty");
    private ResourceLocation target = new ResourceLocation("minecraft", "empty");
    private ResourceLocation pool = new ResourceLocation("minecraft", "empty");
    private String finalState = "minecraft:air";
    private String joint = "rollable";

    public JigsawBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.JIGSAW, pos, state);
    }

    /** getName */
    public ResourceLocation m_59442_() {
        return name;
    }

    /** getFinalState */
    public String m_59445_() {
        return finalState;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        name = parse(tag.m_128461_("name"), name);
        target = parse(tag.m_128461_("target"), target);
        pool = parse(tag.m_128461_("pool"), pool);
        if (tag.m_128441_("final_state")) {
            finalState = tag.m_128461_("final_state");
        }
        // Minecraft turns a missing or unknown joint into a facing-based default (aligned when the
        // front is horizontal); this stub keeps "rollable" or stores any string.
        if (tag.m_128441_("joint")) {
            joint = tag.m_128461_("joint");
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("name", name.toString());
        tag.m_128359_("target", target.toString());
        tag.m_128359_("pool", pool.toString());
        tag.m_128359_("final_state", finalState);
        tag.m_128359_("joint", joint);
    }

    private static ResourceLocation parse(String s, ResourceLocation fallback) {
        ResourceLocation r = s == null || s.isEmpty() ? null : ResourceLocation.m_135820_(s);
        return r == null ? fallback : r;
    }
}

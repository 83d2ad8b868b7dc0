// Stand-in for Minecraft 1.19.4: the NBT end marker / empty value.
package net.minecraft.nbt;

import java.io.DataOutput;

/**
 * One shared end marker whose binary payload is empty.
 */
public final class EndTag implements Tag {
    public static final EndTag f_128534_ = new EndTag();

    private EndTag() {
    }

    @Override
    public byte m_7060_() {
        return TAG_END;
    }

    @Override
    public EndTag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return "END";
    }

    @Override
    public void m_6434_(DataOutput out) {
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}

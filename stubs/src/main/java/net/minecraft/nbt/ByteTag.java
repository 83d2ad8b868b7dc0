// Stand-in for Minecraft 1.19.4: an NBT byte value.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class ByteTag extends NumericTag {
    private final byte value;

    private ByteTag(byte value) {
        this.value = value;
    }

    /** valueOf */
    public static ByteTag m_128266_(byte value) {
        // A new tag each call; Minecraft returns cached tags per byte value.
        return new ByteTag(value);
    }

    @Override
    public Number m_8103_() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return TAG_BYTE;
    }

    @Override
    public String m_7916_() {
        return value + "b";
    }

    @Override
    public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(value);
    }
}

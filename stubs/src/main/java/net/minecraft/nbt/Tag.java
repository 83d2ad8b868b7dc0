// Stand-in for Minecraft 1.19.4: an NBT value; the type ids, copy, SNBT text and binary write.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    int TAG_END = 0;
    int TAG_BYTE = 1;
    int TAG_SHORT = 2;
    int TAG_INT = 3;
    int TAG_LONG = 4;
    int TAG_FLOAT = 5;
    int TAG_DOUBLE = 6;
    int TAG_BYTE_ARRAY = 7;
    int TAG_STRING = 8;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
    int TAG_INT_ARRAY = 11;
    int TAG_LONG_ARRAY = 12;
    /** getId */
    byte m_7060_();

    /** copy */
    Tag m_6426_();

    /** getAsString: SNBT text of this value (a string tag gives its plain string) */
    String m_7916_();

    /** write: the payload in the binary NBT format */
    void m_6434_(DataOutput out) throws IOException;
}

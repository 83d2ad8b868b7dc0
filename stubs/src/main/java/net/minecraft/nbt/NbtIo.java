// Stand-in for Minecraft 1.19.4: reads and writes compound tags in the binary NBT format, plain or
// gzip-compressed (world save files, structure .nbt files).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo {
    private static final int MAX_DEPTH = 512;

    /** readCompressed(file) */
    public static CompoundTag m_128937_(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return m_128939_(in);
        }
    }

    /** readCompressed(stream) */
    public static CompoundTag m_128939_(InputStream in) throws IOException {
        // The wrapping streams are never closed here, so the caller's stream stays open;
        // Minecraft's readCompressed closes the stream it is given.
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        return m_128928_(data);
    }

    /** writeCompressed(tag, file) */
    public static void m_128944_(CompoundTag tag, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            m_128947_(tag, out);
        }
    }

    /** writeCompressed(tag, stream) */
    public static void m_128947_(CompoundTag tag, OutputStream out) throws IOException {
        DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)));
        m_128941_(tag, data);
        data.flush();
        data.close();
    }

    /** read(input): a named root tag that must be a compound */
    public static CompoundTag m_128928_(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type == Tag.TAG_END) {
            throw new IOException("Root tag must be a named compound tag");
        }
        in.readUTF();
        Tag tag = readPayload(in, type, 0);
        if (tag instanceof CompoundTag c) {
            return c;
        }
        throw new IOException("Root tag must be a named compound tag");
    }

    /** write(tag, output): as a root tag with an empty name */
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(tag.m_7060_());
        out.writeUTF("");
        tag.m_6434_(out);
    }

    static Tag readPayload(DataInput in, byte type, int depth) throws IOException {
        if (depth > MAX_DEPTH) {
            throw new IOException("Tried to read NBT tag with too high complexity, depth > " + MAX_DEPTH);
        }
        switch (type) {
            case Tag.TAG_END:
                return EndTag.f_128534_;
            case Tag.TAG_BYTE:
                return ByteTag.m_128266_(in.readByte());
            case Tag.TAG_SHORT:
                return ShortTag.m_129258_(in.readShort());
            case Tag.TAG_INT:
                return IntTag.m_128679_(in.readInt());
            case Tag.TAG_LONG:
                return LongTag.m_128882_(in.readLong());
            case Tag.TAG_FLOAT:
                return FloatTag.m_128566_(in.readFloat());
            case Tag.TAG_DOUBLE:
                return DoubleTag.m_128500_(in.readDouble());
            case Tag.TAG_BYTE_ARRAY: {
                byte[] a = new byte[in.readInt()];
                in.readFully(a);
                return new ByteArrayTag(a);
            }
            case Tag.TAG_STRING:
                return StringTag.m_129297_(in.readUTF());
            case Tag.TAG_LIST: {
                // A list whose element type is end but whose length is above zero is accepted here
                // and filled with end tags without reading any bytes; Minecraft fails with
                // "Missing type on ListTag".
                byte elementType = in.readByte();
                int n = in.readInt();
                List<Tag> items = new ArrayList<>(Math.max(0, n));
                for (int i = 0; i < n; i++) {
                    items.add(readPayload(in, elementType, depth + 1));
                }
                return new ListTag(items, n == 0 ? (byte) Tag.TAG_END : elementType);
            }
            case Tag.TAG_COMPOUND: {
                Map<String, Tag> map = new LinkedHashMap<>();
                byte t;
                while ((t = in.readByte()) != Tag.TAG_END) {
                    String name = in.readUTF();
                    map.put(name, readPayload(in, t, depth + 1));
                }
                return new CompoundTag(map);
            }
            case Tag.TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.readInt();
                }
                return new IntArrayTag(a);
            }
            case Tag.TAG_LONG_ARRAY: {
                long[] a = new long[in.readInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.readLong();
                }
                return new LongArrayTag(a);
            }
            default:
                throw new IOException("Unknown NBT tag type " + type);
        }
    }
}

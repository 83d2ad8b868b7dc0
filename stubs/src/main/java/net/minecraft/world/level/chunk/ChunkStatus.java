// Stand-in for Minecraft 1.19.4: how far a chunk's generation has come; stand-in chunks are always full.
package net.minecraft.world.level.chunk;

public class ChunkStatus {
    public static final ChunkStatus EMPTY = new ChunkStatus("empty", 0);
    /** FULL */
    public static final ChunkStatus f_62326_ = new ChunkStatus("full", 1);

    private final String name;
    private final int index;

    private ChunkStatus(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /** isOrAfter */
    public boolean m_62427_(ChunkStatus other) {
        return index >= other.index;
    }

    @Override
    public String toString() {
        return name;
    }
}

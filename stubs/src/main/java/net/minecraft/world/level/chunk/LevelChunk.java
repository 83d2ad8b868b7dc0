// Stand-in for Minecraft 1.19.4: a loaded (full) 16x16 chunk column; its blocks live in the Level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
    }

    @Override
    public ChunkStatus m_6415_() {
        return ChunkStatus.f_62326_;
    }

    @Override
    public String toString() {
        return "LevelChunk" + chunkPos;
    }
}

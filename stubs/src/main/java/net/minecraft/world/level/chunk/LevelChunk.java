// Stand-in for Minecraft 1.19.4: a loaded (full) 16x16 chunk column of a level; its blocks live in the Level.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk extends ChunkAccess {
    private final Level level;

    public LevelChunk(Level level, ChunkPos pos) {
        super(pos);
        this.level = level;
    }

    @Override
    public ChunkStatus m_6415_() {
        return ChunkStatus.f_62326_;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public String toString() {
        return "LevelChunk" + chunkPos;
    }
}

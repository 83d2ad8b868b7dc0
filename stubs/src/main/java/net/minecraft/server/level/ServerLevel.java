// Stand-in for Minecraft 1.19.4: a server-side dimension: its SavedData storage, its set blocks kept in
// blocks.dat beside the data folder (read back on the next start), spawn data, and the tick that runs
// due block ticks, ticks entities (with entityInside), loads chunks near players and spawns mobs in them
// (NaturalSpawner).
package net.minecraft.server.level;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final DimensionDataStorage dataStorage;
    private final File blocksFile;
    private final ServerLevelData levelData = new SpawnData();
    /** chunks within this many chunks of a player are loaded on each tick */
    public int chunkLoadRadius = 2;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, File dataFolder) {
        super(dimension, false, server);
        this.dataStorage = new DimensionDataStorage(dataFolder);
        this.blocksFile = dataFolder == null ? null : new File(dataFolder.getParentFile(), "blocks.dat");
        if (blocksFile != null && blocksFile.isFile()) {
            try {
                loadBlocks(NbtIo.m_128937_(blocksFile));
            } catch (IOException e) {
                throw new UncheckedIOException("Could not load blocks " + blocksFile, e);
            }
        }
        if (server != null) {
            setGameRules(server.getGameRules());
        }
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** save: writes the set blocks and the dirty SavedData to the world folder */
    public void save() {
        if (blocksFile != null) {
            try {
                blocksFile.getParentFile().mkdirs();
                NbtIo.m_128944_(saveBlocks(), blocksFile);
            } catch (IOException e) {
                throw new UncheckedIOException("Could not save blocks " + blocksFile, e);
            }
        }
        dataStorage.save();
    }

    public ServerLevelData getLevelData() {
        return levelData;
    }

    /** One tick: game time, due block ticks, entities (old pos, tickCount++, tick, entityInside), chunks near players and their mob spawning. */
    public void tick() {
        gameTime++;
        for (ScheduledTick t : pollDueTicks()) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60713_(t.block())) {
                t.block().m_213897_(state, this, t.pos(), f_46441_);
            }
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_() || e.f_19853_ != this) {
                continue;
            }
            e.m_146867_();
            e.f_19797_++;
            e.m_8119_();
            if (!e.m_213877_() && e.f_19853_ == this) {
                touchBlocks(e);
            }
        }
        entities.removeIf(e -> e.m_213877_() || e.f_19853_ != this);
        Set<LevelChunk> nearPlayers = new LinkedHashSet<>();
        for (Player p : players()) {
            int cx = ((int) Math.floor(p.m_20185_())) >> 4;
            int cz = ((int) Math.floor(p.m_20189_())) >> 4;
            for (int dx = -chunkLoadRadius; dx <= chunkLoadRadius; dx++) {
                for (int dz = -chunkLoadRadius; dz <= chunkLoadRadius; dz++) {
                    nearPlayers.add(getChunk(cx + dx, cz + dz));
                }
            }
        }
        NaturalSpawner.spawnForChunks(this, nearPlayers, gameTime);
    }

    /** sendParticles: sends count particles to every player within 32 blocks (nothing draws them); returns how many got them. */
    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        int sent = 0;
        for (Player p : players()) {
            if (p.m_20275_(x, y, z) < 32.0 * 32.0) {
                sent++;
            }
        }
        return sent;
    }

    /** Calls entityInside of every non-air block the entity's box overlaps. */
    private void touchBlocks(Entity e) {
        AABB box = e.m_20191_();
        int x0 = (int) Math.floor(box.f_82288_ + 1.0E-7), x1 = (int) Math.floor(box.f_82291_ - 1.0E-7);
        int y0 = (int) Math.floor(box.f_82289_ + 1.0E-7), y1 = (int) Math.floor(box.f_82292_ - 1.0E-7);
        int z0 = (int) Math.floor(box.f_82290_ + 1.0E-7), z1 = (int) Math.floor(box.f_82293_ - 1.0E-7);
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = m_8055_(pos);
                    if (!state.m_60795_()) {
                        state.m_60734_().m_7892_(state, this, pos, e);
                        if (e.m_213877_() || e.f_19853_ != this) {
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onChunkCreated(LevelChunk chunk) {
        if (server != null && server.chunkLoadHook != null) {
            server.chunkLoadHook.accept(this, chunk);
        }
    }

    /** The level's spawn point (x 0, z 0, on the ground). */
    private final class SpawnData implements ServerLevelData {
        @Override
        public int m_6789_() {
            return 0;
        }

        @Override
        public int m_6527_() {
            return m_5736_() + 1;
        }

        @Override
        public int m_6526_() {
            return 0;
        }
    }
}

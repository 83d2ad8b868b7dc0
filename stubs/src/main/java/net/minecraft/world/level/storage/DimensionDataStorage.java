// Stand-in for Minecraft 1.19.4: the SavedData of one dimension by name, loaded from and saved to
// <folder>/<name>.dat (gzip NBT with the data under "data"); without a folder it only keeps them in memory.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final File dataFolder;

    public DimensionDataStorage(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    private File file(String name) {
        return new File(dataFolder, name + ".dat");
    }

    /** computeIfAbsent(load, create, name) */
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        T data = m_164858_(load, name);
        if (data == null) {
            data = create.get();
            m_164855_(name, data);
        }
        return data;
    }

    /** get(load, name): the cached data, else the one read from its file, else null */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164858_(Function<CompoundTag, T> load, String name) {
        SavedData data = cache.get(name);
        if (data == null && dataFolder != null && file(name).isFile()) {
            try {
                CompoundTag root = NbtIo.m_128937_(file(name));
                data = load.apply(root.m_128469_("data"));
            } catch (IOException e) {
                throw new UncheckedIOException("Could not load data " + file(name), e);
            }
            cache.put(name, data);
        }
        return (T) data;
    }

    /** set(name, data) */
    public void m_164855_(String name, SavedData data) {
        cache.put(name, data);
    }

    /** save: writes every dirty data to its file */
    public void save() {
        if (dataFolder == null) {
            return;
        }
        cache.forEach((name, data) -> {
            if (data != null) {
                data.save(file(name));
            }
        });
    }

}

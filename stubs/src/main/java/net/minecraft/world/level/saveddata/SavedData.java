// Stand-in for Minecraft 1.19.4: data kept for a dimension in its world folder and written when dirty.
package net.minecraft.world.level.saveddata;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public abstract class SavedData {
    private boolean dirty;

    /** save: writes this data into the tag */
    public CompoundTag m_7176_(CompoundTag tag) {
        return tag;
    }

    /** setDirty */
    public void m_77762_() {
        setDirty(true);
    }

    /** setDirty(value) */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /** save(file): writes {data:{...}, DataVersion} as gzip NBT when dirty */
    public void save(File file) {
        if (!dirty) {
            return;
        }
        CompoundTag root = new CompoundTag();
        root.m_128365_("data", m_7176_(new CompoundTag()));
        root.m_128405_("DataVersion", 3337);
        try {
            file.getParentFile().mkdirs();
            NbtIo.m_128944_(root, file);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save data " + file, e);
        }
        dirty = false;
    }
}

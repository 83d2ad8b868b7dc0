// Stand-in for Minecraft 1.19.4: the DynamicOps over NBT tags that codecs read from and write to.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

public class NbtOps implements DynamicOps<Tag> {
    /** INSTANCE */
    public static final NbtOps f_128958_ = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag empty() {
        return EndTag.f_128534_;
    }

    @Override
    public String toString() {
        return "NBT";
    }
}

// Stand-in for Minecraft 1.19.4: the value kind of a synced entity data entry (no wire format needed
// in-process).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}

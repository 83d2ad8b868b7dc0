// Stand-in for Minecraft 1.19.4: the profiler (only passed along; nothing is recorded).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}

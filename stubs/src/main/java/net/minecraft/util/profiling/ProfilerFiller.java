// Stand-in for Minecraft 1.19.4: the profiler (sections are ignored in the stand-in).
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    /** A profiler that records nothing. */
    ProfilerFiller EMPTY = new ProfilerFiller() {
    };

    /** push(section) */
    default void m_6180_(String section) {
    }

    /** pop */
    default void m_7238_() {
    }
}

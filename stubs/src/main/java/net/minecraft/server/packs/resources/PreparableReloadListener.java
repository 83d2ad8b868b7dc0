// Stand-in for Minecraft 1.19.4: something reloaded with the resources (prepare, then apply).
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
    /** reload: the stand-in runs nothing in the background and finishes at once */
    default CompletableFuture<Void> m_5540_(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler,
            ProfilerFiller applyProfiler, Executor backgroundExecutor, Executor gameExecutor) {
        return CompletableFuture.completedFuture(null);
    }

    /** getName */
    default String m_7812_() {
        return getClass().getSimpleName();
    }

    public interface PreparationBarrier {
        /** passes the prepared value on to the apply step */
        <T> CompletableFuture<T> waitFor(T value);
    }
}

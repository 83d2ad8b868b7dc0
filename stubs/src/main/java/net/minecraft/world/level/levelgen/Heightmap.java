// Stand-in for Minecraft 1.19.4: heightmap kinds; Level.m_6924_ scans the column for the
// highest block that the kind counts.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE(s -> !s.m_60795_()),
        MOTION_BLOCKING(s -> s.blocksMotion() || !s.m_60819_().isEmpty()),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.blocksMotion() || !s.m_60819_().isEmpty()) && !s.m_204336_(BlockTags.f_13035_));

        private final Predicate<BlockState> counts;

        Types(Predicate<BlockState> counts) {
            this.counts = counts;
        }

        /** Whether a state counts for this heightmap. */
        public Predicate<BlockState> counts() {
            return counts;
        }
    }
}

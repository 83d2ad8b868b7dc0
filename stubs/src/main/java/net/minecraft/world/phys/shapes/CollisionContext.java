// Stand-in for Minecraft 1.19.4: who asks for a block's collision shape (no entity-specific rules here).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    /** empty: the context without an entity */
    static CollisionContext m_82749_() {
        return EmptyHolder.EMPTY;
    }

    final class EmptyHolder {
        static final CollisionContext EMPTY = new CollisionContext() {
        };

        private EmptyHolder() {
        }
    }
}

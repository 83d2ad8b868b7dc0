// Stand-in for Minecraft 1.19.4: who asks for a block's shape (only passed along in the stand-in).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}

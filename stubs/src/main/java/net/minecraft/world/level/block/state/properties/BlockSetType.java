// Stand-in for Minecraft 1.19.4: a named set of door/trapdoor behaviour (here just the name).
package net.minecraft.world.level.block.state.properties;

public record BlockSetType(String name) {
    /** the wooden "oak" set */
    public static final BlockSetType f_271198_ = new BlockSetType("oak");
}

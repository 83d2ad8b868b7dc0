// Stand-in for Forge 45: a kind of fluid (water, lava, ...) as entities see it; identified by its name.
package net.minecraftforge.fluids;

public class FluidType {
    private final String name;

    public FluidType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FluidType[" + name + "]";
    }
}

// Stand-in for Forge 45: extra data for block model rendering; only the empty instance exists.
package net.minecraftforge.client.model.data;

public final class ModelData {
    public static final ModelData EMPTY = new ModelData();

    private ModelData() {
    }
}

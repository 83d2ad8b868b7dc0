// Stand-in for the Patchouli API: Patchouli is not installed, so get() returns a stub API whose
// openBookGUI does nothing.
package vazkii.patchouli.api;

import net.minecraft.resources.ResourceLocation;

public class PatchouliAPI {
    private static final IPatchouliAPI INSTANCE = book -> {
    };

    public static IPatchouliAPI get() {
        return INSTANCE;
    }

    public interface IPatchouliAPI {
        void openBookGUI(ResourceLocation book);
    }
}

// Stand-in for the Patchouli API: Patchouli is not installed, so get() returns a stub API that only
// records which books were asked to open (see openedBooks()).
package vazkii.patchouli.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class PatchouliAPI {
    private static final List<ResourceLocation> OPENED = Collections.synchronizedList(new ArrayList<>());

    private static final IPatchouliAPI INSTANCE = new IPatchouliAPI() {
        @Override
        public boolean isStub() {
            return true;
        }

        @Override
        public void openBookGUI(ResourceLocation book) {
            OPENED.add(book);
        }
    };

    public static IPatchouliAPI get() {
        return INSTANCE;
    }

    /** The books asked to open so far, in order. */
    public static List<ResourceLocation> openedBooks() {
        return List.copyOf(OPENED);
    }

    public interface IPatchouliAPI {
        boolean isStub();

        void openBookGUI(ResourceLocation book);
    }
}

// Stand-in for Forge 45: the loaded mods: the mods the stand-in loader constructed, plus "minecraft" and "forge".
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> ids = Collections.synchronizedSet(new LinkedHashSet<>(Set.of("minecraft", "forge")));

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    void add(String modId) {
        ids.add(modId);
    }
}

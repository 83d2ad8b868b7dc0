// Stand-in for Minecraft 1.19.4: one resource file (from a classpath root), opened on demand.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

public class Resource {
    private final String sourcePackId;
    private final Opener opener;

    /**
     * Takes a plain pack id string and an opener, unlike Minecraft, whose Resource takes the pack
     * itself.
     */
    public Resource(String sourcePackId, Opener opener) {
        this.sourcePackId = sourcePackId;
        this.opener = opener;
    }

    public InputStream open() throws IOException {
        return opener.open();
    }

    @Override
    public String toString() {
        return "Resource{" + sourcePackId + "}";
    }

    @FunctionalInterface
    public interface Opener {
        InputStream open() throws IOException;
    }
}

// Stand-in only (no vanilla counterpart): a ResourceManager over every "<root>/<namespace>/..." folder
// on the classpath (e.g. root "data"); the first classpath entry holding a file wins.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ClasspathResourceManager implements ResourceManager {
    private final String root;
    private final ClassLoader loader;
    private Map<ResourceLocation, Resource> index;

    public ClasspathResourceManager(String root) {
        this(root, ClasspathResourceManager.class.getClassLoader());
    }

    public ClasspathResourceManager(String root, ClassLoader loader) {
        this.root = root;
        this.loader = loader;
    }

    private synchronized Map<ResourceLocation, Resource> index() {
        if (index == null) {
            Map<ResourceLocation, Resource> found = new TreeMap<>();
            try {
                Enumeration<URL> urls = loader.getResources(root);
                while (urls.hasMoreElements()) {
                    scan(urls.nextElement(), found);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot list classpath resources under " + root, e);
            }
            index = Collections.unmodifiableMap(found);
        }
        return index;
    }

    private void scan(URL url, Map<ResourceLocation, Resource> found) throws IOException {
        Path dir;
        try {
            URI uri = url.toURI();
            if ("jar".equals(uri.getScheme())) {
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(uri);
                }
                dir = fs.getPath(root);
            } else {
                dir = Path.of(uri);
            }
        } catch (Exception e) {
            return;
        }
        String source = url.toString();
        try (Stream<Path> files = Files.walk(dir)) {
            files.filter(Files::isRegularFile).forEach(file -> {
                Path rel = dir.relativize(file);
                if (rel.getNameCount() < 2) {
                    return;
                }
                String ns = rel.getName(0).toString();
                String path = rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/');
                ResourceLocation id = ResourceLocation.m_214293_(ns, path);
                if (id != null) {
                    // When two classpath entries hold the same location, the copy found first is
                    // kept; in the game's own resource manager the pack added last wins instead.
                    found.putIfAbsent(id, new Resource(source, () -> Files.newInputStream(file)));
                }
            });
        }
    }

    @Override
    public Set<String> m_7187_() {
        Set<String> out = new TreeSet<>();
        index().keySet().forEach(id -> out.add(id.m_135827_()));
        return out;
    }

    @Override
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
        String prefix = path.endsWith("/") ? path : path + "/";
        Map<ResourceLocation, Resource> out = new TreeMap<>();
        index().forEach((id, res) -> {
            if (id.m_135815_().startsWith(prefix) && filter.test(id)) {
                out.put(id, res);
            }
        });
        return out;
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        return Optional.ofNullable(index().get(location));
    }

}

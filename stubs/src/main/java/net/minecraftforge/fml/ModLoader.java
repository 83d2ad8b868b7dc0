// Stand-in for Forge's mod loader (FML), played in one process. ModLoader.load(dist, modClasses...):
// bootstraps the game's registries, and for each @Mod class: makes its mod bus, makes it the current
// FMLJavaModLoadingContext, loads and constructs the class, then registers its @Mod.EventBusSubscriber
// classes (found by scanning the class's folder/jar under the mod's package: the package prefix that
// ends with the segment equal to the mod id, else the class's own package) on the mod bus (MOD) or
// MinecraftForge.EVENT_BUS (FORGE) when their dists include dist. Then it fires on the mod buses, in
// Forge's order: RegisterEvent per registry (blocks, items, then the rest by name),
// EntityAttributeCreationEvent, (client) EntityRenderersEvent.RegisterRenderers and
// RegisterClientReloadListenersEvent, FMLCommonSetupEvent, (client) FMLClientSetupEvent,
// CreativeModeTabEvent.Register and then BuildContents for every vanilla and registered tab.
// The results stay readable through the static getters below. Loading happens once per JVM.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CreativeModeTabEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static boolean loaded;
    private static Dist dist = Dist.CLIENT;
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final Map<String, List<Class<?>>> SUBSCRIBERS = new LinkedHashMap<>();
    private static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new LinkedHashMap<>();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY_RENDERERS = new LinkedHashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY_RENDERERS = new LinkedHashMap<>();
    private static final List<PreparableReloadListener> RELOAD_LISTENERS = new ArrayList<>();
    private static final Map<ResourceLocation, CreativeModeTab> TABS = new LinkedHashMap<>();
    private static final Map<CreativeModeTab, List<ItemStack>> TAB_ADDITIONS = new LinkedHashMap<>();

    private ModLoader() {
    }

    /** Loads the given @Mod classes as Forge would (see the class comment); later calls do nothing. */
    public static synchronized void load(Dist side, Class<?>... modClasses) {
        if (loaded) {
            return;
        }
        loaded = true;
        dist = side;
        Bootstrap.bootStrap();
        for (Class<?> modClass : modClasses) {
            construct(modClass);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.registrationOrder()) {
            postToMods(new RegisterEvent(registry));
        }
        postToMods(new EntityAttributeCreationEvent(ATTRIBUTES));
        if (dist.isClient()) {
            postToMods(new EntityRenderersEvent.RegisterRenderers(ENTITY_RENDERERS, BLOCK_ENTITY_RENDERERS));
            postToMods(new RegisterClientReloadListenersEvent(RELOAD_LISTENERS));
        }
        postToMods(new FMLCommonSetupEvent());
        if (dist.isClient()) {
            postToMods(new FMLClientSetupEvent());
        }
        CreativeModeTabEvent.Register register = new CreativeModeTabEvent.Register();
        postToMods(register);
        TABS.putAll(register.getTabs());
        List<CreativeModeTab> allTabs = new ArrayList<>(vanillaTabs());
        allTabs.addAll(TABS.values());
        // In Forge, BuildContents is fired each time a tab's contents are built, which can happen
        // more than once during play; this stub fires it once per tab while loading.
        for (CreativeModeTab tab : allTabs) {
            CreativeModeTabEvent.BuildContents build = new CreativeModeTabEvent.BuildContents(tab);
            postToMods(build);
            TAB_ADDITIONS.put(tab, build.getEntries());
        }
    }

    private static void construct(Class<?> modClass) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass.getName() + " has no @Mod annotation");
        }
        String modId = mod.value();
        IEventBus bus = new EventBus(modId);
        MOD_BUSES.put(modId, bus);
        FMLJavaModLoadingContext.activate(modId, bus);
        ModList.get().add(modId);
        // Forge gathers the loading failures of all mods and reports them together; here the first
        // mod whose constructor fails throws at once and loading stops.
        try {
            Class<?> cls = Class.forName(modClass.getName(), true, modClass.getClassLoader());
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            ctor.newInstance();
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modId, e);
        }
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> c : scan(modClass, modId)) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().isEmpty() && !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(dist)) {
                continue;
            }
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
            subscribers.add(c);
        }
        SUBSCRIBERS.put(modId, subscribers);
    }

    private static void postToMods(Event event) {
        for (IEventBus bus : MOD_BUSES.values()) {
            bus.post(event);
        }
    }

    private static List<CreativeModeTab> vanillaTabs() {
        List<CreativeModeTab> tabs = new ArrayList<>();
        for (Field f : CreativeModeTabs.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && CreativeModeTab.class.isAssignableFrom(f.getType())) {
                try {
                    f.setAccessible(true);
                    Object tab = f.get(null);
                    if (tab != null && !tabs.contains(tab)) {
                        tabs.add((CreativeModeTab) tab);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return tabs;
    }

    /** The classes of the mod's package in the folder or jar that holds modClass (not initialized). */
    static List<Class<?>> scan(Class<?> modClass, String modId) {
        // Forge finds @Mod.EventBusSubscriber classes through the annotation scan of the whole mod
        // file; this stub only sees classes under the mod's package root, so a subscriber outside
        // it is never registered.
        String pkg = modClass.getPackageName();
        int at = ("." + pkg + ".").indexOf("." + modId + ".");
        String root = at >= 0 ? pkg.substring(0, at + modId.length()) : pkg;
        String prefix = root.replace('.', '/') + "/";
        List<String> names = new ArrayList<>();
        try {
            URL location = modClass.getProtectionDomain().getCodeSource().getLocation();
            Path path = Paths.get(location.toURI());
            if (Files.isDirectory(path)) {
                Path start = path.resolve(prefix);
                if (Files.isDirectory(start)) {
                    try (Stream<Path> files = Files.walk(start)) {
                        files.filter(p -> p.toString().endsWith(".class"))
                                .forEach(p -> names.add(path.relativize(p).toString().replace(File.separatorChar, '/')));
                    }
                }
            } else {
                try (JarFile jar = new JarFile(path.toFile())) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
                        String n = en.nextElement().getName();
                        if (n.startsWith(prefix) && n.endsWith(".class")) {
                            names.add(n);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | NullPointerException e) {
            throw new IllegalStateException("Cannot scan the classes of " + modClass.getName(), e);
        }
        Collections.sort(names);
        List<Class<?>> out = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("module-info.class") || n.endsWith("package-info.class")) {
                continue;
            }
            String className = n.substring(0, n.length() - ".class".length()).replace('/', '.');
            try {
                out.add(Class.forName(className, false, modClass.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                // a class that cannot be loaded cannot be a subscriber either
            }
        }
        return out;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /** The @Mod.EventBusSubscriber classes registered for a mod. */
    public static List<Class<?>> subscribers(String modId) {
        return SUBSCRIBERS.getOrDefault(modId, List.of());
    }

    /** Default attributes of mod entity types (EntityAttributeCreationEvent). */
    public static Map<EntityType<?>, AttributeSupplier> entityAttributes() {
        return Collections.unmodifiableMap(ATTRIBUTES);
    }

    public static Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers() {
        return Collections.unmodifiableMap(ENTITY_RENDERERS);
    }

    public static Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockEntityRenderers() {
        return Collections.unmodifiableMap(BLOCK_ENTITY_RENDERERS);
    }

    /** Tabs registered by mods (CreativeModeTabEvent.Register), by id. */
    public static Map<ResourceLocation, CreativeModeTab> creativeTabs() {
        return Collections.unmodifiableMap(TABS);
    }

    /** For every tab, vanilla or modded: the stacks mods added in CreativeModeTabEvent.BuildContents. */
    public static Map<CreativeModeTab, List<ItemStack>> tabAdditions() {
        return Collections.unmodifiableMap(TAB_ADDITIONS);
    }
}

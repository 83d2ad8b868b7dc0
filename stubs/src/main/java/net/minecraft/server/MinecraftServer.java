// Stand-in for Minecraft 1.19.4: the integrated server: the three dimensions by key, game rules,
// data/structure resources from the classpath (item, block and biome tags and recipes loaded at start)
// and a task queue.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class MinecraftServer {
    private final File worldFolder;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final GameRules gameRules = new GameRules();
    private final ResourceManager resourceManager;
    private final StructureTemplateManager structureManager;
    private final RecipeManager recipeManager = new RecipeManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private Thread serverThread = Thread.currentThread();
    private boolean runningTask;
    private int tickCount;
    /** Called once for every chunk a level loads (the launcher posts Forge's ChunkEvent.Load from it). */
    public BiConsumer<ServerLevel, LevelChunk> chunkLoadHook;

    /** A server with the overworld, nether and end; SavedData goes under worldFolder (null: memory only). */
    public MinecraftServer(File worldFolder) {
        this(worldFolder, new ClasspathResourceManager("data"));
    }

    public MinecraftServer(File worldFolder, ResourceManager resourceManager) {
        this.worldFolder = worldFolder;
        this.resourceManager = resourceManager;
        this.structureManager = new StructureTemplateManager(resourceManager);
        new TagLoader<>(BuiltInRegistries.ITEM, "tags/items").load(resourceManager);
        new TagLoader<>(BuiltInRegistries.BLOCK, "tags/blocks").load(resourceManager);
        new TagLoader<>(BuiltInRegistries.BIOME, "tags/worldgen/biome").load(resourceManager);
        recipeManager.load(resourceManager);
        addLevel(Level.f_46428_, "data");
        addLevel(Level.f_46429_, "DIM-1/data");
        addLevel(Level.END, "DIM1/data");
    }

    private void addLevel(ResourceKey<Level> key, String dataPath) {
        levels.put(key, new ServerLevel(this, key, worldFolder == null ? null : new File(worldFolder, dataPath)));
    }

    /** getLevel(dimension), or null */
    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        return levels.get(Level.f_46428_);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return new ArrayList<>(levels.values());
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    /** getResourceManager */
    public ResourceManager m_177941_() {
        return resourceManager;
    }

    /** getStructureManager */
    public StructureTemplateManager m_236738_() {
        return structureManager;
    }

    /** getRecipeManager: the recipes read from the data when the server started */
    public RecipeManager m_129894_() {
        return recipeManager;
    }

    /** Runs a task now when called on the server thread, else at the start of the next tick. */
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread && !runningTask) {
            task.run();
        } else {
            tasks.add(task);
        }
    }

    /** Runs the queued tasks. */
    public void runAllTasks() {
        Runnable task;
        while ((task = tasks.poll()) != null) {
            runningTask = true;
            try {
                task.run();
            } finally {
                runningTask = false;
            }
        }
    }

    /** One server tick: queued tasks, then every level (block ticks, entities, chunks). */
    public void tick() {
        serverThread = Thread.currentThread();
        tickCount++;
        runAllTasks();
        for (ServerLevel level : getAllLevels()) {
            level.tick();
        }
    }

    /** Writes every level's blocks and dirty SavedData */
    public void saveAll() {
        for (ServerLevel level : getAllLevels()) {
            level.save();
        }
    }
}

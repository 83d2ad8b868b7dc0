// Stand-in for the game's launcher: plays Forge's and the game's part as a single-player game (client
// dist with an integrated server). It loads the mods found beside META-INF/mods.toml, loads the
// client's item models from the assets, makes the server with its three levels and a player, fires
// ServerStartingEvent and RegisterCommandsEvent, then reads commands from standard input as that
// player; what the player is told is printed.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ClasspathResourceManager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;

public final class Main {
    private static Main running;
    public final MinecraftServer server;
    public final ServerLevel overworld;
    public final ServerPlayer player;
    public final Commands commands = new Commands();

    private Main(File worldFolder) {
        ModLoader.load(Dist.CLIENT, modClasses());
        Minecraft.m_91087_().m_91304_().loadItemModels(new ClasspathResourceManager("assets"));
        server = new MinecraftServer(worldFolder);
        server.chunkLoadHook = (level, chunk) -> MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, level, true));
        overworld = server.overworld();
        player = new ServerPlayer(overworld, "Dev").join();
        NetworkRegistry.setLocalSender(() -> player);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.f_91073_ = overworld;
        minecraft.f_91074_ = new LocalPlayer(player);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

    /** Starts the game once per process (later calls return the running one). */
    public static synchronized Main start(File worldFolder) {
        if (running == null) {
            running = new Main(worldFolder);
        }
        return running;
    }

    /** The player's command source: a single-player world with cheats, so permission level 4. */
    public CommandSourceStack source() {
        return new CommandSourceStack(player, player.m_20182_(), (ServerLevel) player.f_19853_, 4);
    }

    /** Runs one typed command line as the player, then lets the game tick once. */
    public int command(String line) {
        int result = commands.m_230957_(source(), line);
        tick(1);
        return result;
    }

    /** Server ticks with Forge's START/END tick events; the client's queued work runs after each. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
            server.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
            Minecraft.m_91087_().runAllTasks();
        }
    }

    /** The @Mod classes in the class folders or jars that hold a META-INF/mods.toml. */
    static Class<?>[] modClasses() {
        List<Class<?>> mods = new ArrayList<>();
        try {
            for (URL url : java.util.Collections.list(Main.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                if (!"file".equals(url.getProtocol())) {
                    continue;
                }
                Path root = Paths.get(url.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                        String name = root.relativize(p).toString().replace(File.separatorChar, '.');
                        if (name.startsWith("net.") || name.startsWith("com.mojang.") || name.startsWith("vazkii.")) {
                            continue;
                        }
                        Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader());
                        if (c.isAnnotationPresent(Mod.class)) {
                            mods.add(c);
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot find the mods", e);
        }
        return mods.toArray(new Class<?>[0]);
    }

    public static void main(String[] args) throws IOException {
        Main game = start(new File(args.length > 0 ? args[0] : "run/world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
                game.command(line.trim());
            }
        }
        game.server.saveAll();
        System.exit(0);
    }
}

// Stand-in for a Bukkit server: loads each plugins/*.jar, prints the console, and on its one main
// thread runs typed commands and, 20 times a second, the scheduled tasks. Players named on its
// command line are online.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server implements ConsoleCommandSender {
    private final File pluginsFolder;
    private final PrintStream out;
    private final List<Player> players = new ArrayList<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean running = true;

    public Server(File folder, PrintStream out, String... playerNames) {
        this.pluginsFolder = new File(folder, "plugins");
        this.out = out;
        for (String name : playerNames) {
            players.add(new Player(name));
        }
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8), args);
        File[] jars = server.pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar);
        }
        BlockingQueue<String> typed = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(typed::add);
            } finally {
                typed.add("stop");
            }
        });
        reader.setDaemon(true);
        reader.start();
        while (server.running) {
            long nextTick = System.nanoTime() + 50_000_000L;
            for (String line; server.running && (line = typed.poll()) != null;) {
                server.dispatch(line);
            }
            if (server.running) {
                server.scheduler.tick();
            }
            Thread.sleep(Math.max(0, (nextTick - System.nanoTime()) / 1_000_000));
        }
    }

    /** Loads a plug-in jar (or classes folder) in a class loader of its own, registers its commands and enables it. */
    public void load(File jar) throws Exception {
        // The plug-in is enabled straight after loading, with no onLoad call, unlike Bukkit, which
        // loads every plug-in before enabling them.
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        for (PluginCommand command : plugin.getDescription().getCommands()) {
            commands.put(command.getName().toLowerCase(), command);
            command.getAliases().forEach(alias -> commands.put(alias.toLowerCase(), command));
        }
        plugins.add(plugin);
        plugin.onEnable();
    }

    /** Runs one console line: `stop`, or a plug-in command by name or alias, with or without a leading slash. */
    public void dispatch(String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (words[0].equalsIgnoreCase("stop")) {
            plugins.forEach(JavaPlugin::onDisable);
            running = false;
        } else if (command != null) {
            // No permission is checked before the command runs, unlike Bukkit, which tests a
            // command's permission before executing it.
            command.execute(this, words[0], Arrays.copyOfRange(words, 1, words.length));
        } else if (!words[0].isEmpty()) {
            sendMessage("Unknown command: " + words[0]);
        }
    }

    @Override
    public void sendMessage(String message) {
        out.println(message.replaceAll("§.", ""));
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }
}

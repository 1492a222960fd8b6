/*
 * Plugin entry point. On enable it registers the executor for the simpletimer command, creates the
 * shared ConfigManager, publishes itself as the static instance, logs startup lines to the console
 * and then checks the plugin site for a newer release. The config manager and instance are static
 * so command classes can reach them without holding a plugin reference, and both stay null until
 * onEnable has run.
 */
package ixretra.simpletimer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ixretra.simpletimer.commands.SimpleTimerCommand;

public final class SimpleTimer extends JavaPlugin {
    /**
     * These description values are read once at construction and reused by the console messages
     * and the update comparison.
     */
    ConsoleCommandSender consola = Bukkit.getConsoleSender();
    PluginDescriptionFile pluginFile = this.getDescription();
    public String version = pluginFile.getVersion();
    public String pluginName = pluginFile.getName();

    public String latestversion;
    private static ConfigManager configManager;
    private static SimpleTimer instance;

    public static SimpleTimer getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        this.getCommand("simpletimer").setExecutor(new SimpleTimerCommand());
        configManager = new ConfigManager(this);

        instance= this;

        consola.sendMessage("§2[SimpleTimer] §aSuccessfully Enabled (§fv" + version + "§a)");
        consola.sendMessage("§2[SimpleTimer] §fRowan §8» §7Thanks for using my plugin");
        CheckUpdate();
    }

    @Override
    public void onDisable() {
        consola.sendMessage("§2[SimpleTimer] §cSuccessfully Disabled");
        consola.sendMessage("§2[SimpleTimer] §fRowan §8» §7Good Bye");
    }

    // Getter for configManager to be accessible globally
    public static ConfigManager getConfigManager() {
        return configManager;
    }

    public void CheckUpdate() {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(
                    "https://api.spigotmc.org/legacy/update.php?resource=" + "109565")
                    .openConnection();
            // Connect and read are each limited to 1250 milliseconds, which bounds how long
            // enabling waits on the network.
            int timeout = 1250;
            con.setConnectTimeout(timeout);
            con.setReadTimeout(timeout);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                // Only the first line of the reply is kept as the latest version string.
                latestversion = reader.readLine();
            }

            // A reply longer than seven characters is not treated as a version. A shorter one
            // triggers the notice whenever it differs from the running version as an exact string,
            // so '1.2' against '1.2.0' counts as new.
            if (latestversion.length() <= 7) {
                if (!version.equals(latestversion)) {
                    Bukkit.getConsoleSender()
                            .sendMessage("§2[SimpleTimer] §6There is a new version available. (§fv" + latestversion + "§6)");
                    Bukkit.getConsoleSender()
                            .sendMessage("§2[SimpleTimer] §2You can download it at: §7https://www.spigotmc.org/resources/109565/");
                }
            }
        } catch (Exception ex) {
            // Any failure ends in this one console line, including a network error or an empty
            // reply, where readLine gives null.
            Bukkit.getConsoleSender().sendMessage("§cError trying to check for updates.");
        }
    }
}

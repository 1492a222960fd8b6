// Stand-in for the Bukkit API: the base class of a plug-in, with its plugin.yml and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private final PluginDescriptionFile description;
    private final File configFile;
    private FileConfiguration config;

    protected JavaPlugin() {
        description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        configFile = new File(new File(Bukkit.getServer().getPluginsFolder(), description.getName()), "config.yml");
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public PluginCommand getCommand(String name) {
        return description.getCommands().stream().filter(c -> c.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(defaults, configFile.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + configFile, e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * The configuration is read only from the file on disk, unlike Bukkit, which also uses the
     * jar's config.yml as defaults, so a key missing from the file gives null or false here.
     */
    public void reloadConfig() {
        config = new FileConfiguration(configFile);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

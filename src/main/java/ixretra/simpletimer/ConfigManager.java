/*
 * Wraps the plugin's configuration file. The constructor writes the default file if none exists
 * and caches the loaded configuration, reloadConfig refreshes that cache, and the getters read
 * messages and boss bar settings from it.
 */
package ixretra.simpletimer;

import org.bukkit.boss.BarColor;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {
    private final SimpleTimer plugin;
    private FileConfiguration config;

    public ConfigManager(SimpleTimer plugin) {
        this.plugin = plugin;
        plugin.saveDefaultConfig();
        this.config = plugin.getConfig();
    }

    public String getMessage(String path) {
        return config.getString(path);
    }

    public void reloadConfig() {
        plugin.reloadConfig();
        config = plugin.getConfig();
    }

    public BarColor getBarColor() {
        String colorString = config.getString("timer.bossbar-color");
        BarColor color;
        try {
            // The name is upper-cased first, so 'red' matches RED, and any name that is not a
            // BarColor constant falls back to WHITE.
            color = BarColor.valueOf(colorString.toUpperCase());
        } catch (IllegalArgumentException e) {
            color = BarColor.WHITE;
        }
        return color;
    }
    public boolean showBossBar(){
        return config.getBoolean("timer.bossbar");
    }
}

// Stand-in for the Bukkit API: a YAML configuration file read with SnakeYAML, looked up by dotted paths.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private final Object root;

    public FileConfiguration(File file) {
        Object loaded = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                loaded = new Yaml().load(reader);
            } catch (IOException e) {
                // A read failure throws here, unlike Bukkit's YamlConfiguration.loadConfiguration,
                // which logs it and returns an empty configuration.
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
        root = loaded;
    }

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            node = node instanceof Map<?, ?> map ? map.get(key) : null;
        }
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }
}

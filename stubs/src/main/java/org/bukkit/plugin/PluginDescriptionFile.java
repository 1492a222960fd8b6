// Stand-in for the Bukkit API: a plug-in's plugin.yml, with its name, version, main class and commands.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final String name;
    private final String version;
    private final String main;
    private final List<PluginCommand> commands = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> yaml = new Yaml().load(stream);
        // A missing name, version or main becomes the text "null" here, unlike Bukkit, which
        // rejects such a plugin.yml with an InvalidDescriptionException.
        name = String.valueOf(yaml.get("name"));
        version = String.valueOf(yaml.get("version"));
        main = String.valueOf(yaml.get("main"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
        declared.forEach((command, entry) -> commands.add(new PluginCommand(command,
                (List<String>) entry.getOrDefault("aliases", List.of()), (String) entry.get("usage"))));
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public List<PluginCommand> getCommands() {
        return commands;
    }
}

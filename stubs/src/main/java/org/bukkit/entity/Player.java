// Stand-in for the Bukkit API: an online player, known by name.
package org.bukkit.entity;

public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

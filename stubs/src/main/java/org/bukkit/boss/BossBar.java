// Stand-in for the Bukkit API: a boss bar that prints on the console what its players would see.
package org.bukkit.boss;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * The bar prints each change on the console instead of drawing it for players, and prints nothing
 * until it has a player.
 */
public class BossBar {
    private final Set<Player> players = new LinkedHashSet<>();
    private final BarColor color;
    private String title;

    public BossBar(String title, BarColor color) {
        this.title = title;
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
        show();
    }

    public void addPlayer(Player player) {
        if (players.add(player)) {
            show();
        }
    }

    public void removeAll() {
        if (!players.isEmpty()) {
            Bukkit.getConsoleSender().sendMessage("[boss bar] " + title + " removed");
            players.clear();
        }
    }

    private void show() {
        if (!players.isEmpty()) {
            String names = players.stream().map(Player::getName).collect(Collectors.joining(", "));
            Bukkit.getConsoleSender().sendMessage("[boss bar] " + title + " (" + color + ") shown to " + names);
        }
    }
}

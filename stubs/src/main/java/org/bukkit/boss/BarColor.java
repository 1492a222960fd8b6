// Stand-in for the Bukkit API: the boss bar colours a config may name.
package org.bukkit.boss;

public enum BarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}

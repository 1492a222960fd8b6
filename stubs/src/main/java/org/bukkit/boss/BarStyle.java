// Stand-in for the Bukkit API: the boss bar style.
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}

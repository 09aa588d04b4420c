// Stand-in for Bukkit's BarColor: the colour the plugin names.
package org.bukkit.boss;

public enum BarColor {
    BLUE
}

// Stand-in for Bukkit's BarStyle: the style the plugin names.
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}

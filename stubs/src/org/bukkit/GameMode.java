// Stand-in for Bukkit's GameMode: the modes the plugin sets.
package org.bukkit;

public enum GameMode {
    SURVIVAL, SPECTATOR
}

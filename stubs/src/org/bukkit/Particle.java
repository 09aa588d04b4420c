// Stand-in for Bukkit's Particle: the particles the plugin shows.
package org.bukkit;

public enum Particle {
    CLOUD, LAVA
}

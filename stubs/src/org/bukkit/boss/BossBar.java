// Stand-in for Bukkit's BossBar: prints the bar shown to and hidden from a player.
package org.bukkit.boss;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossBar {
    private final String title;

    public BossBar(String title) {
        this.title = title;
    }

    public void addPlayer(Player player) {
        Bukkit.getServer().print(player.getName() + " boss bar shown: " + title);
    }

    public void removePlayer(Player player) {
        Bukkit.getServer().print(player.getName() + " boss bar hidden: " + title);
    }
}

// Stand-in for ModelEngine 4's Dummy: a base at a location, seen by every online player, or, when it detects no players, only by those forced to see it.
package com.ticxo.modelengine.api.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Dummy {
    private final List<Player> forcedViewers = new ArrayList<>();
    private Location location;
    private boolean detectingPlayers = true;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setDetectingPlayers(boolean detectingPlayers) {
        this.detectingPlayers = detectingPlayers;
    }

    public void setForceViewing(Player player, boolean force) {
        forcedViewers.remove(player);
        if (force) forcedViewers.add(player);
    }

    public void setRemoved(boolean removed) {
        if (removed) show("removed");
    }

    /** Prints what each viewer sees of the models on this base. */
    public void show(String what) {
        Collection<Player> viewers = detectingPlayers ? Bukkit.getServer().getOnlinePlayers() : forcedViewers;
        for (Player viewer : viewers) Bukkit.getServer().print(viewer.getName() + " model: " + what);
    }
}

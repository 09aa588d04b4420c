// Stand-in for CraftBukkit's CraftWorld: the world by name, with its server-side handle.
package org.bukkit.craftbukkit.v1_20_R1;

import net.minecraft.server.level.WorldServer;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private final String name;
    private final WorldServer handle = new WorldServer(this);

    public CraftWorld(String name) {
        this.name = name;
    }

    public WorldServer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void dropItemNaturally(Location location, ItemStack item) {
        // Only prints a line, unlike CraftBukkit, which spawns an item entity.
        Bukkit.getServer().print("dropped at " + location + ": " + item);
    }
}

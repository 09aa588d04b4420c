// Stand-in for Bukkit's World: its name, and items dropped in it.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    void dropItemNaturally(Location location, ItemStack item);
}

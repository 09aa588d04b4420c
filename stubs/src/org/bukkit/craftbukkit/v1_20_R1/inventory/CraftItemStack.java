// Stand-in for CraftBukkit's CraftItemStack: copies a Bukkit item into the server's item.
package org.bukkit.craftbukkit.v1_20_R1.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
    public static net.minecraft.world.item.ItemStack asNMSCopy(ItemStack item) {
        return new net.minecraft.world.item.ItemStack(item.clone());
    }
}

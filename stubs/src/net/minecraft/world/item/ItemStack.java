// Stand-in for the server's item stack: a copy of the Bukkit item.
package net.minecraft.world.item;

public record ItemStack(org.bukkit.inventory.ItemStack item) {
    @Override
    public String toString() {
        return item.toString();
    }
}

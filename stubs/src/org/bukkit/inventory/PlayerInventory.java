// Stand-in for Bukkit's PlayerInventory: 36 slots and a helmet.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    private ItemStack helmet;

    public PlayerInventory() {
        super(null, 36, "inventory");
    }

    public ItemStack getHelmet() {
        return helmet;
    }
}

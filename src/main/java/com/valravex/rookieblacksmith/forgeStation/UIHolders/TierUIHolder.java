/*
 * Pairs an empty Bukkit inventory of the given size and title with a Tier. It registers itself as
 * holder, so an inventory's holder can be cast back to TierUIHolder and getTier read.
 */
package com.valravex.rookieblacksmith.forgeStation.UIHolders;

import com.valravex.rookieblacksmith.forgeStation.Tier;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class TierUIHolder implements InventoryHolder {
    private Inventory inventoryInstance;

    private Tier tier;

    public TierUIHolder(int inventorySize,String inventoryTitle, Tier tier) {
        inventoryInstance = Bukkit.createInventory(this, inventorySize, inventoryTitle);
        this.tier=tier;
    }
    public Inventory getTierUI() {
        return this.inventoryInstance;
    }

    @Override
    public Inventory getInventory() {
        return null;
    }

    public Tier getTier() {
        return tier;
    }
}

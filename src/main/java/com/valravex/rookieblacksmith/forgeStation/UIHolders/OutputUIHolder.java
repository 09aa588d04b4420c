/*
 * Wraps a 27-slot Bukkit inventory titled GUICONFIG.outputTitle that shows one item in slot 13,
 * the centre of the middle row. Passing this as the holder lets the close listener recognise the
 * GUI by its holder type.
 */
package com.valravex.rookieblacksmith.forgeStation.UIHolders;

import com.valravex.rookieblacksmith.GUICONFIG;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class OutputUIHolder implements InventoryHolder {
    private Inventory inventoryInstance;
    public OutputUIHolder(ItemStack itemStack) {

            // Create an inventory and set its size and title
            inventoryInstance = Bukkit.createInventory(this, 27, GUICONFIG.outputTitle);
            inventoryInstance.setItem(13,itemStack);
    }

    public Inventory getOutputUI() {
        return this.inventoryInstance;
    }

    @Override
    public Inventory getInventory() {
        return null;
    }


}

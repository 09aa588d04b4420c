/*
 * Pairs an empty Bukkit inventory of the caller's size and title with the Product it displays.
 * Because this object is the holder, code given the inventory can cast its holder back to
 * ProductUIHolder to recover that Product.
 */
package com.valravex.rookieblacksmith.forgeStation.UIHolders;

import com.valravex.rookieblacksmith.forgeStation.Product;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class ProductUIHolder implements InventoryHolder {
    private Inventory inventoryInstance;

    private Product product;

    public ProductUIHolder(int inventorySize,String inventoryTitle, Product product) {
        inventoryInstance = Bukkit.createInventory(this, inventorySize, inventoryTitle);
        this.product=product;
    }

    public Inventory getProductUI() {
        return this.inventoryInstance;
    }

    @Override
    public Inventory getInventory() {
        return null;
    }

    public Product getProduct() {
        return product;
    }
}

// Stand-in for Bukkit's InventoryClickEvent: a left click at a raw slot of a view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final InventoryView view;
    private final Inventory clickedInventory;
    private final int rawSlot;
    private final int slot;
    private boolean cancelled;

    /**
     * Takes the clicked inventory and slot as given, unlike Bukkit, which derives both from the
     * raw slot through the view.
     */
    public InventoryClickEvent(InventoryView view, Inventory clickedInventory, int rawSlot, int slot) {
        this.view = view;
        this.clickedInventory = clickedInventory;
        this.rawSlot = rawSlot;
        this.slot = slot;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ItemStack getCurrentItem() {
        return clickedInventory == null ? null : clickedInventory.getItem(slot);
    }

    /** The stand-in's player never holds anything on the cursor. */
    public ItemStack getCursor() {
        return null;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}

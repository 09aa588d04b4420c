/*
 * A Bukkit event that carries a player and an item stack, plus a cancel flag that listeners can
 * set and the code that fires the event can read. Bukkit looks up listeners through the static
 * handler list, so getHandlers and getHandlerList both return the same shared instance.
 */
package com.valravex.rookieblacksmith.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class ForgeEvent extends Event {

    private Player player;
    private ItemStack item;
    private static final HandlerList handlers = new HandlerList();
    private boolean isCancelled;

    public ForgeEvent(Player player, ItemStack item) {
        this.item = item;
        this.player = player;
    }

    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancel) {
        isCancelled = cancel;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItem() {
        return item;
    }

}

// Stand-in for Bukkit's Inventory: slots that store copies and hand out the live stacks.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    /**
     * Modern Bukkit's Inventory has no title, because there the title belongs to the
     * InventoryView.
     */
    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    /** The live stack; one whose amount has dropped to 0 empties its slot. */
    public ItemStack getItem(int slot) {
        if (items[slot] != null && items[slot].getAmount() <= 0) items[slot] = null;
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        for (int slot = 0; slot < items.length; slot++) getItem(slot);
        return items.clone();
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /** Fills similar stacks up to 64, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int index = 0; index < stacks.length; index++) {
            int amount = stacks[index].getAmount();
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                if (getItem(slot) != null && items[slot].isSimilar(stacks[index])) {
                    // Caps every material at 64, unlike Bukkit, which uses the material's own
                    // maximum stack size, such as 16 or 1.
                    int put = Math.min(64 - items[slot].getAmount(), amount);
                    items[slot].setAmount(items[slot].getAmount() + put);
                    amount -= put;
                }
            }
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                if (getItem(slot) == null) {
                    items[slot] = stacks[index].clone();
                    items[slot].setAmount(Math.min(64, amount));
                    amount -= items[slot].getAmount();
                }
            }
            if (amount > 0) left.put(index, withAmount(stacks[index], amount));
        }
        return left;
    }

    /** Takes each stack's amount from similar stacks; returns what was not there, by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int index = 0; index < stacks.length; index++) {
            int amount = stacks[index].getAmount();
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                if (getItem(slot) != null && items[slot].isSimilar(stacks[index])) {
                    int take = Math.min(items[slot].getAmount(), amount);
                    amount -= take;
                    if (take == items[slot].getAmount()) items[slot] = null;
                    else items[slot].setAmount(items[slot].getAmount() - take);
                }
            }
            if (amount > 0) left.put(index, withAmount(stacks[index], amount));
        }
        return left;
    }

    private static ItemStack withAmount(ItemStack item, int amount) {
        ItemStack copy = item.clone();
        copy.setAmount(amount);
        return copy;
    }
}

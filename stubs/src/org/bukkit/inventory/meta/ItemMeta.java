// Stand-in for Bukkit's ItemMeta: display name, lore, custom model data and the unbreakable flag.
package org.bukkit.inventory.meta;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta implements Serializable {
    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private boolean unbreakable;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** A copy, or null when there is no lore. */
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    /** An empty list, like null, leaves no lore. */
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    /**
     * With no custom model data set, unboxing the null throws a NullPointerException here, while
     * Bukkit throws an IllegalStateException; check hasCustomModelData first.
     */
    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    public void setUnbreakable(boolean unbreakable) {
        this.unbreakable = unbreakable;
    }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.setLore(lore);
        copy.customModelData = customModelData;
        copy.unbreakable = unbreakable;
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && Objects.equals(displayName, meta.displayName) && Objects.equals(lore, meta.lore)
                && Objects.equals(customModelData, meta.customModelData) && unbreakable == meta.unbreakable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, customModelData, unbreakable);
    }

    @Override
    public String toString() {
        // Prints only the fields that are set, in a short form of its own, unlike Bukkit's
        // serialized meta text.
        return (displayName == null ? "" : " '" + displayName + "'") + (lore == null ? "" : " " + lore)
                + (customModelData == null ? "" : " cmd " + customModelData) + (unbreakable ? " unbreakable" : "");
    }
}

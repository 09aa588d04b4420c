// Stand-in for Bukkit's EquipmentSlot: the slot the plugin fakes.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HEAD
}

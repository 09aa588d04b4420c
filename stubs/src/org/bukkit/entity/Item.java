// Stand-in for Bukkit's Item: an item entity.
package org.bukkit.entity;

public interface Item extends Entity {
}

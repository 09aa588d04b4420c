// Stand-in for CraftBukkit's CraftItem.
package org.bukkit.craftbukkit.v1_20_R1.entity;

import net.minecraft.world.entity.Entity;
import org.bukkit.entity.Item;

public class CraftItem extends CraftEntity implements Item {
    public CraftItem(Entity handle) {
        super(handle);
    }
}

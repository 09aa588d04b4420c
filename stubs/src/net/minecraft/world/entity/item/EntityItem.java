// Stand-in for the server's item entity: the item it shows.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftItem;

public class EntityItem extends Entity {
    public ItemStack item;

    public EntityItem(EntityTypes<?> type, WorldServer world) {
        super(type, world);
        bukkitEntity = new CraftItem(this);
    }

    /** Sets the item. */
    public void a(ItemStack item) {
        this.item = item;
    }
}

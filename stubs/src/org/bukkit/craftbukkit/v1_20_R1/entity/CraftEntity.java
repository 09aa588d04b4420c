// Stand-in for CraftBukkit's CraftEntity: the Bukkit side of a server entity.
package org.bukkit.craftbukkit.v1_20_R1.entity;

import net.minecraft.world.entity.Entity;
import org.bukkit.Location;
import org.bukkit.util.Vector;

public class CraftEntity implements org.bukkit.entity.Entity {
    private final Entity handle;

    public CraftEntity(Entity handle) {
        this.handle = handle;
    }

    public Entity getHandle() {
        return handle;
    }

    @Override
    public int getEntityId() {
        return handle.id;
    }

    @Override
    public Location getLocation() {
        return new Location(handle.world.getWorld(), handle.x, handle.y, handle.z, handle.yaw, handle.pitch);
    }

    @Override
    public void setVelocity(Vector velocity) {
        handle.velocity = velocity;
    }

    /** The plugin's entities live only in packets, never in the world: there is nothing to take out of it. */
    @Override
    public void remove() {
    }
}

// Stand-in for the server's armour stand.
package net.minecraft.world.entity.decoration;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftLivingEntity;

public class EntityArmorStand extends Entity {
    public EntityArmorStand(EntityTypes<?> type, WorldServer world) {
        super(type, world);
        // Gives a plain CraftLivingEntity, where the server gives a CraftArmorStand.
        bukkitEntity = new CraftLivingEntity(this);
    }

    /** Sets position and facing. */
    public void a(double x, double y, double z, float yaw, float pitch) {
        b(x, y, z, yaw, pitch);
    }
}

// Stand-in for CraftBukkit's CraftLivingEntity.
package org.bukkit.craftbukkit.v1_20_R1.entity;

import net.minecraft.world.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    public CraftLivingEntity(Entity handle) {
        super(handle);
    }
}

// Stand-in for the server's spawn packet: an entity's type, id, position, item and custom name.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.EntityItem;
import net.minecraft.world.item.ItemStack;

public record PacketPlayOutSpawnEntity(String type, int entityId, double x, double y, double z, ItemStack item, IChatBaseComponent name) implements Packet {
    public PacketPlayOutSpawnEntity(Entity entity) {
        this(entity.type.name(), entity.id, entity.x, entity.y, entity.z, entity instanceof EntityItem item ? item.item : null, entity.customName);
    }

    /** data is the entity's extra spawn value, which the stand-in leaves out. */
    public PacketPlayOutSpawnEntity(Entity entity, int data) {
        this(entity);
    }
}

// Stand-in for the server's teleport packet: an entity's position and facing.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record PacketPlayOutEntityTeleport(int entityId, double x, double y, double z, float yaw, float pitch) implements Packet {
    public PacketPlayOutEntityTeleport(Entity entity) {
        this(entity.id, entity.x, entity.y, entity.z, entity.yaw, entity.pitch);
    }
}

// Stand-in for the server's camera packet: the player looks through an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record PacketPlayOutCamera(int entityId) implements Packet {
    public PacketPlayOutCamera(Entity entity) {
        this(entity.id);
    }
}

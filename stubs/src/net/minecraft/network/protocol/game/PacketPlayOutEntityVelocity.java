// Stand-in for the server's velocity packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import org.bukkit.util.Vector;

/**
 * Keeps the vector unchanged, where the server's packet clamps it and scales it to integers.
 */
public record PacketPlayOutEntityVelocity(int entityId, Vector velocity) implements Packet {
    public PacketPlayOutEntityVelocity(Entity entity) {
        this(entity.id, entity.velocity);
    }
}

// Stand-in for the server's entity metadata packet: the flags a refresh sends.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record PacketPlayOutEntityMetadata(int entityId, boolean invisible, boolean noGravity, IChatBaseComponent customName, boolean customNameVisible) implements Packet {
    public PacketPlayOutEntityMetadata(Entity entity) {
        this(entity.id, entity.invisible, entity.noGravity, entity.customName, entity.customNameVisible);
    }
}

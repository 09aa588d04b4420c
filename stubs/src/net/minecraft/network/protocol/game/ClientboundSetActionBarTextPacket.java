// Stand-in for the server's action bar packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;

public record ClientboundSetActionBarTextPacket(IChatBaseComponent text) implements Packet {
}

// Stand-in for the server's destroy packet: the entities a client forgets.
package net.minecraft.network.protocol.game;

import java.util.Arrays;

import net.minecraft.network.protocol.Packet;

public record PacketPlayOutEntityDestroy(int[] entityIds) implements Packet {
    @Override
    public String toString() {
        return "PacketPlayOutEntityDestroy" + Arrays.toString(entityIds);
    }
}

// Stand-in for the server's game state packet: a reason and its value.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record PacketPlayOutGameStateChange(a reason, float value) implements Packet {
    /** The reason that changes the game mode; the value is the mode. */
    public static final a d = new a(3);

    public record a(int id) {
    }
}

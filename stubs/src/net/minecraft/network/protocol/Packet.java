// Stand-in for the server's packet: what a player connection sends.
package net.minecraft.network.protocol;

public interface Packet {
}

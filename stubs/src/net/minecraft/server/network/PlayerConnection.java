// Stand-in for the server's player connection: prints each packet sent to the player.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.EntityPlayer;

public class PlayerConnection {
    private final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void a(Packet packet) {
        player.getBukkitEntity().show("packet: " + packet);
    }
}

// Stand-in for the server's player info packet: an action and the entries it carries in its field b.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.world.level.EnumGamemode;

public class ClientboundPlayerInfoUpdatePacket implements Packet {
    public enum a {
        c
    }

    /** One player's entry: id, profile, listed, latency, game mode, list name and chat session. */
    public record b(UUID id, GameProfile profile, boolean listed, int latency, EnumGamemode gameMode, IChatBaseComponent listName, Object chatSession) {
    }

    private final a a;
    private List<b> b;

    public ClientboundPlayerInfoUpdatePacket(a action, EntityPlayer player) {
        this.a = action;
        this.b = List.of(new b(player.profile.id(), player.profile, true, 0, null, player.listName, null));
    }

    @Override
    public String toString() {
        return "ClientboundPlayerInfoUpdatePacket[action=" + a + ", entries=" + b + "]";
    }
}

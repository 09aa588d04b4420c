// Stand-in for the server's player entity: its connection (c), profile and list name.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;

public class EntityPlayer extends Entity {
    public final PlayerConnection c = new PlayerConnection(this);
    public final GameProfile profile;
    public IChatBaseComponent listName;
    /** The open container menu (bR) and the player's own inventory menu (bQ). */
    public Object bQ;
    public Object bR;

    public EntityPlayer(WorldServer world, GameProfile profile) {
        super(EntityTypes.player, world);
        this.profile = profile;
        bukkitEntity = new CraftPlayer(this);
    }

    @Override
    public CraftPlayer getBukkitEntity() {
        return (CraftPlayer) bukkitEntity;
    }
}

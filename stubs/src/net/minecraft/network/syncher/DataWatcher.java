// Stand-in for the server's entity data: refresh sends the entity's metadata to one player.
package net.minecraft.network.syncher;

import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.world.entity.Entity;

public class DataWatcher {
    private final Entity entity;

    public DataWatcher(Entity entity) {
        this.entity = entity;
    }

    public void refresh(EntityPlayer player) {
        player.c.a(new PacketPlayOutEntityMetadata(entity));
    }
}

// Stand-in for the server's world.
package net.minecraft.server.level;

import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;

public class WorldServer {
    private final CraftWorld world;

    public WorldServer(CraftWorld world) {
        this.world = world;
    }

    public CraftWorld getWorld() {
        return world;
    }
}

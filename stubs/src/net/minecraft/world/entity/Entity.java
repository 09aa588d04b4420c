// Stand-in for the server's entity: id, position, velocity, custom name and the flags that the plugin sets.
package net.minecraft.world.entity;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.syncher.DataWatcher;
import net.minecraft.server.level.WorldServer;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftEntity;
import org.bukkit.util.Vector;

public class Entity {
    private static final AtomicInteger ids = new AtomicInteger();

    public final int id = ids.incrementAndGet();
    public final EntityTypes<?> type;
    public final WorldServer world;
    public double x;
    public double y;
    public double z;
    public float yaw;
    public float pitch;
    public Vector velocity = new Vector(0, 0, 0);
    public IChatBaseComponent customName;
    public boolean customNameVisible;
    public boolean invisible;
    public boolean noGravity;
    protected CraftEntity bukkitEntity = new CraftEntity(this);

    public Entity(EntityTypes<?> type, WorldServer world) {
        this.type = type;
        this.world = world;
    }

    /** Moves the entity. */
    public void b(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** Sets the custom name. */
    public void b(IChatBaseComponent name) {
        customName = name;
    }

    /** Sets invisible. */
    public void j(boolean invisible) {
        // Only sets the field, where the server's entity keeps this flag in its synced entity
        // data.
        this.invisible = invisible;
    }

    /** Sets no gravity. */
    public void m(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** Shows or hides the custom name. */
    public void n(boolean visible) {
        customNameVisible = visible;
    }

    /**
     * Makes a new DataWatcher on each call, where the server's entity keeps one for its whole
     * life.
     */
    public DataWatcher aj() {
        return new DataWatcher(this);
    }

    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }
}

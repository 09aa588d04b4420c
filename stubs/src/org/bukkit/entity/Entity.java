// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public interface Entity {
    int getEntityId();

    Location getLocation();

    void setVelocity(Vector velocity);

    void remove();
}

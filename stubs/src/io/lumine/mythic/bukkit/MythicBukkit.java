// Stand-in for MythicMobs' entry point.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.core.items.ItemExecutor;

public class MythicBukkit {
    private static final MythicBukkit instance = new MythicBukkit();
    private final ItemExecutor itemManager = new ItemExecutor();

    public static MythicBukkit inst() {
        return instance;
    }

    public ItemExecutor getItemManager() {
        return itemManager;
    }
}

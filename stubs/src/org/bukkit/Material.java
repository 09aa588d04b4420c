// Stand-in for Bukkit's Material: the materials of the example files, the GUI and the tests.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, ANVIL, ARROW, BARRIER, CARVED_PUMPKIN, COAL, DIAMOND, DIAMOND_SWORD, GRAY_STAINED_GLASS_PANE, GOLD_INGOT,
    IRON_INGOT, IRON_SWORD, LIME_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, STICK;

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT).replaceFirst("^MINECRAFT:", "").replaceAll("[ -]", "_"));
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }
}

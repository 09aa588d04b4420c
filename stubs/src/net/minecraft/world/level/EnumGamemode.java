// Stand-in for the server's game modes: b, the one the plugin names.
package net.minecraft.world.level;

public enum EnumGamemode {
    b
}

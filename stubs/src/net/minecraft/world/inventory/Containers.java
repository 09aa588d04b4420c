// Stand-in for the server's container types: h, the one the plugin names.
package net.minecraft.world.inventory;

public record Containers(String name) {
    public static final Containers h = new Containers("h");
}

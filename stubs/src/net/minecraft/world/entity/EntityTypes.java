// Stand-in for the server's entity types: the armour stand (d), the item (ad) and the player.
package net.minecraft.world.entity;

public record EntityTypes<T extends Entity>(String name) {
    public static final EntityTypes<Entity> d = new EntityTypes<>("armor_stand");
    public static final EntityTypes<Entity> ad = new EntityTypes<>("item");
    public static final EntityTypes<Entity> player = new EntityTypes<>("player");
}

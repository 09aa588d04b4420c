// Stand-in for Bukkit's Player: what the plugin asks of and sends to a player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends LivingEntity, CommandSender {
    String getName();

    String getDisplayName();

    UUID getUniqueId();

    World getWorld();

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    void closeInventory();

    boolean hasPermission(String permission);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra);

    void sendEquipmentChange(LivingEntity entity, EquipmentSlot slot, ItemStack item);
}

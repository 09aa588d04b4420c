// Stand-in for CraftBukkit's CraftPlayer: what reaches the player is printed on a line that starts with its name.
package org.bukkit.craftbukkit.v1_20_R1.entity;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.EntityPlayer;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftLivingEntity implements Player {
    private final PlayerInventory inventory = new PlayerInventory();
    private GameMode gameMode = GameMode.SURVIVAL;
    /**
     * Starts true, unlike CraftBukkit, where a player is an operator only if listed as one.
     */
    private boolean op = true;
    private InventoryView openInventory;

    public CraftPlayer(EntityPlayer handle) {
        super(handle);
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) super.getHandle();
    }

    public GameProfile getProfile() {
        return getHandle().profile;
    }

    public void show(String line) {
        Bukkit.getServer().print(getName() + " " + line);
    }

    /** The inventory's title, then each non-empty slot. */
    public void show(String what, Inventory inventory) {
        show(what + ": " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) show("  " + slot + ": " + inventory.getItem(slot));
        }
    }

    @Override
    public void sendMessage(String message) {
        show("chat: " + message);
    }

    @Override
    public String getName() {
        return getProfile().name();
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Override
    public UUID getUniqueId() {
        return getProfile().id();
    }

    @Override
    public World getWorld() {
        return getHandle().world.getWorld();
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    /**
     * Null while nothing is open, unlike CraftBukkit, which then returns the view of the player's
     * own inventory.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openInventory = new InventoryView(this, inventory);
        show("opens inventory", inventory);
        return openInventory;
    }

    @Override
    public void closeInventory() {
        if (openInventory == null) return;
        InventoryView view = openInventory;
        openInventory = null;
        show("closes inventory: " + view.getTopInventory().getTitle());
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(view));
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
        // Only records and prints, whereas CraftBukkit also saves the change to the server's
        // operator list.
        show("operator: " + op);
    }

    /** No plugin declares a permission here, so only an operator has one. */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // The fade and stay times are ignored, and the line is only printed.
        show("title: " + title + " | " + subtitle);
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        show("game mode: " + mode);
    }

    @Override
    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        show(String.format("particle: %s %.2f %.2f %.2f", particle, x, y, z));
    }

    @Override
    public void sendEquipmentChange(LivingEntity entity, EquipmentSlot slot, ItemStack item) {
        show("fake equipment: " + slot + " " + item);
    }
}

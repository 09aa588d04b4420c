/*
 * Bukkit handlers link player actions to scenes and GUIs. Quit and spectator left-click events
 * look the player up in the shared RookieBlackSmith.existScenes map and skip players without an
 * entry. Quitting ends the scene with DISCONNECT, and left-clicking flags it as skipped. Closing
 * an OutputUIHolder GUI hands its items to the player, and a ForgeEvent is announced server-wide.
 */
package com.valravex.rookieblacksmith.listener;

import com.valravex.rookieblacksmith.RookieBlackSmith;
import com.valravex.rookieblacksmith.events.ForgeEvent;
import com.valravex.rookieblacksmith.forgeStation.UIHolders.OutputUIHolder;
import com.valravex.rookieblacksmith.scene.ExitReason;
import com.valravex.rookieblacksmith.scene.SceneX;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Listener implements org.bukkit.event.Listener {
    @EventHandler
    public void onPlayerForge(ForgeEvent event){
        Player player=event.getPlayer();
        // Sends every online player the forger's display name followed by the forged item's
        // display name.
        Bukkit.broadcastMessage(player.getDisplayName() + "锻造了一件" + event.getItem().getItemMeta().getDisplayName());
    }
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){
        Player player=event.getPlayer();
        if(!RookieBlackSmith.existScenes.containsKey(player)){
            return;
        }
        SceneX sceneX = RookieBlackSmith.existScenes.get(player);
        // A scene already marked down is left alone. Otherwise it exits with DISCONNECT and is
        // then marked down, so later isDown checks see it as finished.
        boolean down = sceneX.isDown();
        if(!down){
            sceneX.exitScene(ExitReason.DISCONNECT);
            sceneX.setDown(true);
        }

    }
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // 检查关闭的 UI 是否是特定的 InventoryHolder
        if (event.getPlayer() instanceof Player && event.getInventory().getHolder() instanceof OutputUIHolder) {
            Player player = (Player) event.getPlayer();
            Inventory inv = event.getInventory();

            // 获取 UI 中的所有 ItemStack
            for (ItemStack item : inv.getContents()) {
                if (item != null) {
                    // 尝试将物品放入玩家背包
                    HashMap<Integer, ItemStack> unfilledItems = player.getInventory().addItem(item);

                    // 检查背包是否有足够的空间，如果没有，则将物品放在玩家位置
                    unfilledItems.values().forEach(remainingItem ->
                            player.getWorld().dropItemNaturally(player.getLocation(), remainingItem)
                    );
                }
            }

            // 清空 UI 物品栏
            inv.clear();
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // 检查玩家是否处于旁观者模式，并且进行了左键点击
        if (event.getPlayer().getGameMode() == GameMode.SPECTATOR && (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK)) {
            if(!RookieBlackSmith.existScenes.containsKey(player)){
                return;
            }
            SceneX sceneX = RookieBlackSmith.existScenes.get(player);
            // This only records the skip on the scene and does not cancel the event.
            sceneX.setSkipped(true);
        }

    }




}

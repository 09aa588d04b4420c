/*
 * Shows a 45-slot tier GUI that lists a tier's products and turns a click on one of them into
 * opening its product GUI. openTierUI fills the GUI with blanks, places each product's output item
 * with tierLore appended at its map key minus one, and puts a close button at index 40. monitor
 * maps a clicked raw slot back to the map key by adding one.
 */
package com.valravex.rookieblacksmith.forgeStation;

import com.valravex.rookieblacksmith.GUICONFIG;
import com.valravex.rookieblacksmith.RookieBlackSmith;
import com.valravex.rookieblacksmith.forgeStation.UIHolders.TierUIHolder;

import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class TierUIManager implements Listener {

    public TierUIManager() {
    }

    private static String addColor(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public static ItemStack getBlankIcon() {
        return GUICONFIG.tierBlankIcon;
    }

    public void openTierUI(Player player, Tier tier) {
        // TierUIHolder keeps the tier so that monitor can map a clicked slot back to its product.
        Inventory tierUI = new TierUIHolder(45, tier.getUiTitle(), tier).getTierUI();
        for (int i = 0; i < tierUI.getSize(); i++) {
            tierUI.setItem(i, getBlankIcon());
        }

        // Keys are 1-based and must be between 1 and 45; for example, key 1 goes to index 0.
        for (Map.Entry<Integer, Product> entry : tier.uiMapList.entrySet()) {
            int slot = entry.getKey();

            Product product = entry.getValue();


            String outputID = product.getOutput();

            ItemStack outputItem = RookieBlackSmith.getInstance().getRPGOutput(outputID);
            // 表示目标物品
            ItemMeta itemMeta = outputItem.getItemMeta();
            List<String> lore = itemMeta.getLore();
            for (String str : GUICONFIG.tierLore) {
                lore.add(addColor(str));
            }
            itemMeta.setLore(lore);
            outputItem.setItemMeta(itemMeta);


            // Each output stack comes from getRPGOutput by the product's output id.
            tierUI.setItem(slot - 1, outputItem);
        }
        // Index 40 holds the close button, which monitor checks as raw slot plus one equal to 41.
        tierUI.setItem(40, getCloseIcon());
        player.openInventory(tierUI);
    }

    private ItemStack getCloseIcon() {
        return GUICONFIG.tierCloseIcon;
    }


    @EventHandler
    public void monitor(InventoryClickEvent event) {
        // 判断container是否是我们的
        Player player = (Player) event.getWhoClicked();
        Inventory clickedInventory = event.getClickedInventory();
        if (clickedInventory == null) return;
        if (!(clickedInventory.getHolder() instanceof TierUIHolder)) return;

        ItemStack clickedItem = event.getCurrentItem();

        if (event.getRawSlot() + 1 == 41) {
            player.closeInventory();
            event.setCancelled(true);
            return;
        }

        // A click on a blank filler stack is only cancelled; any other stack is looked up in the
        // tier's map by raw slot plus one.
        if (!clickedItem.isSimilar(getBlankIcon())) {
            // 找到所在位置
            // 找到是哪个产品的
            if (!((TierUIHolder) clickedInventory.getHolder()).getTier().uiMapList.containsKey(event.getRawSlot() + 1)) {
                // A non-blank stack at a slot with no product gets a message and a cancel, and
                // nothing is opened.
                player.sendMessage("点击物品不在系列中,请联系管理员");
                event.setCancelled(true);
                return;
            }
            Product product = ((TierUIHolder) clickedInventory.getHolder()).getTier().uiMapList.get(event.getRawSlot() + 1);
            // The tier GUI is closed before openProductUI opens the forging GUI for the chosen
            // product.
            player.closeInventory();
            // 进入制造界面
            RookieBlackSmith.productUIManager.openProductUI(player, product);
        }
        // Every click inside the tier GUI ends cancelled, so its stacks can't be taken.
        event.setCancelled(true);
    }
}

/*
 * Shows a 54-slot forging GUI for one product and handles clicks in it. openProductUI creates the
 * inventory through ProductUIHolder, fills it with setUpContent and opens it; monitor later finds
 * the product again through that holder. A click on a forge button checks permission and materials
 * again, takes the materials, closes the GUI and starts a SceneX with the ingredients and the
 * output. The back slot reopens the product's tier GUI. All item matching goes through
 * areItemsEqual, which looks only at material and custom model data.
 */
package com.valravex.rookieblacksmith.forgeStation;

import com.valravex.rookieblacksmith.GUICONFIG;
import com.valravex.rookieblacksmith.RookieBlackSmith;
import com.valravex.rookieblacksmith.forgeStation.UIHolders.ProductUIHolder;
import com.valravex.rookieblacksmith.scene.SceneX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class ProductUIManager implements Listener {

    // 槽位编号从 1 开始，放入界面时减 1
    private static final int[] ingredientsSlot = new int[]{2, 3, 4, 5, 6, 11, 12, 13, 14, 15, 20, 21, 22, 23, 24};
    /**
     * These are four 1-based forge-button slots, at indices 39, 40, 48 and 49; the first gets the
     * forge icon, and a click on any of the four starts forging.
     */
    private static final int[] anvilSlot = new int[]{40, 41, 49, 50};

    /**
     * Unlike the arrays, this value is used directly as a 0-based index, so the back button sits
     * at index 36 and the click check compares against raw slot 36.
     */
    private static final int backSlot = 36;
    /**
     * This slot is 1-based, so the output preview is placed at index 34.
     */
    private static final int outputPreviewSlot = 35;
    public RookieBlackSmith plugin = RookieBlackSmith.getInstance();

    public static ItemStack getBlankIcon() {
        return GUICONFIG.productBlankIcon;
    }

    public static ItemStack getCanForgeIcon() {
        return GUICONFIG.productCanForgeIcon;
    }

    public static ItemStack getBackIcon() {
        return GUICONFIG.productBackIcon;
    }

    public static ItemStack getCantForgeIcon() {
        return GUICONFIG.productCantForgeIcon;
    }

    /**
     * The holder must be created first because monitor recognises this GUI, and finds its product,
     * by the holder instance.
     */
    public void openProductUI(Player player, Product product) {
        // 准备进入打造
        Inventory productUI = new ProductUIHolder(54, Product.getTitle(), product).getProductUI();
        setUpContent(player, productUI, product);
        player.openInventory(productUI);
    }

    private static String addColor(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }


    // 初始化打造页面
    public void setUpContent(Player player, Inventory productUI, Product product) {

        // 填充空白页
        for (int i = 0; i < productUI.getSize(); i++) {
            // Every slot starts blank, so any slot not overwritten below, such as ingredient slots
            // past the last stack, stays as filler.
            productUI.setItem(i, getBlankIcon());
        }

        ArrayList<String> anvilLore = new ArrayList<>();
        // j is the next free ingredient slot across all ingredients. Each ingredient is split into
        // stacks of at most 64, so 130 takes three slots (64, 64, 2). Only 15 slots exist; stacks
        // past them are not shown.
        int j = 0;
        // 填入所需材料
        for (int i = 0; i < product.getIngredients().size(); i++) {
            // 从config获取需要的物品
            ItemStack itemStack = product.getIngredients().get(i).clone();
            // The stack is cloned so that amount and meta changes here don't touch the ingredient
            // stored in the product.
            int requireAmount = itemStack.getAmount();
            int put = 0;
            int amount = getPlayerAmount(itemStack, player.getInventory().getContents());
            ItemMeta itemMeta = itemStack.getItemMeta();
            List<String> lore = itemMeta.getLore();
            if (lore == null) {
                lore = new ArrayList<>();
            }
            // This builds the status line shown on the forge buttons. For example, needing 10 and
            // holding 3 gives the name followed by a red 3/10, while holding 12 gives a green
            // 12/10.
            if (requireAmount > amount) {
                anvilLore.add(itemStack.getItemMeta().getDisplayName() + " " + ChatColor.RED + amount + "/" + requireAmount);
            } else {
                anvilLore.add(itemStack.getItemMeta().getDisplayName() + " " + ChatColor.GREEN + amount + "/" + requireAmount);
            }
            itemMeta.setLore(lore);
            itemStack.setItemMeta(itemMeta);
            while (requireAmount > 0 && j < ingredientsSlot.length) {
                int stackSize = Math.min(requireAmount, 64);
                ItemStack clone = itemStack.clone();
                clone.setAmount(stackSize);
                productUI.setItem(ingredientsSlot[j] - 1, clone);
                requireAmount -= stackSize;
                j++;
            }
        }

        // The permission decides which icons are shown here; monitor checks it again before forging.
        if (player.hasPermission("rbs.xxx.xxx")) {
            for (int i = 0; i < anvilSlot.length; i++) {
                ItemStack canForgeIcon;
                if (i == 0) {
                    // The icons are cloned because the getters return the shared GUICONFIG stacks;
                    // changing their meta directly would add the status lines again on every
                    // opening.
                    canForgeIcon = getCanForgeIcon().clone();
                } else {
                    canForgeIcon = getBlankIcon().clone();
                }
                ItemMeta itemMeta = canForgeIcon.getItemMeta();
                List<String> lore = itemMeta.getLore();
                // The status lines are appended to the icon's configured lore, so each of the four
                // button slots lists the status of every ingredient.
                lore.addAll(anvilLore);
                itemMeta.setLore(lore);
                canForgeIcon.setItemMeta(itemMeta);
                productUI.setItem(anvilSlot[i] - 1, canForgeIcon);
            }
        } else {
            for (int i = 0; i < anvilSlot.length; i++) {
                if (i == 0) {
                    // Without permission, the shared icons are placed unchanged and show no status
                    // lines.
                    productUI.setItem(anvilSlot[0] - 1, getCantForgeIcon());
                } else {
                    productUI.setItem(anvilSlot[i] - 1, getBlankIcon());
                }
            }
        }

        productUI.setItem(backSlot, getBackIcon());

        // 表示目标物品
        ItemStack outputItem = RookieBlackSmith.getInstance().getRPGOutput(product.getOutput());
        // The preview stack comes from getRPGOutput for the product's output id, and the
        // configured productLore lines are appended to its lore.
        ItemMeta outputMeta = outputItem.getItemMeta();
        List<String> outputLore = outputMeta.getLore();
        for (String str : GUICONFIG.productLore) {
            outputLore.add(addColor(str));
        }
        outputMeta.setLore(outputLore);
        outputItem.setItemMeta(outputMeta);
        productUI.setItem(outputPreviewSlot - 1, outputItem);
    }

    /**
     * Sums the amounts of every non-null stack that areItemsEqual matches; for example, stacks of
     * 32 and 10 give 42. The required stack's own amount plays no part.
     */
    public int getPlayerAmount(ItemStack requiredMaterial, ItemStack[] content) {
        int playerAmount = 0;
        for (ItemStack playerItem : content) {
            if (playerItem == null) continue;
            if (areItemsEqual(requiredMaterial, playerItem)) {
                playerAmount += playerItem.getAmount();
            }
        }
        return playerAmount;
    }

    /**
     * Each ingredient is counted against the whole inventory on its own, so two ingredients that
     * match the same stacks can both be satisfied by them. Every shortfall is collected first, for
     * example needing 10 and holding 3 gives the name followed by X 7. The shortfalls are then
     * sent under a header line before the method returns false.
     */
    public Boolean hasAllMaterials(Player player, Product product) {
        PlayerInventory inventory = player.getInventory();
        boolean hasAllMaterials = true;
        ArrayList<String> missingMaterialsList = new ArrayList<>();
        for (ItemStack requiredMaterial : product.getIngredients()) {
            int requiredAmount = requiredMaterial.getAmount();
            int playerAmount = getPlayerAmount(requiredMaterial, inventory.getContents());
            if (playerAmount < requiredAmount) {
                hasAllMaterials = false;
                int missingAmount = requiredAmount - playerAmount;
                missingMaterialsList.add(requiredMaterial.getItemMeta().getDisplayName() + " X " + missingAmount);
            }
        }
        if (!hasAllMaterials) {
            Iterator<String> iterator = missingMaterialsList.iterator();
            player.sendMessage(ChatColor.GRAY + "========缺少的物品======");
            while (iterator.hasNext()) {
                String missingMaterial = iterator.next();
                player.sendMessage(ChatColor.RED + missingMaterial);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * For each ingredient, walks the inventory and shrinks or removes matching stacks. Example:
     * needing 10 with stacks of 4 and 20, the 4-stack is removed (gap 6) and the 20-stack drops to
     * 14, leaving gap at -14, so the gap > 0 test skips any later matches. Callers check
     * hasAllMaterials first; with too few items, every matching stack is removed and gap stays
     * positive.
     */
    public void removePlayerMaterial(Player player, List<ItemStack> ingredients) {
        PlayerInventory inventory = player.getInventory();
        for (ItemStack requiredMaterial : ingredients) {
            int playerAmount = 0;
            int gap = requiredMaterial.getAmount();

            ItemStack[] contents = inventory.getContents();
            for (ItemStack playerItem : contents) {

                if (playerItem == null) continue;

                if (areItemsEqual(requiredMaterial, playerItem)) {

                    if (gap > 0) {
                        playerAmount = playerItem.getAmount();
                        if (playerItem.getAmount() < gap) {
                            inventory.removeItem(playerItem);
                        } else {
                            playerItem.setAmount(playerItem.getAmount() - gap);
                        }
                        gap -= playerAmount;
                    }
                }
                if (gap == 0) {
                    break;
                }
            }
        }
    }

    @EventHandler
    public void monitor(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        Inventory clickedInventory = event.getClickedInventory();
        InventoryView view = event.getView();
        Inventory topInventory = view.getTopInventory();

        // While the forging GUI is on top, clicks in the player's own inventory or outside the
        // window are cancelled so items can't be moved in or out.
        if (topInventory.getHolder() instanceof ProductUIHolder) {
            if (clickedInventory instanceof PlayerInventory || clickedInventory == null) {
                event.setCancelled(true);
            }
        }
        // 判断container是否是我们的
        if (clickedInventory != null) {
            // From here on only clicks inside the forging GUI are handled, and every such click
            // ends cancelled at the bottom.
            if (!(clickedInventory.getHolder() instanceof ProductUIHolder)) return;
            // Short-circuit order means the missing-materials message is only sent on forge-button
            // clicks by players who may forge.
            if ((event.getRawSlot() == anvilSlot[0] - 1 || event.getRawSlot() == anvilSlot[1] - 1 ||
                    event.getRawSlot() == anvilSlot[2] - 1 || event.getRawSlot() == anvilSlot[3] - 1)
                    && player.hasPermission("rbs.xxx.xxx") && hasAllMaterials(player, ((ProductUIHolder) clickedInventory.getHolder()).getProduct())) {
                // 移除物料
                removePlayerMaterial(player, ((ProductUIHolder) clickedInventory.getHolder()).getProduct().getIngredients());

                // 关闭界面
                player.closeInventory();
                // 播放动画
                SceneX sceneX = new SceneX(player, ((ProductUIHolder) clickedInventory.getHolder()).getProduct().getIngredients(),
                        plugin.getRPGOutput(((ProductUIHolder) clickedInventory.getHolder()).getProduct().getOutput()));
                // The materials are removed before the scene starts, and the output stack passed
                // to SceneX is fetched fresh from getRPGOutput.
                sceneX.play();
                player.sendMessage("开始锻造");
            }
            // backSlot is compared as a raw 0-based slot, which matches where setUpContent placed
            // the back icon.
            if (event.getRawSlot() == backSlot) { // 返回
                // 获取tier，返回到Tier界面
                ProductUIHolder holder = (ProductUIHolder) clickedInventory.getHolder();
                Tier tier = holder.getProduct().tier;
                player.closeInventory();
                // The forging GUI is closed first, then the tier stored on the product is reopened
                // through the static tierUIManager.
                RookieBlackSmith.tierUIManager.openTierUI(player, tier);
            }
            event.setCancelled(true);
        }
    }


    /**
     * Compares material type and custom model data only, ignoring name, lore and amount. With the
     * same type and no meta on either side, the items match. When only item1 has meta, they match
     * if item1 has no model data; when only item2 has meta, the final expression returns true.
     * When both have meta, they match if neither has model data or both have equal values.
     */
    public static boolean areItemsEqual(ItemStack item1, ItemStack item2) {
        if (item1.getType() != item2.getType()) {
            return false;
        }

        if ((!item2.hasItemMeta() && !item1.hasItemMeta()) || (item1.hasItemMeta() && !item2.hasItemMeta())) {
            if (item2.hasItemMeta() && !item1.hasItemMeta()) {
                return !item2.getItemMeta().hasCustomModelData();
            }
            return !(item1.hasItemMeta() && !item2.hasItemMeta() && item1.getItemMeta().hasCustomModelData());
        }
        return !item2.hasItemMeta() || !item1.hasItemMeta() || !item2.hasItemMeta() || !item1.hasItemMeta() ||
                (!item2.getItemMeta().hasCustomModelData() &&
                        !item1.getItemMeta().hasCustomModelData()) ||
                (item2.getItemMeta().hasCustomModelData() &&
                        item1.getItemMeta().hasCustomModelData() &&
                        item2.getItemMeta().getCustomModelData() == item1.getItemMeta().getCustomModelData());
    }


    /**
     * Compares the lists regardless of order: they must have the same length, and each item in
     * items2 must pair with a distinct item in items1 that areItemsEqual matches and that has the
     * same amount. Matched items are removed from a copy, so items1 itself is not modified and
     * duplicates must appear equally often in both lists.
     */
    public static boolean isSame(List<ItemStack> items1, List<ItemStack> items2) {
        System.out.println(items2.size() + items1.size());
        if (items2.size() != items1.size()) {
            return false;
        }

        List<ItemStack> items1Copy = new ArrayList<>(items1);

        for (ItemStack ingredient : items2) {
            boolean matchFound = false;
            for (ItemStack item : items1Copy) {
                if (areItemsEqual(item, ingredient)) {
                    if (item.getAmount() == ingredient.getAmount()) {
                        matchFound = true;
                        items1Copy.remove(item);
                        break;
                    }
                }
            }

            if (!matchFound) {
                return false;
            }
        }

        return items1Copy.isEmpty();
    }


    /**
     * Combines equal stacks by summing their amounts and keeps first-seen order; for example, iron
     * 5, gold 2, iron 3 gives iron 8, gold 2. The first stack of each kind is cloned, so the input
     * stacks are not changed, and the sums are not capped at 64.
     */
    public static List<ItemStack> merge(List<ItemStack> items) {
        List<ItemStack> mergedItems = new ArrayList<>();

        for (ItemStack item : items) {
            boolean found = false;

            for (ItemStack mergedItem : mergedItems) {
                if (areItemsEqual(item, mergedItem)) {
                    mergedItem.setAmount(mergedItem.getAmount() + item.getAmount());
                    found = true;
                    break;
                }
            }

            if (!found) {
                mergedItems.add(item.clone());
            }
        }

        return mergedItems;
    }
}

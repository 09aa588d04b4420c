/*
 * Drives the forge GUI through console lines. The gui subcommand opens a tier page for a named
 * player, clicks there open a product page, and that page goes back, forges or lists what is
 * missing. getMaterial hands out one set of a product's ingredients. Tab completion is checked
 * too, and the console and a player who is no operator run no subcommand. Each test starts from
 * the fresh server ServerTest builds, where Steve can run subcommands until deop is run.
 */
package com.valravex.rookieblacksmith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valravex.rookieblacksmith.forgeStation.UIHolders.ProductUIHolder;
import com.valravex.rookieblacksmith.forgeStation.UIHolders.TierUIHolder;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class GuiTest extends ServerTest {

    @Test
    void guiOpensTheTierPageForTheNamedPlayerFromPlayerAndConsole() {
        // With a leading slash the line runs as Steve; without one it runs from the console. Both
        // open the page.
        assertTrue(run("/rbs gui iron Steve").contains("Steve opens inventory: §8Forge"));
        Inventory page = top();
        assertEquals(45, page.getSize());
        assertTrue(page.getItem(0).isSimilar(GUICONFIG.tierBlankIcon));
        // Icons sit one slot before their product's slot: 10 shows the product at slot 11 and 12
        // the one at slot 13.
        assertEquals(Material.IRON_SWORD, page.getItem(10).getType());
        assertEquals(List.of("§7Forged in the rookie smithy", "§eClick to see what it takes"), lore(page, 10));
        assertEquals(Material.DIAMOND_SWORD, page.getItem(12).getType());
        assertTrue(page.getItem(40).isSimilar(GUICONFIG.tierCloseIcon));

        run("close");
        assertTrue(run("rbs gui iron Steve").contains("Steve opens inventory: §8Forge"));
        run("close");
        // Neither an unknown tier nor a player who is not online prints anything.
        assertEquals("", run("/rbs gui gold Steve", "rbs gui iron Alex"));
    }

    @Test
    void tierPageOpensProductsClosesAndCancelsOnlyItsOwnClicks() {
        run("/rbs gui iron Steve");
        // A click inside the 45 slots is cancelled and the page stays open. Slot 50 lies in
        // Steve's own inventory, so that click is allowed.
        assertTrue(run("click 0").endsWith("Steve click 0: cancelled\n"));
        assertInstanceOf(TierUIHolder.class, top().getHolder());
        assertTrue(run("click 50").contains("Steve click 50: allowed"));

        // Clicking icon 12 opens the product page of the slot-13 product.
        run("click 12");
        ProductUIHolder product = (ProductUIHolder) top().getHolder();
        assertEquals(13, product.getProduct().slot);

        // Slot 40 holds the close icon, so nothing is left open.
        assertTrue(run("/rbs gui iron Steve", "click 40").contains("Steve click 40: cancelled"));
        assertNull(steve.getOpenInventory());
    }

    @Test
    void productPageSplitsIngredientsIntoStacksAndListsWhatThePlayerHas() {
        // One set for slot 13 is 70 Cut Diamond and 2 gold ingots, which makes every count below
        // green.
        run("/rbs getMaterial iron 13", "/rbs gui iron Steve", "click 12");
        Inventory page = top();
        assertEquals(54, page.getSize());
        // The 70 diamonds are split as 64 in slot 1 and 6 in slot 2, and the gold follows in slot
        // 3.
        assertEquals(List.of(64, 6, 2), List.of(page.getItem(1).getAmount(), page.getItem(2).getAmount(), page.getItem(3).getAmount()));
        assertEquals(Material.GOLD_INGOT, page.getItem(3).getType());
        assertEquals(Material.ANVIL, page.getItem(39).getType());
        // Slot 39 is the anvil, whose lore gives held/needed for each ingredient. Slot 34 shows
        // the output.
        assertEquals(List.of("§7Ingredients:", "§bCut Diamond §a70/70", "§6Gold Ingot §a2/2"), lore(page, 39));
        assertEquals(List.of("§7A blade of rare make", "§eWhat you will forge"), lore(page, 34));
        // Slot 60 is past the 54 slots, yet unlike the tier page this page cancels the click.
        assertTrue(run("click 60").contains("Steve click 60: cancelled"));

        run("click 36");
        assertInstanceOf(TierUIHolder.class, top().getHolder());
    }

    @Test
    void withoutMaterialsForgingListsWhatIsMissingAndWithoutPermissionNothingIsForged() {
        run("/rbs gui iron Steve", "click 12");
        // With nothing held, each count shows as 0/needed in red.
        assertEquals(List.of("§7Ingredients:", "§bCut Diamond §c0/70", "§6Gold Ingot §c0/2"), lore(top(), 39));
        // The click lists each missing ingredient in chat with its full count, forges nothing and
        // leaves the product page open.
        String missing = run("click 40");
        assertTrue(missing.contains("Steve chat: §c§bCut Diamond X 70\nSteve chat: §c§6Gold Ingot X 2"), missing);
        assertFalse(missing.contains("开始锻造"));
        assertInstanceOf(ProductUIHolder.class, top().getHolder());

        // The console opens the page, since Steve runs no subcommand after deop. Even with the
        // ingredients held, slot 39 then shows the cannot-forge icon and a click there takes
        // nothing.
        run("/rbs getMaterial iron 13", "deop", "rbs gui iron Steve", "click 12");
        assertTrue(top().getItem(39).isSimilar(GUICONFIG.productCantForgeIcon));
        assertFalse(run("click 39").contains("开始锻造"));
        assertEquals(70, count(Material.DIAMOND));
    }

    @Test
    void forgingTakesExactlyTheIngredientsAcrossStacksAndStartsTheScene() {
        // Two sets give 140 diamonds and 4 gold ingots. Forging takes exactly 70 and 2, so half of
        // each is left.
        run("/rbs getMaterial iron 13", "/rbs getMaterial iron 13", "/rbs gui iron Steve", "click 12");
        String forged = run("click 48");
        assertEquals(70, count(Material.DIAMOND));
        assertEquals(2, count(Material.GOLD_INGOT));
        // Forging closes the page and starts a scene, which existScenes keys by player.
        assertNull(steve.getOpenInventory());
        assertTrue(forged.contains("Steve chat: 开始锻造"));
        assertTrue(RookieBlackSmith.existScenes.containsKey(steve));
    }

    @Test
    void getMaterialAddsOneSetAndSaysWhenTheInventoryIsFull() {
        // When everything fits, nothing is printed. The slot-11 product needs 3 iron ingots and 1
        // stick.
        assertEquals("", run("/rbs getMaterial iron 11"));
        assertEquals(3, count(Material.IRON_INGOT));
        assertEquals(1, count(Material.STICK));

        steve.getInventory().clear();
        // 64 × 36 coal fills all 36 slots, so nothing fits and the warning is expected twice.
        steve.getInventory().addItem(new ItemStack(Material.COAL, 64 * 36));
        String full = run("/rbs getMaterial iron 11");
        assertEquals(2, full.split("背包空间不足，部分物品未能添加！").length - 1);
    }

    @Test
    void tabCompletesSubcommandsTiersSlotsAndPlayers() {
        // A trailing space asks for the next argument: subcommands first, then tiers, then the
        // tier's slots or online player names.
        assertTrue(run("tab /rbs ").contains("[gui, getMaterial, setNpcloc, setItemloc, setCameraloc]"));
        assertTrue(run("tab /rbs gui ").contains("Steve tab: [iron]"));
        assertTrue(run("tab /rbs getMaterial ").contains("Steve tab: [iron]"));
        assertTrue(run("tab /rbs getMaterial iron ").contains("Steve tab: [11, 13]"));
        assertTrue(run("tab /rbs gui iron ").contains("Steve tab: [Steve]"));
    }

    @Test
    void theConsoleRunsNoPlayerSubcommandAndNoArgumentsDoNothing() {
        // None of these print anything from the console: setItemloc, getMaterial and model need a
        // player, and a bare rbs does nothing from either side.
        assertEquals("", run("rbs setItemloc", "rbs getMaterial iron 11", "rbs model mctown_bs", "rbs", "/rbs"));
    }

    @Test
    void aPlayerWhoIsNoOperatorRunsNoSubcommandAndHearsNothing() {
        run("deop");
        // After deop no page opens and no ingots are given.
        assertEquals("", run("/rbs gui iron Steve", "/rbs getMaterial iron 11", "/rbs model mctown_bs", "/rbs setItemloc"));
        assertNull(steve.getOpenInventory());
        assertEquals(0, count(Material.IRON_INGOT));
    }
}

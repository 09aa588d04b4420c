/*
 * Calls plugin helpers directly. getRPGOutput turns an MM or MI item string into a stack, and
 * Base64 round-trips an ItemStack. ProductUIManager compares items, matches lists of stacks and
 * merges them.
 */
package com.valravex.rookieblacksmith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valravex.rookieblacksmith.forgeStation.ProductUIManager;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class PublicCallsTest extends ServerTest {

    /**
     * Meta is set only when a name is given, so a null name gives a bare stack. A null
     * customModelData leaves the named stack without custom model data.
     */
    private static ItemStack item(Material type, int amount, String name, Integer customModelData) {
        ItemStack item = new ItemStack(type, amount);
        if (name != null) {
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName(name);
            meta.setCustomModelData(customModelData);
            item.setItemMeta(meta);
        }
        return item;
    }

    @Test
    void getRPGOutputGivesMythicAndMmoItemsWithTheAmountAndNullForTheRest() {
        // The two forms are MM;name;amount and MI;type;id;amount, with the amount last in each.
        ItemStack blade = plugin.getRPGOutput("MM;IronBlade;3");
        assertEquals(Material.IRON_SWORD, blade.getType());
        assertEquals(3, blade.getAmount());
        ItemStack diamond = plugin.getRPGOutput("MI;SWORD;DIAMOND_BLADE;2");
        assertEquals("§bDiamond Blade", diamond.getItemMeta().getDisplayName());
        assertEquals(2, diamond.getAmount());

        // An unknown prefix, an amount that is no number and an id the MMOItems type lacks each
        // give null.
        assertNull(plugin.getRPGOutput("XX;IronBlade;1"));
        assertNull(plugin.getRPGOutput("MM;IronBlade;many"));
        assertNull(plugin.getRPGOutput("MI;SWORD;NO_BLADE;1"));
    }

    @Test
    void base64RoundTripsAnItemWithItsMetaAndBadInputGivesNull() {
        ItemStack blade = plugin.getRPGOutput("MM;IronBlade;3");
        ItemStack back = RookieBlackSmith.itemStackFromBase64(RookieBlackSmith.itemStackToBase64(blade));
        assertTrue(blade.isSimilar(back));
        assertEquals(3, back.getAmount());

        // Input that is not Base64 at all gives null, and so does this short Base64 string.
        assertNull(RookieBlackSmith.itemStackFromBase64("not base64!"));
        assertNull(RookieBlackSmith.itemStackFromBase64("aGVsbG8="));
    }

    @Test
    void areItemsEqualComparesTypeThenCustomModelDataInArgumentOrder() {
        ItemStack plain = item(Material.IRON_INGOT, 1, null, null);
        ItemStack named = item(Material.IRON_INGOT, 1, "Ingot", null);
        ItemStack model1 = item(Material.IRON_INGOT, 1, "Ingot", 1);

        // Type must match first. A first stack without meta matches any stack of its type, so
        // plain matches named and model1.
        assertFalse(ProductUIManager.areItemsEqual(plain, item(Material.GOLD_INGOT, 1, null, null)));
        assertTrue(ProductUIManager.areItemsEqual(plain, named));
        // Once the first stack has meta, custom model data decides. model1 matches another 1
        // whatever its name or amount, but not a 2, not a bare stack, and named fails against
        // model1.
        assertTrue(ProductUIManager.areItemsEqual(model1, item(Material.IRON_INGOT, 5, "Other", 1)));
        assertFalse(ProductUIManager.areItemsEqual(model1, item(Material.IRON_INGOT, 1, "Ingot", 2)));
        assertTrue(ProductUIManager.areItemsEqual(plain, model1));
        assertFalse(ProductUIManager.areItemsEqual(model1, plain));
        assertFalse(ProductUIManager.areItemsEqual(named, model1));
    }

    @Test
    void isSameMatchesStacksOnceEachAndMergeSumsMatchingStacks() {
        ItemStack iron3 = item(Material.IRON_INGOT, 3, null, null);
        ItemStack gold = item(Material.GOLD_INGOT, 1, null, null);
        // Order does not matter, but amounts must agree, so 3 iron is not 4. Each stack needs a
        // match of its own, so two 3-iron entries cannot both match one.
        assertTrue(ProductUIManager.isSame(List.of(iron3, gold), List.of(gold, item(Material.IRON_INGOT, 3, null, null))));
        assertFalse(ProductUIManager.isSame(List.of(iron3), List.of(item(Material.IRON_INGOT, 4, null, null))));
        assertFalse(ProductUIManager.isSame(List.of(iron3, iron3), List.of(iron3)));

        // Matching stacks are summed in order of first appearance: 3 + 5 = 8 iron, then 1 gold.
        // iron3 itself keeps its 3.
        List<ItemStack> merged = ProductUIManager.merge(List.of(iron3, item(Material.IRON_INGOT, 5, null, null), gold));
        assertEquals(List.of(8, 1), merged.stream().map(ItemStack::getAmount).toList());
        assertEquals(3, iron3.getAmount());
    }
}

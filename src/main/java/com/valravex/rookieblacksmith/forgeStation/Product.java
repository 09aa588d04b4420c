/*
 * Builds one craftable entry from a config section: an output id, a permission, a title, a 1-based
 * slot and a list of ingredient stacks. Each ingredient stack carries its required amount, a
 * colored name and lore, and optional custom model data. The owning tier is kept so the product
 * GUI can return to it.
 */
package com.valravex.rookieblacksmith.forgeStation;

import com.valravex.rookieblacksmith.GUICONFIG;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Product {

    private String output = "";
    private String permission = "";

    private String title = "";
    private List<ItemStack> ingredients = new ArrayList<>();

    public int slot = -1;

    public Tier tier;

    /**
     * A null section gives a product with empty strings, slot -1 and no ingredients; a missing
     * ingredient section stops after the scalar fields.
     */
    public Product(ConfigurationSection config, Tier tier) {
        this.tier = tier;
        if (config == null) return;
        if (config.isString("output.item")) this.output = config.getString("output.item");
        if (config.isString("permission")) this.permission = config.getString("permission");
        if (config.isString("title")) this.title = config.getString("title");
        if (config.isInt("slot")) this.slot = config.getInt("slot");
        ConfigurationSection ingredientSection = config.getConfigurationSection("ingredient");
        if (ingredientSection == null) return;
        Set<String> keys = ingredientSection.getKeys(false);
        for (String key : keys) {
            ConfigurationSection ingredientConfig = ingredientSection.getConfigurationSection(key);
            if (ingredientConfig == null) continue;
            // An entry without a string type and an integer cmd is skipped. Amount defaults to 1,
            // and the stack's amount is later read as the required quantity.
            if (ingredientConfig.isString("type") && ingredientConfig.isInt("cmd")) {
                String type = ingredientConfig.getString("type");
                int cmd = ingredientConfig.getInt("cmd");
                int amount = ingredientConfig.getInt("amount", 1);
                // The type is upper-cased before Material.valueOf, so "iron_ingot" works; an
                // unknown name throws IllegalArgumentException, which aborts the whole
                // constructor.
                ItemStack ingredientItem = new ItemStack(Material.valueOf(type.toUpperCase()), amount);
                ItemMeta ingredientItemMeta = ingredientItem.getItemMeta();
                ingredientItemMeta.setDisplayName(addColor(ingredientConfig.getString("display_name", "")));
                ArrayList<String> lore = new ArrayList<>();
                for (String s : ingredientConfig.getStringList("lore")) {
                    if (lore == null) break;
                    lore.add(addColor(s));
                }
                ingredientItemMeta.setLore(lore);
                // A cmd of -1 leaves custom model data unset, and areItemsEqual then matches the
                // ingredient only against player items without model data.
                if (cmd != -1) {
                    ingredientItemMeta.setCustomModelData(cmd);
                }
                ingredientItem.setItemMeta(ingredientItemMeta);
                this.ingredients.add(ingredientItem);
            }
        }
    }

    private static String addColor(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public String getOutput() {
        return output;
    }

    public String getPermission() {
        return permission;
    }

    public List<ItemStack> getIngredients() {
        return ingredients;
    }

    /**
     * This is static, so every product shows the same GUICONFIG title whatever title was read from
     * config.
     */
    public static String getTitle() {
        return GUICONFIG.productTitle;
    }
}

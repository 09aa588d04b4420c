// Stand-in for MythicMobs' item manager: items come from plugins/MythicMobs/items.yml (NAME: material, name, lore).
package io.lumine.mythic.core.items;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemExecutor {
    /** Null for a name the file lacks. */
    public ItemStack getItemStack(String name, int amount) {
        File file = new File(Bukkit.getServer().getWorldContainer(), "plugins/MythicMobs/items.yml");
        ConfigurationSection item = YamlConfiguration.loadConfiguration(file).getConfigurationSection(name);
        return item == null ? null : build(item, amount);
    }

    /** Builds an item from its section, with '&' colour codes in name and lore; the MMOItems stand-in uses it too. */
    public static ItemStack build(ConfigurationSection item, int amount) {
        ItemStack stack = new ItemStack(Material.valueOf(item.getString("material").toUpperCase()), amount);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', item.getString("name")));
        List<String> lore = new ArrayList<>();
        for (String line : item.getStringList("lore")) lore.add(ChatColor.translateAlternateColorCodes('&', line));
        meta.setLore(lore);
        stack.setItemMeta(meta);
        return stack;
    }
}

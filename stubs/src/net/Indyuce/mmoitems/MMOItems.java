// Stand-in for MMOItems: types and items come from plugins/MMOItems/items.yml (TYPE: ID: material, name, lore).
package net.Indyuce.mmoitems;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.Indyuce.mmoitems.api.item.mmoitem.MMOItem;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;

public class MMOItems {
    public static final MMOItems plugin = new MMOItems();

    /** Each type, by name, is the section that holds its items. */
    public Map<String, ConfigurationSection> getTypes() {
        YamlConfiguration file = YamlConfiguration.loadConfiguration(new File(Bukkit.getServer().getWorldContainer(), "plugins/MMOItems/items.yml"));
        Map<String, ConfigurationSection> types = new HashMap<>();
        for (String type : file.getKeys(false)) types.put(type, file.getConfigurationSection(type));
        return types;
    }

    /** Null for an id the type lacks. */
    public MMOItem getMMOItem(ConfigurationSection type, String id) {
        ConfigurationSection item = type.getConfigurationSection(id);
        return item == null ? null : new MMOItem(item);
    }
}

// Stand-in for MMOItems' MMOItem; it is its own item builder.
package net.Indyuce.mmoitems.api.item.mmoitem;

import io.lumine.mythic.core.items.ItemExecutor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;

public class MMOItem {
    private final ConfigurationSection item;

    public MMOItem(ConfigurationSection item) {
        this.item = item;
    }

    public MMOItem newBuilder() {
        return this;
    }

    public ItemStack build() {
        return ItemExecutor.build(item, 1);
    }
}

/*
 * Static GUI text and icon holders. RookieBlackSmith.loadGUIConfig fills every field except
 * outputTitle, which keeps its default. The other fields stay null until that method runs.
 */
package com.valravex.rookieblacksmith;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class GUICONFIG {
    public static String tierTitle;
    public static String outputTitle = "请拿走锻造物品";
    public static List<String> tierLore;
    public static ItemStack tierCloseIcon;
    public static ItemStack tierBlankIcon;
    // 具体细节
    public static String productTitle;
    public static List<String> productLore;
    public static ItemStack productBackIcon;
    public static ItemStack productBlankIcon;
    public static ItemStack productCanForgeIcon;
    public static ItemStack productCantForgeIcon;
}

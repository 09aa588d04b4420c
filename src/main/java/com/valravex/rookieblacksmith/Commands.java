/*
 * Serves the plugin's command, to which RookieBlackSmith.onEnable binds this class. onTabComplete
 * offers subcommand names, then tier ids from the shared tierList, then a tier's product slots,
 * and otherwise online player names. onCommand lets only ops and the console through, then picks a
 * branch by the first argument. The branches store scene positions (in config.yml and in SceneX),
 * open a tier UI through the static tierUIManager, hand out a product's ingredients, or spawn a
 * model that is removed later. It reads state that onEnable sets up, so it only works once the
 * plugin is enabled.
 */
package com.valravex.rookieblacksmith;

import com.google.common.primitives.Ints;
import com.valravex.rookieblacksmith.forgeStation.Product;
import com.valravex.rookieblacksmith.forgeStation.Tier;
import com.valravex.rookieblacksmith.scene.NpcModel;
import com.valravex.rookieblacksmith.scene.SceneX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no state of its own; every lookup goes through RookieBlackSmith.getInstance() or its
 * static fields.
 */
public class Commands implements TabExecutor {
    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            // Double-brace initialisation builds a new anonymous ArrayList subclass on each call,
            // so the server may filter the returned list freely.
            return new ArrayList<String>() {
                {
                    add("gui");
                    add("getMaterial");
                    add("setNpcloc");
                    add("setItemloc");
                    add("setCameraloc");
                }
            };
        }

        // Tier ids are the ID values that loadRecipes read from recipe files. The keys are copied
        // into a new list so the caller cannot change tierList.
        if (args.length == 2 && args[0].equalsIgnoreCase("gui"))
            return new ArrayList<>(RookieBlackSmith.getInstance().tierList.keySet());

        if (args.length == 2 && args[0].equalsIgnoreCase("getMaterial"))
            return new ArrayList<>(RookieBlackSmith.getInstance().tierList.keySet());

        // The third argument of getMaterial completes to that tier's product slots as strings.
        // onCommand parses them back with Ints.tryParse.
        if (args.length == 3 && args[0].equalsIgnoreCase("getMaterial")) {
            Tier tier = RookieBlackSmith.getInstance().tierList.get(args[1]);
            if (tier == null) return new ArrayList<>();
            Set<Integer> integers = tier.uiMapList.keySet();
            ArrayList<String> strings = new ArrayList<>();
            for (Integer i : integers) {
                strings.add(i.toString());
            }
            return strings;
        }

        // Covers every other position, for example the third argument of gui, which names the
        // target player.
        return Bukkit.getServer().getOnlinePlayers().parallelStream().map(Player::getName).collect(Collectors.toList());
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true with no message keeps Bukkit from printing the command's usage text to a
        // refused sender.
        if (!sender.isOp() && !(sender instanceof ConsoleCommandSender)) {
            return true;
        }

        // Each subcommand below is a separate if, so only the branch whose name matches args[0]
        // does anything. The ones that use the sender's position or inventory need a player.
        if ((sender instanceof Player || sender instanceof ConsoleCommandSender) && args.length > 0) {
            // The key strings "itemloc", "npcloc" and "cameraloc" must match the cases in
            // saveLocation, or nothing is stored. SceneX gets the same position at once, so it
            // does not have to wait for a reload.
            if (args[0].equalsIgnoreCase("setItemloc") && sender instanceof Player) {
                RookieBlackSmith.getInstance().saveLocation((Player) sender, "itemloc");
                SceneX.setAnvilLocation(((Player) sender).getLocation());
            }

            if (args[0].equalsIgnoreCase("setNpcloc") && sender instanceof Player) {
                RookieBlackSmith.getInstance().saveLocation((Player) sender, "npcloc");
                SceneX.setNpcLocation(((Player) sender).getLocation());
            }

            if (args[0].equalsIgnoreCase("setCameraloc") && sender instanceof Player) {
                RookieBlackSmith.getInstance().saveLocation((Player) sender, "cameraloc");
                SceneX.setCameraLocation(((Player) sender).getLocation());
            }

            if (args[0].equalsIgnoreCase("see")) {
            }

            // Opens the UI for the player named in args[2], not for the sender. An unknown tier or
            // an offline or missing player does nothing.
            if (args[0].equalsIgnoreCase("gui") && args.length > 2 && RookieBlackSmith.getInstance().tierList.keySet().contains(args[1]) && Bukkit.getPlayer(args[2]) != null) {
                // The subcommand name is matched ignoring case, but the tier id must match the
                // tierList key exactly.
                RookieBlackSmith.tierUIManager.openTierUI(Bukkit.getPlayer(args[2]), RookieBlackSmith.getInstance().tierList.get(args[1]));
            }

            // Gives the sender one copy of every ingredient of the product in slot args[2] of tier
            // args[1]. An unknown tier or slot does nothing.
            if (args[0].equalsIgnoreCase("getMaterial") && sender instanceof Player && args.length > 2) {
                Tier tier = RookieBlackSmith.getInstance().tierList.get(args[1]);
                // Ints.tryParse returns null for text such as "abc" instead of throwing, and that
                // null becomes the lookup key.
                Product product = tier == null ? null : tier.uiMapList.get(Ints.tryParse(args[2]));
                if (product == null) return true;
                Player player = (Player) sender;
                List<ItemStack> ingredients = product.getIngredients();
                for (ItemStack item : ingredients) {
                    // 添加物品到背包
                    HashMap<Integer, ItemStack> unfilledItems = player.getInventory().addItem(item);

                    // 如果有未成功添加的物品，提示玩家背包已满
                    if (!unfilledItems.isEmpty()) {
                        player.sendMessage("背包空间不足，部分物品未能添加！");
                    }
                }
            }

            // args[1] is passed to spawnModel at the sender's position. The lambda keeps the only
            // reference to npc so it can be removed 1000 ticks later, which is about 50 seconds at
            // 20 ticks per second.
            if (args[0].equalsIgnoreCase("model") && sender instanceof Player && args.length > 1) {
                sender.sendMessage("尝试生成模型中");
                NpcModel npc = new NpcModel();
                npc.spawnModel(((Player) sender).getLocation(), args[1], (Player) sender);

                RookieBlackSmith.getInstance().getServer().getScheduler().runTaskLater(
                        RookieBlackSmith.getInstance(), () -> npc.removeModel((Player) sender), 1000L);

            }
        }

        // Always true, so no usage text is ever shown.
        return true;
    }
}

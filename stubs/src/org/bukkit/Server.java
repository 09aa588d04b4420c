// Stand-in for the Minecraft server: one world, one player, the plugins it loads, its console lines and its ticks.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.EntityPlayer;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A class holding one world and at most one player, where Bukkit's Server is an interface; beside
 * the usual methods it loads plugins from a class loader, lets a player join, runs scheduler ticks
 * and acts out console lines, which go either to plugin commands or to the player's clicks, moves,
 * swings and leaving.
 */
public class Server {
    /** The plugins that the stand-in has built in, so that a plugin may depend on them. */
    private static final List<String> BUILT_IN = List.of("MythicMobs", "MMOItems", "ModelEngine");
    /** The console lines that the player does, beside its commands. */
    private static final List<String> PLAYER_LINES = List.of("tab", "click", "close", "swing", "tp", "inv", "op", "deop", "quit");

    private final File folder;
    private final PrintStream out;
    private final Logger logger;
    private final CraftWorld world = new CraftWorld("world");
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final ConsoleCommandSender console = message -> print(message);
    private CraftPlayer player;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        this.logger = logger("Server");
        Bukkit.setServer(this);
    }

    public File getWorldContainer() {
        return folder;
    }

    public void print(String line) {
        out.println(line);
    }

    public void error(String message, Throwable throwable) {
        print(message);
        throwable.printStackTrace(out);
    }

    /** A logger that prints "[prefix] LEVEL message" to the console. */
    public Logger logger(String prefix) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + prefix + "] " + record.getLevel() + " " + record.getMessage());
                if (record.getThrown() != null) record.getThrown().printStackTrace(out);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Matches the name exactly, where CraftBukkit's server looks worlds up ignoring case.
     */
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    /**
     * Only the exact name, ignoring case, finds the player; Bukkit's getPlayer also takes the
     * online player whose name starts with the given text.
     */
    public Player getPlayer(String name) {
        return player != null && player.getName().equalsIgnoreCase(name) ? player : null;
    }

    public Collection<Player> getOnlinePlayers() {
        return player == null ? List.of() : List.of(player);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Reads plugin.yml through the loader, makes the main class, gives it plugins/NAME/ and enables it. */
    public JavaPlugin loadPlugin(ClassLoader loader) {
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            YamlConfiguration description = new YamlConfiguration();
            description.load(reader);
            String name = description.getString("name");
            for (String dependency : description.getStringList("depend")) {
                if (!BUILT_IN.contains(dependency) && plugins.stream().noneMatch(p -> p.getName().equals(dependency))) {
                    logger.severe("Could not load " + name + ": unknown dependency " + dependency);
                    return null;
                }
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
            plugin.init(this, name, new File(folder, "plugins/" + name));
            ConfigurationSection pluginCommands = description.getConfigurationSection("commands");
            if (pluginCommands != null) {
                for (String command : pluginCommands.getKeys(false)) {
                    commands.put(command.toLowerCase(), new PluginCommand());
                }
            }
            plugins.add(plugin);
            logger.info("Enabling " + name);
            plugin.onEnable();
            return plugin;
        } catch (IOException | InvalidConfigurationException | ReflectiveOperationException | RuntimeException e) {
            error("Could not load a plugin", e);
            return null;
        }
    }

    /** One operator player joins at 0 64 0 in the world. */
    public Player join(String name) {
        EntityPlayer handle = new EntityPlayer(world.getHandle(), new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
        handle.b(0, 64, 0, 0, 0);
        player = handle.getBukkitEntity();
        print(name + " joined the game");
        return player;
    }

    public void tick() {
        scheduler.tick();
    }

    /** Handles one console line; false once the server has stopped. */
    public boolean console(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("stop")) {
                plugins.forEach(JavaPlugin::onDisable);
                print("Server stopped");
                return false;
            }
            if (!words[0].startsWith("/") && !PLAYER_LINES.contains(words[0])) {
                dispatch(console, line.trim());
            } else if (player == null) {
                print("No player is online");
            } else if (words[0].startsWith("/")) {
                dispatch(player, line.trim().substring(1));
            } else {
                playerLine(words, line);
            }
        } catch (RuntimeException e) {
            error("Console line failed: " + line, e);
        }
        return true;
    }

    private void playerLine(String[] words, String line) {
        switch (words[0]) {
            case "tab" -> {
                String[] parts = line.substring(line.indexOf('/') + 1).split(" ", -1);
                PluginCommand command = getPluginCommand(parts[0]);
                List<String> completions = command == null ? List.of() : command.tabComplete(player, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                print(player.getName() + " tab: " + completions);
            }
            case "click" -> click(Integer.parseInt(words[1]));
            case "close" -> player.closeInventory();
            case "swing" -> pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
            case "tp" -> player.getHandle().b(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    words.length > 5 ? Float.parseFloat(words[4]) : 0, words.length > 5 ? Float.parseFloat(words[5]) : 0);
            case "inv" -> player.show("inventory", player.getInventory());
            case "op", "deop" -> player.setOp(words[0].equals("op"));
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                player.closeInventory();
                print(player.getName() + " left the game");
                player = null;
            }
        }
    }

    private void dispatch(CommandSender sender, String text) {
        String[] parts = text.split("\\s+");
        PluginCommand command = getPluginCommand(parts[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            error("Command failed: " + text, e);
        }
    }

    /** A left click at raw slot N of the open view; N past the top inventory is in the player's own. */
    private void click(int rawSlot) {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            print(player.getName() + " has no open inventory");
            return;
        }
        Inventory top = view.getTopInventory();
        Inventory clicked = rawSlot < 0 ? null : rawSlot < top.getSize() ? top : player.getInventory();
        int slot = clicked == top ? rawSlot : (rawSlot - top.getSize() + 9) % 36;
        InventoryClickEvent event = new InventoryClickEvent(view, clicked, rawSlot, slot);
        pluginManager.callEvent(event);
        print(player.getName() + " click " + rawSlot + (event.isCancelled() ? ": cancelled" : ": allowed"));
    }
}

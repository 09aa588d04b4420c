package com.valravex.rookieblacksmith;

import com.valravex.rookieblacksmith.forgeStation.Product;
import com.valravex.rookieblacksmith.forgeStation.ProductUIManager;
import com.valravex.rookieblacksmith.forgeStation.Tier;
import com.valravex.rookieblacksmith.forgeStation.TierUIManager;
import com.valravex.rookieblacksmith.listener.Listener;
import com.valravex.rookieblacksmith.scene.SceneX;

import io.lumine.mythic.bukkit.MythicBukkit;
import io.lumine.mythic.core.items.ItemExecutor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import net.Indyuce.mmoitems.MMOItems;
import net.Indyuce.mmoitems.api.item.mmoitem.MMOItem;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

public final class RookieBlackSmith extends JavaPlugin {

    /**
     * 场景表
     */
    public static HashMap<Player, SceneX> existScenes = new HashMap<>();

    /**
     * 插件实例
     */
    private static RookieBlackSmith instance;

    protected Item item;
    /**
     * Assigned in onEnable; Commands opens tier UIs through this field.
     */
    public static TierUIManager tierUIManager;
    public static ProductUIManager productUIManager;
    protected ItemStack[] items;
    /**
     * 预设钢板列表
     */
    public HashMap<String, Tier> tierList = new HashMap<>();
    private ModelEngine modelEngine;

    /**
     * The & colour codes in both lines are translated first; the three timings are in ticks.
     */
    public void sendTitleWithFade(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        player.sendTitle(
                ChatColor.translateAlternateColorCodes('&', title),
                ChatColor.translateAlternateColorCodes('&', subtitle),
                fadeIn, stay, fadeOut
        );
    }

    @Override
    public void onEnable() {
        // Must come first, because loadGUIConfig reads instance directly and other classes call
        // getInstance().
        instance = this;
        // Copies the bundled config.yml only when none exists yet; saveLocation and getLocation
        // read and write it.
        saveDefaultConfig();
        tierUIManager = new TierUIManager();
        productUIManager = new ProductUIManager();
        getServer().getPluginManager().registerEvents(tierUIManager, this);
        getServer().getPluginManager().registerEvents(productUIManager, this);
        getServer().getPluginManager().registerEvents(new Listener(), this);
        // getCommand returns null if rbs is not declared in plugin.yml.
        getCommand("rbs").setExecutor(new Commands());
        setupModelEngine();
        loadRecipes();
        loadGUIConfig();
    }


    // 注册 recipes 文件夹下所有的配方文件
    public void loadRecipes() {
        File recipesFolder = new File(getDataFolder(), "recipes");
        if (!recipesFolder.exists()) {
            recipesFolder.mkdirs(); // 如果文件夹不存在，创建它
        }
        // 获取文件夹下所有的 .yml 文件
        File[] recipeFiles = recipesFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        if (recipeFiles != null) {
            for (File recipeFile : recipeFiles) {
                // Each file gets a new Tier. A file with no items section yields no tier, and a
                // file with items but no string ID builds its products but does not keep the tier.
                Tier tier = new Tier();
                FileConfiguration tierConfig = YamlConfiguration.loadConfiguration(recipeFile);

                if (tierConfig.getConfigurationSection("items") != null) {
                    for (String key : tierConfig.getConfigurationSection("items").getKeys(false)) {
                        try {
                            // A bad entry that throws IllegalArgumentException is logged and
                            // skipped, so the rest of the file still loads. Two entries with the
                            // same slot leave the later one in the map.
                            Product product = registerProduct(tierConfig.getConfigurationSection("items." + key), tier);
                            tier.uiMapList.put(product.slot, product);
                        } catch (IllegalArgumentException exception) {
                            getLogger().log(Level.INFO, "注册 " + key + "'锻造配方 '': " + exception.getMessage());
                        }
                    }
                    if (tierConfig.isString("ID")) {
                        String id = tierConfig.getString("ID");
                        tierList.put(id, tier);
                        System.out.println("注册了:" + id + "大类");
                    }
                }
            }
        }
    }

    // 根据配置创建单个Product对象
    private Product registerProduct(ConfigurationSection productConfig, Tier tier) {
        return new Product(productConfig, tier);
    }

    /**
     * Looks up the MMOItems type by id, then the item within it. A missing item is turned into an
     * exception, so it ends up in the same catch as any other failure, which prints the error and
     * returns null. The amount is set on the built stack.
     */
    public ItemStack getMMOItem(String type, String name, Integer amount) {
        try {
            MMOItems mmo = MMOItems.plugin;
            MMOItem mmoitem = mmo.getMMOItem(mmo.getTypes().get(type), name);
            if (mmoitem != null) {
                ItemStack itemStack = mmoitem.newBuilder().build();
                itemStack.setAmount(amount);
                return itemStack;
            } else throw new NullPointerException("物品不存在");
        } catch (Exception ex) {
            System.out.println(ex);
            System.out.println("mmoitems获取物品报错");
            return null;
        }
    }

    /**
     * Passes the name and amount straight to MythicMobs' item manager; any exception is printed
     * and gives null.
     */
    public ItemStack getMMItem(String name, Integer amount) {
        try {
            ItemExecutor itemManager = MythicBukkit.inst().getItemManager();
            return itemManager.getItemStack(name, amount);
        } catch (Exception ex) {
            System.out.println(ex);
            System.out.println("mythicmobs获取物品报错");
            return null;
        }
    }

    /**
     * Takes a spec such as "MM;name;2", which calls getMMItem("name", 2), or "MI;TYPE;name;1",
     * which calls getMMOItem("TYPE", "name", 1). The prefix is matched ignoring case. A missing
     * field or a non-numeric amount throws, and the catch turns that into null.
     */
    public ItemStack getRPGOutput(String string) {
        try {
            String[] args = string.split(";");
            if (args[0].equalsIgnoreCase("MM")) {
                return getMMItem(
                        args[1],
                        Integer.parseInt(args[2]));

            } else if (args[0].equalsIgnoreCase("MI")) return getMMOItem(
                    args[1],
                    args[2],
                    Integer.parseInt(args[3]));
            else throw new Exception("物品类似只能是MI或者MM");
        } catch (Exception ex) {
            System.out.println(ex);
            System.out.println("mmoitems获取报错");
            return null;
        }
    }


    /**
     * Null until setupModelEngine runs in onEnable.
     */
    public ModelEngine getModelEngine() {
        return modelEngine;
    }

    public void setupModelEngine() {

        modelEngine = new ModelEngine4();
        getLogger().info("ModelEngine 4 found, using new model engine");

    }

    @Override
    public void onDisable() {
    }

    /**
     * BukkitObjectOutputStream writes the stack through Bukkit's serialization, and encodeLines
     * wraps the Base64 over several lines. itemStackFromBase64 reverses it with decodeLines. A
     * failure becomes an IllegalStateException.
     */
    public static String itemStackToBase64(ItemStack item) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(outputStream);

            // Save the item
            dataOutput.writeObject(item);

            // Closing flushes the object stream's buffer; reading the byte array before this could
            // miss data.
            dataOutput.close();
            return Base64Coder.encodeLines(outputStream.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException("Unable to save item stacks.", e);
        }
    }

    /**
     * Malformed Base64 (IllegalArgumentException), I/O errors or unknown classes are logged and
     * give null, so callers must handle a null result.
     */
    public static ItemStack itemStackFromBase64(String data) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(Base64Coder.decodeLines(data));
            BukkitObjectInputStream dataInput = new BukkitObjectInputStream(inputStream);
            ItemStack item = (ItemStack) dataInput.readObject();
            dataInput.close();
            return item;
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            RookieBlackSmith.getInstance().getLogger().severe("Unable to decode class type." + e);
            return null;
        }
    }

    /**
     * For example "&aOK" becomes OK with the green colour code.
     */
    private static String addColor(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Builds a single unbreakable icon. The name and each lore line get & codes translated, and
     * Material.matchMaterial resolves the type name.
     */
    public static ItemStack createItemStack(String name, String type, int customModelData, List<String> lore) {
        String display = addColor(name);
        ArrayList<String> newLores = new ArrayList<>();
        for (String s : lore) {
            newLores.add(addColor(s));
        }
        Material material = Material.matchMaterial(type);
        ItemStack item = new ItemStack(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(display);
        meta.setLore(newLores);
        // Missing CustomModelData keys arrive here as 0, because getInt defaults to 0.
        meta.setCustomModelData(customModelData);
        meta.setUnbreakable(true);
        item.setItemMeta(meta);
        return item;
    }

    public void loadGUIConfig() {
        String name;
        String type;
        int cmd;
        List<String> lore;
        ItemStack itemStack;

        // saveResource with false copies the bundled gui.yml only when the file is absent and
        // never overwrites edits.
        File guiFile = new File(instance.getDataFolder(), "gui.yml");
        if (!guiFile.exists()) {
            guiFile.getParentFile().mkdirs();
            instance.saveResource("gui.yml", false);
        }

        FileConfiguration guiConfig = new YamlConfiguration();

        // If loading fails, the stack trace is printed and guiConfig stays empty, so the reads
        // below get default values.
        try {
            guiConfig.load(guiFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }

        GUICONFIG.tierTitle = addColor(guiConfig.getString("TierGui.Title"));
        // Title strings get colour translation but the two lore lists are stored as written; only
        // icon lore goes through addColor.
        GUICONFIG.tierLore = guiConfig.getStringList("TierGui.Lore");

        // Each icon is read from the same four keys (Name, Type, CustomModelData, Lore) under its
        // own path, reusing the locals declared above.
        name = guiConfig.getString("TierGui.Icon.Close.Name");
        type = guiConfig.getString("TierGui.Icon.Close.Type");
        cmd = guiConfig.getInt("TierGui.Icon.Close.CustomModelData");
        lore = guiConfig.getStringList("TierGui.Icon.Close.Lore");
        itemStack = createItemStack(name, type, cmd, lore);
        GUICONFIG.tierCloseIcon = itemStack;

        name = guiConfig.getString("TierGui.Icon.Blank.Name");
        type = guiConfig.getString("TierGui.Icon.Blank.Type");
        cmd = guiConfig.getInt("TierGui.Icon.Blank.CustomModelData");
        lore = guiConfig.getStringList("TierGui.Icon.Blank.Lore");
        itemStack = createItemStack(name, type, cmd, lore);
        GUICONFIG.tierBlankIcon = itemStack;


        GUICONFIG.productTitle = addColor(guiConfig.getString("ProductGui.Title"));
        GUICONFIG.productLore = guiConfig.getStringList("ProductGui.Lore");

        name = guiConfig.getString("ProductGui.Icon.Blank.Name");
        type = guiConfig.getString("ProductGui.Icon.Blank.Type");
        cmd = guiConfig.getInt("ProductGui.Icon.Blank.CustomModelData");
        lore = guiConfig.getStringList("ProductGui.Icon.Blank.Lore");
        itemStack = createItemStack(name, type, cmd, lore);
        GUICONFIG.productBlankIcon = itemStack;

        name = guiConfig.getString("ProductGui.Icon.Back.Name");
        type = guiConfig.getString("ProductGui.Icon.Back.Type");
        cmd = guiConfig.getInt("ProductGui.Icon.Back.CustomModelData");
        lore = guiConfig.getStringList("ProductGui.Icon.Back.Lore");
        itemStack = createItemStack(name, type, cmd, lore);
        GUICONFIG.productBackIcon = itemStack;

        name = guiConfig.getString("ProductGui.Icon.CanForge.Name");
        type = guiConfig.getString("ProductGui.Icon.CanForge.Type");
        cmd = guiConfig.getInt("ProductGui.Icon.CanForge.CustomModelData");
        lore = guiConfig.getStringList("ProductGui.Icon.CanForge.Lore");
        itemStack = createItemStack(name, type, cmd, lore);
        GUICONFIG.productCanForgeIcon = itemStack;

        name = guiConfig.getString("ProductGui.Icon.CantForge.Name");
        type = guiConfig.getString("ProductGui.Icon.CantForge.Type");
        cmd = guiConfig.getInt("ProductGui.Icon.CantForge.CustomModelData");
        lore = guiConfig.getStringList("ProductGui.Icon.CantForge.Lore");
        itemStack = createItemStack(name, type, cmd, lore);
        GUICONFIG.productCantForgeIcon = itemStack;
    }

    /**
     * Maps the type to a config section, for example "npcloc" to npcLocations.x, .y and so on. An
     * unknown type messages the player and saves nothing.
     */
    public void saveLocation(Player player, String type) {
        Location loc = player.getLocation();

        String path = null;
        switch (type) {
            case "itemloc":
                path = "itemLocations";
                break;
            case "npcloc":
                path = "npcLocations";
                break;
            case "cameraloc":
                path = "cameraLocations";
                break;
            default:
                player.sendMessage("路径有误");
                return;
        }
        getConfig().set(path + ".world", loc.getWorld().getName());
        getConfig().set(path + ".x", loc.getX());
        getConfig().set(path + ".y", loc.getY());
        getConfig().set(path + ".z", loc.getZ());
        getConfig().set(path + ".yaw", loc.getYaw());
        getConfig().set(path + ".pitch", loc.getPitch());
        // Writes config.yml at once, so the position survives a restart.
        saveConfig();
    }

    /**
     * Reads back the keys that saveLocation wrote. Missing coordinates default to 0.0, and the
     * world is null if no loaded world has the stored name.
     */
    public Location getLocation(String type) {
        System.out.println("读取中");
        String path = "null";
        switch (type) {
            case "itemloc":
                path = "itemLocations";
                break;
            case "npcloc":
                path = "npcLocations";
                break;
            case "cameraloc":
                path = "cameraLocations";
                break;
            default:
                System.out.println("读取场景位置错误");
        }
        World world = Bukkit.getWorld(getConfig().getString(path + ".world"));
        double x = getConfig().getDouble(path + ".x");
        double y = getConfig().getDouble(path + ".y");
        double z = getConfig().getDouble(path + ".z");
        // YAML stores yaw and pitch as doubles, so they are narrowed back to float.
        float yaw = (float) getConfig().getDouble(path + ".yaw");
        float pitch = (float) getConfig().getDouble(path + ".pitch");

        return new Location(world, x, y, z, yaw, pitch);
    }

    /**
     * Same read as getLocation(String), but reports an unknown type to the player instead of the
     * console.
     */
    public Location getLocation(Player player, String type) {
        String path = "null";
        switch (type) {
            case "itemloc":
                path = "itemLocations";
                break;
            case "npcloc":
                path = "npcLocations";
                break;
            case "cameraloc":
                path = "cameraLocations";
                break;
            default:
                player.sendMessage("路径有误");
        }
        World world = Bukkit.getWorld(getConfig().getString(path + ".world"));
        double x = getConfig().getDouble(path + ".x");
        double y = getConfig().getDouble(path + ".y");
        double z = getConfig().getDouble(path + ".z");
        float yaw = (float) getConfig().getDouble(path + ".yaw");
        float pitch = (float) getConfig().getDouble(path + ".pitch");
        return new Location(world, x, y, z, yaw, pitch);
    }


    public static RookieBlackSmith getInstance() {
        return instance;
    }

}

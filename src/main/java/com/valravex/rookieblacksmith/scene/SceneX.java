/*
 * Plays a per-player forging cutscene and then hands over the crafted item. The constructor
 * registers the scene in RookieBlackSmith.existScenes. play() puts the player in spectator with a
 * pumpkin overlay and a camera, then a timer shows one ingredient above the anvil each second.
 * After the last ingredient, spawnParticleEffect() runs a second timer that draws particle
 * spheres, starts the NPC animation, clears the ingredients and calls spawnOutput(), which
 * schedules exitScene two seconds later. Both timers poll isSkipped, and exitScene restores the
 * player on the main thread before giving the output according to ExitReason.
 */
package com.valravex.rookieblacksmith.scene;

import com.valravex.rookieblacksmith.RookieBlackSmith;
import com.valravex.rookieblacksmith.events.ForgeEvent;
import com.valravex.rookieblacksmith.forgeStation.UIHolders.OutputUIHolder;
import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.network.protocol.game.PacketPlayOutCamera;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityVelocity;
import net.minecraft.network.protocol.game.PacketPlayOutGameStateChange;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.EntityItem;
import net.minecraft.world.level.EnumGamemode;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.craftbukkit.v1_20_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftItem;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_20_R1.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_20_R1.util.CraftChatMessage;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SceneX {
    /**
     * Shows the skip hint for the whole scene; play() adds the player and exitScene removes them.
     */
    public BossBar bossBar = Bukkit.createBossBar("左键空气跳过动画", BarColor.BLUE, BarStyle.SOLID);
    /**
     * Static and read once at class load, so every scene shares these three points and the static
     * setters below change them for every later scene.
     */
    public static Location cameraLocation = RookieBlackSmith.getInstance().getLocation("cameraloc");
    public static Location anvilLocation = RookieBlackSmith.getInstance().getLocation("itemloc");
    public static Location npcLocation = RookieBlackSmith.getInstance().getLocation("npcloc");
    private NpcModel npcModel = new NpcModel();
    private CameraX cameraX;
    private List<ItemStack> ingredients;
    /**
     * The timers poll this once per run, so a skip takes effect on the next run, up to 20 ticks
     * after it is set.
     */
    private boolean isSkipped = false;
    /**
     * Captured by setFakeHelmet() before the pumpkin is shown and sent back in exitScene; an empty
     * head slot is stored as AIR.
     */
    private ItemStack originalHelmets;
    private ItemStack output;
    private Player player;
    /**
     * Holds whichever timer is active, since spawnParticleEffect replaces the ingredient timer;
     * exitScene cancels whatever it holds.
     */
    private BukkitRunnable currentTask;
    /**
     * Set after a timer or the delayed output task calls exitScene, so the delayed task in
     * spawnOutput does not exit a second time.
     */
    private boolean isDown = false;
    /**
     * Bukkit views of the item entities built for this scene, kept so their ids can be used for
     * destroy packets later.
     */
    private List<Item> spawnedItems = new ArrayList<>();

    /**
     * The camera is created here but only set up in play().
     */
    public SceneX(Player player, List<ItemStack> ingredients, ItemStack output) {
        this.cameraX = new CameraX(player);
        this.ingredients = ingredients;
        this.output = output;
        this.player = player;
        RookieBlackSmith.existScenes.put(player, this);
    }

    private static String addColor(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public void play() {
        RookieBlackSmith.getInstance().sendTitleWithFade(player, "&f聺",
                "&7准备材料中.....",
                0,20,5);
        bossBar.addPlayer(player);
        npcModel.spawnModel(npcLocation, "mctown_bs",player);
        cameraX.createCamera();
        setSpectator();
        // One-element array so the anonymous runnable can advance the counter across runs.
        final int[] currentItemIndex = {0};
        StringBuilder builder = new StringBuilder(ChatColor.BLUE + "正在添加材料中·");
        Random random = new Random();
        BukkitRunnable task = new BukkitRunnable() {
            public void run() {
                // The skip check comes first, so a skipped scene shows no further ingredient.
                if (isSkipped && !isDown) {
                    exitScene(ExitReason.SKIP);
                    isDown = true;
                    this.cancel();
                    return;
                }
                // Sent again on every run so the pumpkin overlay is kept up for the whole scene.
                setCARVED_PUMPKINHead();
                if (currentItemIndex[0] < ingredients.size()) {
                    // 获得player
                    EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
                    // 创建物品实体
                    EntityItem item = new EntityItem(EntityTypes.ad, ((CraftWorld)
                            player.getWorld()).getHandle());
                    // The builder is never reset, so the action bar keeps growing; for example, at
                    // index 2 nextInt(3) adds 0 to 2 more dots.
                    int numberOfStars = random.nextInt(currentItemIndex[0] + 1); // 0 到 currentItemIndex[0] 之间的随机数
                    for (int i = 0; i < numberOfStars; i++) {
                        builder.append("·");
                    }
                    ItemStack itemStack = ingredients.get(currentItemIndex[0]);
                    String displayName = itemStack.getItemMeta().getDisplayName();
                    int amount = itemStack.getAmount();
                    entityPlayer.c.a(new ClientboundSetActionBarTextPacket(CraftChatMessage.fromStringOrNull(builder.toString())));
                    // Ingredients appear 2 blocks above the anvil point.
                    item.b(anvilLocation.getX(), anvilLocation.getY() + 2D, anvilLocation.getZ(), anvilLocation.getYaw(), anvilLocation.getPitch());
                    item.a(CraftItemStack.asNMSCopy(itemStack));
                    item.b(CraftChatMessage.fromStringOrNull(displayName + ChatColor.GREEN + " X " + amount));
                    item.n(true);
                    spawnedItems.add((Item) item.getBukkitEntity());
                    entityPlayer.c.a(new PacketPlayOutSpawnEntity(item, 2));
                    item.aj().refresh(entityPlayer);
                    // Runs 10 ticks later and reverses the n(true) call on the same item.
                    Bukkit.getScheduler().runTaskLaterAsynchronously(RookieBlackSmith.getInstance(), () -> {
                        item.n(false);
                        item.aj().refresh(entityPlayer);
                    }, 10L);
                    currentItemIndex[0]++;
                }
                // Checked after the increment, so the run that shows the last ingredient starts
                // the next stage at once; with an empty ingredient list the first run goes
                // straight to it.
                if (currentItemIndex[0] == ingredients.size()) {
                    spawnParticleEffect();
                    this.cancel();
                }
            }
        };
        // First run after 40 ticks, then every 20 ticks.
        task.runTaskTimerAsynchronously(RookieBlackSmith.getInstance(), 40L, 20L);
        currentTask = task;
    }

    public void clearSpawnedItemEntity() {
        for (Item item : spawnedItems) {
            removeItem(item);
        }
        spawnedItems.clear();
    }

    public void spawnParticleEffect() {
        final int[] times = {0};
        StringBuilder builder = new StringBuilder(ChatColor.GREEN + "打造物品中·");
        Random random = new Random();
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        BukkitRunnable bukkitRunnable = new BukkitRunnable() {
            public void run() {
                if (isSkipped && !isDown) {
                    exitScene(ExitReason.SKIP);
                    isDown = true;
                    this.cancel();
                    return;
                }
                int numberOfStars = random.nextInt(times[0] + 1); // 0 到 times[0] 之间的随机数
                // The modulo caps each run's addition at 5 dots; for example, times 3 gives
                // nextInt(4), which is 0 to 3 dots.
                for (int i = 0; i < (numberOfStars % 6); i++) {
                    builder.append("·");
                }
                entityPlayer.c.a(new ClientboundSetActionBarTextPacket(CraftChatMessage.fromStringOrNull(builder.toString())));
                setCARVED_PUMPKINHead();
                // The counter is increased before the checks. Runs 1 to 5 draw a cloud sphere, run
                // 2 starts the NPC animation, and run 5 adds a lava sphere and removes the
                // ingredients. Run 6 spawns the output and stops the timer.
                times[0]++;
                if (times[0] <= 5) {
                    // A new Location is built from anvilLocation each time, so the shared static
                    // location is never passed on directly.
                    spawnParticleSphere(new Location(anvilLocation.getWorld(), anvilLocation.getX(), anvilLocation.getY(), anvilLocation.getZ(), anvilLocation.getYaw(), anvilLocation.getPitch()), Particle.CLOUD, 1, 3);
                }
                if (times[0] == 2) {
                    npcModel.playAnimation(player, "forge");
                }
                if (times[0] == 5) {
                    spawnParticleSphere(new Location(anvilLocation.getWorld(), anvilLocation.getX(), anvilLocation.getY(), anvilLocation.getZ(), anvilLocation.getYaw(), anvilLocation.getPitch()), Particle.LAVA, 2, 3);
                    clearSpawnedItemEntity();
                }
                if (times[0] == 6) {
                    spawnOutput();
                    this.cancel();
                }
            }
        };
        // Starts 20 ticks after the ingredient stage ends and repeats every 20 ticks.
        bukkitRunnable.runTaskTimerAsynchronously(RookieBlackSmith.getInstance(), 20, 20);
        currentTask = bukkitRunnable;
    }

    public void stopSpectate(Player player) {
        // Does nothing when there is no camera entity.
        if (player == null || cameraX.getCameraEntity() == null) {
            return;
        }
        // Sets survival whatever mode the player had before the scene.
        player.setGameMode(GameMode.SURVIVAL);
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        entityPlayer.c.a(new PacketPlayOutCamera(entityPlayer));
        cameraX.removeCamera();
    }

    public void spawnOutput() {
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        EntityItem item = new EntityItem(EntityTypes.ad, ((CraftWorld) player.getWorld()).getHandle());
        // The output starts at the anvil point itself, unlike the ingredients.
        item.b(anvilLocation.getX(), anvilLocation.getY(), anvilLocation.getZ(), anvilLocation.getYaw(), anvilLocation.getPitch());
        item.a(CraftItemStack.asNMSCopy(output));
        item.b(CraftChatMessage.fromStringOrNull(output.getItemMeta().getDisplayName()));
        item.n(true);
        spawnedItems.add((Item) item.getBukkitEntity());
        entityPlayer.c.a(new PacketPlayOutSpawnEntity(item , 2));
        item.aj().refresh(entityPlayer);
        // The target is 2 blocks straight above the spawn point, so the normalized direction times
        // 0.5 gives a velocity of (0, 0.5, 0).
        itemSetVelocity(new Location(anvilLocation.getWorld(), anvilLocation.getX(), anvilLocation.getY() + 2D, anvilLocation.getZ(), anvilLocation.getYaw(), anvilLocation.getPitch()), 0.5f,player,(Item) item.getBukkitEntity());
        // After 40 ticks on the main thread, ends the scene as RUNOUT unless it has already ended.
        RookieBlackSmith.getInstance().getServer().getScheduler().runTaskLater(RookieBlackSmith.getInstance(), () -> {
            if (!isDown) {
                exitScene(ExitReason.RUNOUT);
                isDown = true;
            }
        }, 40);
    }

    public void giveOutput(ExitReason reason) {
        // RUNOUT, SKIP and OTHER show the title and open the output inventory; DISCONNECT instead
        // drops the item naturally at the player's location.
        switch (reason) {
            case RUNOUT:
            case SKIP:
            case OTHER:
                RookieBlackSmith.getInstance().sendTitleWithFade(player, "&f聺",
                        "&7准备材料中.....",
                        0,20,5);
                Inventory outputUI = new OutputUIHolder(output).getOutputUI();
                player.openInventory(outputUI);
                break;
            case DISCONNECT:
                player.getWorld().dropItemNaturally(player.getLocation(), output);
                break;
        }
    }

    public void exitScene(ExitReason reason) {
        // The body runs through runTask on the main server thread, because the timers that call
        // this method run asynchronously.
        new BukkitRunnable() {
            @Override
            public void run() {
                // The event is fired for every exit reason, including skip and disconnect.
                Bukkit.getServer().getPluginManager().callEvent(new ForgeEvent(player, output));
                // Stops the active stage so no more ingredients, spheres or output appear after
                // the exit.
                if (currentTask != null && !currentTask.isCancelled()) {
                    currentTask.cancel();
                }
                // 清除此玩家的加入表
                RookieBlackSmith.existScenes.remove(player);
                bossBar.removePlayer(player);
                clearSpawnedItemEntity();
                // 恢复原来的helmet
                setFakeHelmet(originalHelmets);
                stopSpectate(player);
                // 对NPC进行还原
                npcModel.removeModel(player);
                giveOutput(reason);
            }
        }.runTask(RookieBlackSmith.getInstance());
    }

    /**
     * Pushes the item toward the target at a fixed speed and passes a velocity packet to the
     * player's handle; it returns early if the target or player is null.
     */
    public void itemSetVelocity(Location target, float force, Player player, Item item) {
        if (target == null) {
            Bukkit.getLogger().warning("Item Reward Location is null!!");
            return;
        }
        if (player == null) {
            return;
        }
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        Entity entityItem = ((CraftItem) item).getHandle();
        Vector pos = item.getLocation().toVector();
        Vector targetPos = target.toVector();
        // Vector.subtract changes targetPos itself and returns it, so direction and targetPos are
        // the same object.
        Vector direction = targetPos.subtract(pos);
        item.setVelocity(direction.normalize().multiply(force));
        entityPlayer.c.a(new PacketPlayOutEntityVelocity(entityItem));
    }

    /**
     * Draws rings of latitude around the center. Both angles advance by PI / density, so density 3
     * gives up to 4 rings of up to 7 points; at theta 0 and PI r is zero, so those points collapse
     * onto the poles.
     */
    public void spawnParticleSphere(Location center, Particle particle, int radius, int density) {
        // 球心坐标
        // 球的半径
        // 球面密度（密度越大，粒子越密集）
        // 遍历球面上的点
        for (double theta = 0; theta <= Math.PI; theta += Math.PI / density) {
            double y = radius * Math.cos(theta);
            double r = radius * Math.sin(theta);
            for (double phi = 0; phi <= Math.PI * 2; phi += Math.PI / density) {
                double x = r * Math.cos(phi);
                double z = r * Math.sin(phi);
                // 设置粒子的位置
                player.spawnParticle(particle, center.getX()+x, center.getY()+y, center.getZ()+z, 1, 0, 0, 0, 0.1);
            }
        }
    }

    public void setSpectator() {
        // The real game mode changes to spectator; the packets below are built separately.
        player.setGameMode(GameMode.SPECTATOR);
        setFakeHelmet();
        // 向玩家自己发送伪造的玩家信息与游戏模式数据包
        EntityPlayer nmsPlayer = ((CraftPlayer) player).getHandle();
        // Reflection replaces the packet's "b" field with a list holding a single entry for the
        // player's own profile with EnumGamemode.b. If the field is missing, the exception is only
        // printed and neither packet is passed on.
        ClientboundPlayerInfoUpdatePacket packet = new ClientboundPlayerInfoUpdatePacket(ClientboundPlayerInfoUpdatePacket.a.c, nmsPlayer);
        try {
            Field packetField = packet.getClass().getDeclaredField("b");
            packetField.setAccessible(true);
            ArrayList<ClientboundPlayerInfoUpdatePacket.b> list = Lists.newArrayList();
            list.add(new ClientboundPlayerInfoUpdatePacket.b(player.getUniqueId(), nmsPlayer.getBukkitEntity().getProfile(), false, 0, EnumGamemode.b, nmsPlayer.listName, null));
            packetField.set(packet, list);
            nmsPlayer.c.a(packet);
            nmsPlayer.c.a(new PacketPlayOutGameStateChange(PacketPlayOutGameStateChange.d, 3.0F));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setFakeHelmet() {
        // Must run before setCARVED_PUMPKINHead so the real helmet is stored, not the overlay.
        originalHelmets = player.getInventory().getHelmet() != null ? player.getInventory().getHelmet() : new ItemStack(Material.AIR);
        setCARVED_PUMPKINHead();
    }

    public void setCARVED_PUMPKINHead() {
        // sendEquipmentChange only changes what this player's client shows; the real head slot
        // stays as it is.
        player.sendEquipmentChange(player, EquipmentSlot.HEAD, new ItemStack(Material.CARVED_PUMPKIN));
    }

    public void setFakeHelmet(ItemStack itemStack) {
        player.sendEquipmentChange(player, EquipmentSlot.HEAD, itemStack);
    }

    public void removeItem(Item item) {
        if (player == null) {
            return;
        }
        EntityPlayer entityPlayer = ((CraftPlayer) player).getHandle();
        entityPlayer.c.a(new PacketPlayOutEntityDestroy(new int[]{item.getEntityId()}));
    }

    public void loadChunk() {
        // Loads the chunk that holds the anvil point if it is not loaded yet.
        Chunk chunk = anvilLocation.getChunk();
        if (!chunk.isLoaded()) {
            chunk.load();
        }
    }

    public static void setCameraLocation(Location cameraLocation) {
        SceneX.cameraLocation = cameraLocation;
    }

    public static Location getCameraLocation() {
        return cameraLocation;
    }

    public static void setAnvilLocation(Location anvilLocation) {
        SceneX.anvilLocation = anvilLocation;
    }

    public static Location getAnvilLocation() {
        return anvilLocation;
    }

    public static void setNpcLocation(Location npcLocation) {
        SceneX.npcLocation = npcLocation;
    }

    public static Location getNpcLocation() {
        return npcLocation;
    }

    public NpcModel getNpcModel() {
        return npcModel;
    }

    public CameraX getCameraX() {
        return cameraX;
    }

    public List<ItemStack> getIngredients() {
        return ingredients;
    }

    public boolean isSkipped() {
        return isSkipped;
    }

    /**
     * Only sets the flag; the running timer reads it and ends the scene.
     */
    public void setSkipped(boolean skipped) {
        isSkipped = skipped;
    }

    public ItemStack getOriginalHelmets() {
        return originalHelmets;
    }

    public void setOriginalHelmets(ItemStack originalHelmets) {
        this.originalHelmets = originalHelmets;
    }

    public ItemStack getOutput() {
        return output;
    }

    public void setOutput(ItemStack output) {
        this.output = output;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Lets callers mark the scene as ended, which stops the delayed RUNOUT exit in spawnOutput.
     */
    public void setDown(boolean down) {
        isDown = down;
    }

    public boolean isDown() {
        return isDown;
    }
}

/*
 * Plays the forge scene tick by tick and checks what Steve is sent at each stage. The stages run
 * from the start through the ingredient items, the animation and the output's launch to the
 * restore and the output chest. Other tests skip by a swing, quit mid-scene, run the model
 * command, and reuse saved locations in the next scene. Each stage is found by matching text the
 * server prints.
 */
package com.valravex.rookieblacksmith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valravex.rookieblacksmith.events.ForgeEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class SceneTest extends ServerTest {

    @Test
    void theScenePlaysInStagesThenRestoresThePlayerAndOpensTheOutputChest() {
        List<ForgeEvent> events = new ArrayList<>();
        // The listener collects each ForgeEvent so the test can check that it fires once, and only
        // at the end.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onForge(ForgeEvent event) {
                events.add(event);
            }
        }, plugin);

        // The start shows a title, a boss bar and the model at 2.5 64.0 3.5, sends the camera
        // packet, switches to spectator mode and fakes a pumpkin helmet.
        String start = forge();
        for (String shown : List.of("Steve title: ", "Steve boss bar shown: ", "Steve model: mctown_bs shown at world 2.5 64.0 3.5",
                "PacketPlayOutCamera", "Steve game mode: SPECTATOR", "Steve fake equipment: HEAD CARVED_PUMPKIN")) {
            assertTrue(start.contains(shown), shown);
        }
        // Nothing spawns in the first 39 ticks. The 3 iron ingots appear at tick 40, and the stick
        // 20 ticks later with the action bar.
        assertFalse(tick(39).contains("PacketPlayOutSpawnEntity"));
        assertTrue(tick(1).contains("item=IRON_INGOT x3"));
        String second = tick(20);
        assertTrue(second.contains("item=STICK x1") && second.contains("ClientboundSetActionBarTextPacket[text='§9正在添加材料中·"));

        // Six further 20-tick runs follow. The forge animation plays only in the second, the fifth
        // brings lava and a destroy packet, and the sixth launches the iron sword.
        List<String> runs = new ArrayList<>();
        for (int run = 0; run < 6; run++) runs.add(tick(20));
        assertTrue(runs.get(0).contains("particle: CLOUD") && !runs.get(0).contains("plays forge"));
        assertTrue(runs.get(1).contains("Steve model: mctown_bs plays forge"));
        assertTrue(runs.get(4).contains("particle: LAVA") && runs.get(4).contains("PacketPlayOutEntityDestroy"));
        assertTrue(runs.get(5).contains("item=IRON_SWORD x1") && runs.get(5).contains("PacketPlayOutEntityVelocity"));
        // After 180 ticks (39 + 1 + 20 + 120) no ForgeEvent has fired.
        assertTrue(events.isEmpty());

        // 41 more ticks, 221 in all, end the scene. The product is broadcast, the boss bar,
        // helmet, game mode and model are undone, and a chest holds the sword in slot 13.
        String end = tick(41);
        assertEquals(1, events.size());
        for (String shown : List.of("broadcast: Steve锻造了一件§fIron Blade", "Steve boss bar hidden: ", "Steve fake equipment: HEAD AIR",
                "Steve game mode: SURVIVAL", "Steve model: removed", "Steve opens inventory: 请拿走锻造物品")) {
            assertTrue(end.contains(shown), shown);
        }
        assertFalse(RookieBlackSmith.existScenes.containsKey(steve));
        assertEquals(Material.IRON_SWORD, top().getItem(13).getType());

        // Closing the chest moves the sword into Steve's inventory.
        run("close");
        assertEquals(1, count(Material.IRON_SWORD));
    }

    @Test
    void aSkipEndsTheSceneAtTheNextRunAndAFullInventoryDropsTheOutputOnClose() {
        forge();
        // Tick 45 is after the ingots appear at tick 40. After the swing, the next 20 ticks end
        // the scene instead of spawning the stick due at tick 60.
        tick(45);
        run("swing");
        String end = tick(20);
        assertFalse(end.contains("item=STICK"));
        assertTrue(end.contains("Steve game mode: SURVIVAL") && end.contains("Steve opens inventory: 请拿走锻造物品"));

        Inventory chest = top();
        // With every slot full of coal, closing drops the sword at Steve and empties slot 13.
        steve.getInventory().addItem(new ItemStack(Material.COAL, 64 * 36));
        assertTrue(run("close").contains("dropped at world 0.0 64.0 0.0 0.0 0.0: IRON_SWORD x1"));
        assertEquals(0, count(Material.IRON_SWORD));
        assertNull(chest.getItem(13));
    }

    @Test
    void quittingDuringTheSceneDropsTheOutputAtThePlayer() {
        forge();
        tick(45);
        // Quitting after 45 ticks drops the output where Steve stood, opens no chest and removes
        // his scene.
        String end = run("quit") + tick(2);
        assertTrue(end.contains("dropped at world 0.0 64.0 0.0 0.0 0.0: IRON_SWORD x1"), end);
        assertFalse(end.contains("请拿走锻造物品"));
        assertFalse(RookieBlackSmith.existScenes.containsKey(steve));
    }

    @Test
    void modelShowsTheModelAtThePlayerAndRemovesItAfter1000Ticks() {
        String shown = run("/rbs model mctown_bs");
        assertTrue(shown.contains("Steve chat: 尝试生成模型中"));
        assertTrue(shown.contains("Steve model: mctown_bs shown at world 0.0 64.0 0.0"));
        // The model is removed on exactly the 1000th tick, not in the 999 before.
        assertFalse(tick(999).contains("removed"));
        assertTrue(tick(1).contains("Steve model: removed"));
    }

    @Test
    void savedLocationsAreWrittenReadBackAndUsedByTheNextScene() {
        forge();
        // 230 ticks pass the 221 the scene took in the first test. Steve then moves to 10 70 20,
        // yaw 90, pitch 10, and each location is saved there.
        tick(230);
        run("close", "tp 10 70 20 90 10", "/rbs setItemloc", "/rbs setNpcloc", "/rbs setCameraloc");

        // The NPC location is written as a section of config.yml, and the camera location is read
        // back through getLocation, pitch included.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile("config.yml"));
        assertEquals("world", config.getString("npcLocations.world"));
        assertEquals(20.0, config.getDouble("npcLocations.z"));
        assertEquals(10.0, plugin.getLocation("cameraloc").getPitch());

        // The next scene uses the saved places. The model and camera take the NPC and camera
        // points with their angles, and the first ingredient appears 2 blocks above the item
        // point, at y 70 + 2 = 72.
        String second = forge() + tick(40);
        assertTrue(second.contains("Steve model: mctown_bs shown at world 10.0 70.0 20.0 90.0 10.0"), second);
        assertTrue(second.contains("x=10.0, y=70.0, z=20.0, yaw=90.0, pitch=10.0"), second);
        assertTrue(second.contains("x=10.0, y=72.0, z=20.0, item=IRON_INGOT"), second);
    }
}

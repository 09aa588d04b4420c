package com.valravex.rookieblacksmith;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * The stand-in server in a temporary copy of example/, with the plugin loaded from the test
 * classpath and Steve online, driven by console lines and ticks as the console drives it.
 */
abstract class ServerTest {
    @TempDir
    Path folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    Server server;
    RookieBlackSmith plugin;
    CraftPlayer steve;

    @BeforeEach
    void startServer() throws IOException {
        Path example = Path.of("example");
        try (var files = Files.walk(example)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path copy = folder.resolve(example.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy);
            }
        }
        server = new Server(folder.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
        plugin = (RookieBlackSmith) server.loadPlugin(getClass().getClassLoader());
        steve = (CraftPlayer) server.join("Steve");
    }

    /** What the server printed since the last call. */
    String said() {
        String text = output.toString(StandardCharsets.UTF_8);
        output.reset();
        return text;
    }

    String run(String... lines) {
        said();
        for (String line : lines) server.console(line);
        return said();
    }

    String tick(int ticks) {
        said();
        for (int i = 0; i < ticks; i++) server.tick();
        return said();
    }

    /** Gets the iron blade's ingredients and clicks its forge icon; returns what the click printed. */
    String forge() {
        run("/rbs getMaterial iron 11", "/rbs gui iron Steve", "click 10");
        return run("click 39");
    }

    Inventory top() {
        return steve.getOpenInventory().getTopInventory();
    }

    int count(Material material) {
        return Arrays.stream(steve.getInventory().getContents()).filter(Objects::nonNull)
                .filter(item -> item.getType() == material).mapToInt(item -> item.getAmount()).sum();
    }

    File dataFile(String name) {
        return new File(plugin.getDataFolder(), name);
    }

    static List<String> lore(Inventory inventory, int slot) {
        return inventory.getItem(slot).getItemMeta().getLore();
    }
}

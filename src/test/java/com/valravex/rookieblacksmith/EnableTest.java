/*
 * Checks what the plugin builds on start in a copy of example/: both config files, the GUI title
 * and the iron tier keyed by slot. It then checks how loadRecipes treats faulty products and a
 * recipe file with no ID.
 */
package com.valravex.rookieblacksmith;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;

import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

    @Test
    void enableWritesTheConfigsAndRegistersEachTierBySlot() {
        assertTrue(dataFile("config.yml").isFile());
        assertTrue(dataFile("gui.yml").isFile());
        assertEquals("§8Forge", GUICONFIG.tierTitle);
        assertEquals(Set.of("iron"), plugin.tierList.keySet());
        assertEquals(Set.of(11, 13), plugin.tierList.get("iron").uiMapList.keySet());
        assertEquals("MM;IronBlade;1", plugin.tierList.get("iron").uiMapList.get(11).getOutput());
    }

    @Test
    void aBadProductIsLoggedAndSkippedAnUnnamedIngredientLoadsAndAFileWithoutIdRegistersNothing() throws IOException {
        String good = "output: {item: 'MM;IronBlade;1'}, ingredient: {a: {type: stick, cmd: -1, display_name: '&fStick'}}";
        // Of the three products, unknown names a type that is no Material, so it is expected to be
        // skipped with a log line naming it. unnamed lacks display_name but still loads at slot 2.
        Files.writeString(dataFile("recipes/bad.yml").toPath(), "ID: bad\nitems:\n"
                + "  unknown: {slot: 1, ingredient: {a: {type: mithril, cmd: -1, display_name: x}}}\n"
                + "  unnamed: {slot: 2, ingredient: {a: {type: stick, cmd: -1}}}\n"
                + "  good: {slot: 3, " + good + "}\n");
        Files.writeString(dataFile("recipes/noid.yml").toPath(), "items:\n  good: {slot: 1, " + good + "}\n");
        // Empties the output so the log read below holds only what loadRecipes printed.
        said();

        plugin.loadRecipes();

        // noid.yml adds no tier, so only iron and bad are keyed.
        assertEquals(Set.of("iron", "bad"), plugin.tierList.keySet());
        assertEquals(Set.of(2, 3), plugin.tierList.get("bad").uiMapList.keySet());
        String log = said();
        assertTrue(log.contains("注册 unknown"), log);
    }
}

/*
 * Checks MCConfig against a JSON file written under config/ before it is loaded. Typed getters
 * follow dot-separated paths and return the default when a key is missing or holds another type. A
 * written list survives a reload that also picks up outside edits to the file. It also checks that
 * getConfig returns an equal config for the same name and a usable one for a name with no file.
 */
package com.taldalia.corelib;

import static org.junit.jupiter.api.Assertions.*;

import com.taldalia.corelib.api.*;
import com.taldalia.corelib.api.config.*;

import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.*;

class ConfigTest {
    @Test
    void typedReadsNestedPathsAndSavedListsReload() throws Exception {
        // The file is written before getConfig is first called, so the config loads these
        // contents.
        Path file = Path.of("config", "configtest.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"debug\": true, \"limits\": {\"max\": 7, \"rate\": 2.5, \"big\": 9000000000, \"name\": \"x\"}}");
        MCConfig config = MCApi.getConfig("configtest");

        assertTrue(config.getBoolean("debug", false));
        assertEquals(7, config.getInt("limits.max", 0));
        assertEquals(2.5, config.getDouble("limits.rate", 0));
        // 9000000000 is above the int range, so this checks that getLong reads the value whole.
        assertEquals(9000000000L, config.getLong("limits.big", 0));
        assertEquals("x", config.getString("limits.name", "d"));
        // absent, or of another type: the default
        assertEquals(3, config.getInt("limits.none", 3));
        // "limits.name" holds the string "x", so getInt returns the default 4 instead of failing.
        assertEquals(4, config.getInt("limits.name", 4));
        assertEquals("d", config.getString("limits.max", "d"));
        // "debug" is a boolean leaf, so descending past it finds nothing and gives the default.
        assertFalse(config.getBoolean("debug.deeper", false));
        // "limits" is an object, not a list, so the default list comes back.
        assertEquals(List.of("z"), config.getStringList("limits", List.of("z")));

        config.setStringList("lists.players", List.of("Steve", "Alex"));
        // The edit works on the file text, which assumes setStringList already saved "Alex" to
        // disk.
        Files.writeString(file, Files.readString(file).replace("Alex", "Herobrine"));
        // Until reload, the in-memory value still holds the old list and ignores the edited file.
        assertEquals(List.of("Steve", "Alex"), config.getStringList("lists.players", List.of()));
        config.reload();
        assertEquals(List.of("Steve", "Herobrine"), config.getStringList("lists.players", List.of()));
        // Values from the original file survive both the save and the reload.
        assertEquals(7, config.getInt("limits.max", 0));
        assertEquals(config, MCApi.getConfig("configtest"));
        assertEquals(0, MCApi.getConfig("missing").getInt("any", 0));
    }
}

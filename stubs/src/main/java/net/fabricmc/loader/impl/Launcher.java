// Stand-in for the Fabric Loader host: only what CoreLib calls.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import net.fabricmc.api.*;

public final class Launcher {
    public static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }
    public static List<String> list(JsonObject json, String member) {
        List<String> values = new ArrayList<>();
        if (json != null && json.has(member)) json.getAsJsonArray(member).forEach(e -> values.add(e.getAsString()));
        return values;
    }
    public static void launch(boolean client) throws ReflectiveOperationException, IOException {
        for (String side : client ? List.of("main", "client") : List.of("main")) {
            for (JsonObject mod : mods()) {
                // Only plain class-name strings work here; Fabric Loader also accepts entrypoint
                // objects with an adapter and a value.
                for (String entrypoint : list(mod.getAsJsonObject("entrypoints"), side)) {
                    Object instance = Class.forName(entrypoint).getConstructor().newInstance();
                    System.out.println("[Fabric] " + side + " entrypoint of " + mod.get("id").getAsString() + ": " + entrypoint);
                    if (instance instanceof ModInitializer init && side.equals("main")) init.onInitialize();
                    if (instance instanceof ClientModInitializer init && side.equals("client")) init.onInitializeClient();
                }
            }
        }
    }
}

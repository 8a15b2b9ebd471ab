/*
 * JSON-backed config for one mod id, kept as modId.json in Fabric's config directory. The whole
 * file is parsed into an in-memory tree at construction and on reload. Getters walk dot-separated
 * paths through nested objects and return the caller's default when a key is missing or holds the
 * wrong JSON type. setStringList changes the tree and then rewrites the whole file pretty-printed.
 */
package com.taldalia.corelib.impl;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.taldalia.corelib.api.config.MCConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import net.fabricmc.loader.api.FabricLoader;

public class MCConfigImpl implements MCConfig {
    private final Path file;
    private JsonObject root;

    public MCConfigImpl(String modId) {
        this.file = FabricLoader.getInstance().getConfigDir().resolve(modId + ".json");
        reload();
    }

    @Override
    public void reload() {
        try {
            // A missing file gives an empty tree and writes nothing. Malformed JSON, or a top
            // level that is not an object, throws; since the assignment never happens, root keeps
            // its previous contents.
            root = Files.exists(file) ? JsonParser.parseString(Files.readString(file)).getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Resolves "a.b" as root.a.b. Any missing step, or a step that is not an object, gives null:
     * with {"a":{"b":5}}, "a.b" returns 5 but "a.b.c" returns null because 5 is not an object.
     * Keys that contain dots cannot be addressed.
     */
    private JsonElement get(String path) {
        JsonElement current = root;
        for (String key : path.split("\\.")) {
            if (current == null || !current.isJsonObject()) return null;
            current = current.getAsJsonObject().get(key);
        }
        return current;
    }

    private <T> T read(String path, T def, Predicate<JsonPrimitive> isType, Function<JsonPrimitive, T> getter) {
        JsonElement value = get(path);
        // The type test runs before the getter, so a string "5" read through getInt or a string
        // "true" read through getBoolean returns the default. A fractional number such as 3.7 read
        // through getInt or getLong is truncated to 3.
        return value != null && value.isJsonPrimitive() && isType.test(value.getAsJsonPrimitive()) ? getter.apply(value.getAsJsonPrimitive()) : def;
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return read(path, def, JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean);
    }

    @Override
    public long getLong(String path, long def) {
        return read(path, def, JsonPrimitive::isNumber, JsonPrimitive::getAsLong);
    }

    @Override
    public double getDouble(String path, double def) {
        return read(path, def, JsonPrimitive::isNumber, JsonPrimitive::getAsDouble);
    }

    @Override
    public int getInt(String path, int def) {
        return read(path, def, JsonPrimitive::isNumber, JsonPrimitive::getAsInt);
    }

    @Override
    public String getString(String path, String def) {
        return read(path, def, JsonPrimitive::isString, JsonPrimitive::getAsString);
    }

    @Override
    public List<String> getStringList(String path, List<String> def) {
        JsonElement value = get(path);
        if (value == null || !value.isJsonArray()) return def;
        // A new list is built on each call, so changing it does not touch the in-memory tree.
        List<String> list = new ArrayList<>();
        for (JsonElement element : value.getAsJsonArray()) {
            // One non-string element, including a JSON null, makes the whole result the default,
            // not a partial list.
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) return def;
            list.add(element.getAsString());
        }
        return list;
    }

    @Override
    public void setStringList(String path, List<String> value) {
        String[] keys = path.split("\\.");
        JsonObject parent = root;
        for (int i = 0; i < keys.length - 1; i++) {
            // A missing or non-object step is replaced by an empty object, dropping what was
            // there: with {"a":5}, setting "a.b" yields {"a":{"b":[...]}}.
            if (!(parent.get(keys[i]) instanceof JsonObject)) {
                parent.add(keys[i], new JsonObject());
            }
            parent = parent.getAsJsonObject(keys[i]);
        }
        JsonArray array = new JsonArray();
        // A null entry becomes a JSON null, which makes later getStringList calls on this path
        // return their default.
        value.forEach(array::add);
        parent.add(keys[keys.length - 1], array);
        try {
            // The in-memory tree is written over the file, so edits made on disk since the last
            // reload are lost. If writing fails the tree has already changed, and the exception is
            // rethrown unchecked.
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(root));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

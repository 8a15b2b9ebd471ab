/*
 * Static facade that forwards client-side calls to one pluggable ClientApiProvider held in a
 * static field. Every call checks for a provider first. With none set, void calls do nothing and
 * queries return fixed fallbacks. Command registration is the exception: it is buffered and
 * flushed into the provider when setProvider runs. Commands may therefore be registered before or
 * after setProvider, but holograms, messages and queries issued earlier are dropped or answered
 * with defaults.
 */
package com.taldalia.corelib.api.client;

import com.taldalia.corelib.api.location.MCLocation;

import java.util.HashMap;
import java.util.Map;

public final class MCClientApi {

    /**
     * Null until setProvider runs, and each later setProvider call replaces it for every caller of
     * this class.
     */
    private static ClientApiProvider provider;

    private MCClientApi() {}

    public interface ClientApiProvider {
        void addHologram(MCLocation location, String blockId, String blockType, int argbColor, boolean fakeReplace);
        void clearHolograms();
        int getHighestBlockYAt(String worldName, int x, int z);
        String getBlockAt(String worldName, int x, int y, int z);
        void sendClientMessage(String message);
        MCLocation getPlayerLocation();
        void registerClientCommand(String name, ClientCommandExecutor executor);
    }

    public interface ClientCommandExecutor {
        void onCommand(String[] args);
    }

    // Commands registered before a provider is set, replayed in setProvider
    private static final Map<String, ClientCommandExecutor> queuedCommands = new HashMap<>();

    public static void setProvider(ClientApiProvider newProvider) {
        // Assigned before the replay so queued registrations reach the new provider; a null
        // argument throws on the first queued entry and passes silently only when the queue is
        // empty.
        provider = newProvider;
        for (Map.Entry<String, ClientCommandExecutor> entry : queuedCommands.entrySet()) {
            provider.registerClientCommand(entry.getKey(), entry.getValue());
        }
        // Emptying the queue stops a later setProvider from registering the same commands a second
        // time; HashMap iteration gives no fixed replay order.
        queuedCommands.clear();
    }

    public static void addHologram(MCLocation location, String blockId, String blockType, int argbColor, boolean fakeReplace) {
        if (provider != null) {
            provider.addHologram(location, blockId, blockType, argbColor, fakeReplace);
        }
    }

    public static void clearHolograms() {
        if (provider != null) {
            provider.clearHolograms();
        }
    }

    public static int getHighestBlockYAt(String worldName, int x, int z) {
        if (provider != null) {
            return provider.getHighestBlockYAt(worldName, x, z);
        }
        // Without a provider the highest Y is reported as 0.
        return 0;
    }

    public static String getBlockAt(String worldName, int x, int y, int z) {
        if (provider != null) {
            return provider.getBlockAt(worldName, x, y, z);
        }
        // Fixed fallback id used when no provider is set, so this branch never returns null.
        return "minecraft:dirt";
    }

    public static void sendClientMessage(String message) {
        if (provider != null) {
            provider.sendClientMessage(message);
        }
    }

    public static MCLocation getPlayerLocation() {
        if (provider != null) {
            return provider.getPlayerLocation();
        }
        // Callers must handle null, which is returned whenever no provider is set.
        return null;
    }

    public static void registerClientCommand(String name, ClientCommandExecutor executor) {
        if (provider != null) {
            provider.registerClientCommand(name, executor);
        } else {
            // Keyed by name, so registering the same name twice before setProvider keeps only the
            // last executor.
            queuedCommands.put(name, executor);
        }
    }
}

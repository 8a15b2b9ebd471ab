/*
 * Runs once per JVM no matter how many times it is called. Each later call to ensureInitialized
 * returns at the synchronized flag. The first call registers join and respawn hooks that feed
 * MCApi's player cache and installs the event manager, scheduler, command manager and storage into
 * MCApi. It then hooks disconnects so that the disconnect event fires before the player leaves the
 * cache.
 */
package com.taldalia.corelib;

import com.taldalia.corelib.api.MCApi;
import com.taldalia.corelib.impl.EventManagerImpl;
import com.taldalia.corelib.impl.MCCommandManagerImpl;
import com.taldalia.corelib.impl.MCSchedulerImpl;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

/**
 * Fabric entrypoint: wires MCApi's services and the player cache once.
 */
public class CoreLib implements ModInitializer {
    /**
     * Guards ensureInitialized; it stays true for the rest of the process once set, so listeners
     * are never registered twice.
     */
    private static boolean initialized;

    @Override
    public void onInitialize() {
        ensureInitialized();
    }

    public static synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        // The flag is set before anything is registered, so a repeated call on the same thread
        // also returns early instead of adding duplicate listeners.
        initialized = true;

        // The cache is updated before CoreLib's own listeners run
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> MCApi.addPlayerToCache(handler.getPlayer()));
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> MCApi.addPlayerToCache(newPlayer));

        // Kept as the concrete type because the disconnect listener below calls
        // firePlayerDisconnectEvent, which is only reached through EventManagerImpl.
        EventManagerImpl eventManager = new EventManagerImpl();
        MCApi.setEventManager(eventManager);
        MCApi.setScheduler(new MCSchedulerImpl());
        MCApi.setCommandManager(new MCCommandManagerImpl());
        MCApi.setStorage(MCApi.getStorage("corelib"));

        // Disconnect listeners run while the player is still in the cache; removal by UUID happens
        // only after the event has fired.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            com.taldalia.corelib.api.entity.MCPlayer player = MCApi.getPlayer(handler.getPlayer());
            eventManager.firePlayerDisconnectEvent(() -> player);
            MCApi.removePlayerFromCache(player.getUniqueId());
        });
    }
}

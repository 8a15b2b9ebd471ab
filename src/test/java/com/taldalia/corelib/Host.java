/*
 * Gives every test class one shared running server and small helpers over it. The helpers return
 * the overworld and its dimension name, join a named player, wrap a player for the CoreLib API and
 * advance ticks by hand.
 */
package com.taldalia.corelib;

import com.taldalia.corelib.api.*;
import com.taldalia.corelib.api.entity.*;

import net.fabricmc.loader.impl.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

/** Boots the host once per test JVM through fabric.mod.json, as the game would. */
final class Host {
    static final MinecraftServer SERVER;

    static {
        try {
            // A failed launch becomes ExceptionInInitializerError, so the first test that touches
            // Host fails and later uses in the same JVM get NoClassDefFoundError.
            Launcher.launch(false);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        // The server starts inside the initializer, so it is running before any test reads SERVER.
        SERVER = new MinecraftServer();
        SERVER.start();
    }

    private Host() {
    }

    static ServerLevel level() {
        return SERVER.overworld();
    }

    static String world() {
        // Tests pass this dimension key's string form to createLocation as the world name.
        return level().dimension().toString();
    }

    static ServerPlayer join(String name) {
        return Main.join(SERVER, name);
    }

    static MCPlayer mc(ServerPlayer player) {
        return MCApi.getPlayer(player);
    }

    /**
     * Each tickServer call runs on the calling thread, so scheduled tasks and tick listeners have
     * run by the time this returns.
     */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            SERVER.tickServer();
        }
    }
}

package com.taldalia.corelib;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Boots the host once per test JVM through fabric.mod.json, as the game would. */
final class Host {
    static final MinecraftServer SERVER;

    static {
        try {
            Launcher.launch(false);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        SERVER = new MinecraftServer();
        SERVER.start();
    }

    private Host() {
    }

    static ServerLevel level() {
        return SERVER.overworld();
    }

    static String world() {
        return level().dimension().toString();
    }

    static ServerPlayer join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(SERVER, level(), new GameProfile(uuid, name));
        SERVER.getPlayerList().placeNewPlayer(player);
        return player;
    }

    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            SERVER.tickServer();
        }
    }
}

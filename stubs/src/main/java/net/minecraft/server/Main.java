// Stand-in for the dedicated server's start: only what CoreLib calls.
package net.minecraft.server;

import com.mojang.authlib.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.fabricmc.loader.impl.*;
import net.minecraft.server.level.*;

public final class Main {
    public static ServerPlayer join(MinecraftServer server, String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(uuid, name));
        server.getPlayerList().placeNewPlayer(player);
        System.out.println("[Server] " + name + " joined the game");
        return player;
    }
    public static void main(String[] args) throws Exception {
        Launcher.launch(false);
        MinecraftServer server = new MinecraftServer();
        server.start();
        for (String name : String.join(",", args).split(",")) {
            if (!name.isBlank()) join(server, name.trim());
        }
        System.out.println("[Server] Done: type a command (as the console), or stop");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null && !line.equals("stop"); ) {
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
            // The server ticks only once after each console line here, unlike the real server,
            // which ticks on its own loop twenty times a second.
            server.tickServer();
        }
        server.stopServer();
    }
}

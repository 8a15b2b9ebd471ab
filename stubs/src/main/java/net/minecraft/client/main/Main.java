// Stand-in for the Minecraft client's start: only what CoreLib calls.
package net.minecraft.client.main;

import com.mojang.authlib.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.fabricmc.loader.impl.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public final class Main {
    public static Minecraft start(String name) throws Exception {
        Launcher.launch(true);
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        return new Minecraft(level, new LocalPlayer(level, new GameProfile(uuid, name)));
    }
    public static void main(String[] args) throws Exception {
        Minecraft client = start(args[0].split(",")[0]);
        System.out.println("[Client] Ready: type chat or /commands, or quit");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null && !line.equals("quit"); ) {
            int seen = client.player.messages.size();
            if (line.startsWith("/")) client.sendCommand(line.substring(1));
            else client.player.displayClientMessage(Component.literal("<" + client.player.getName().getString() + "> " + line), false);
            client.levelRenderer.renderLevel();
            client.player.messages.stream().skip(seen).forEach(m -> System.out.println("[Chat] " + m.getString()));
            client.levelRenderer.drawn.forEach(d -> System.out.println("[Render] hologram " + d));
        }
    }
}

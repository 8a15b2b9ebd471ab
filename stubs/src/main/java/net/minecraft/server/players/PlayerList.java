// Stand-in for Minecraft: only what CoreLib calls.
package net.minecraft.server.players;

import java.util.*;
import java.util.concurrent.*;
import net.fabricmc.fabric.api.entity.event.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();
    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> getPlayers() { return players; }
    /**
     * The overlay flag is ignored here; Minecraft shows overlay messages in the action bar rather
     * than in chat.
     */
    public void broadcastSystemMessage(Component message, boolean overlay) {
        System.out.println("[Server] " + message.getString());
        players.forEach(p -> p.sendSystemMessage(message));
    }
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.level().addFreshEntity(player);
        player.connection.resetPosition();
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, player.connection::send, server);
    }
    public void remove(ServerPlayer player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, server);
        players.remove(player);
        player.discard();
    }
    public ServerPlayer respawn(ServerPlayer player, boolean alive) {
        // Respawns always land in the overworld here, ignoring the respawn point and dimension
        // that Minecraft uses.
        ServerPlayer fresh = new ServerPlayer(server, server.overworld(), player.getGameProfile());
        fresh.connection = player.connection;
        fresh.connection.player = fresh;
        player.discard();
        players.set(players.indexOf(player), fresh);
        fresh.level().addFreshEntity(fresh);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(player, fresh, alive);
        return fresh;
    }
}

// Stand-in for Geyser: only what CoreLib calls.
package org.geysermc.geyser.api;

import java.util.*;

public final class GeyserApi {
    private static GeyserApi instance;
    public final Set<UUID> bedrockPlayers = new HashSet<>();
    public final List<String> transfers = new ArrayList<>();
    public static GeyserApi api() { return instance; }
    public static GeyserApi install() {
        instance = new GeyserApi();
        return instance;
    }
    public boolean isBedrockPlayer(UUID uuid) { return bedrockPlayers.contains(uuid); }
    public boolean transfer(UUID uuid, String address, int port) {
        if (!bedrockPlayers.contains(uuid)) return false;
        // Records the transfer as text rather than actually moving the player, unlike Geyser.
        transfers.add(uuid + "->" + address + ":" + port);
        return true;
    }
}

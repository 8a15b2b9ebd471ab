// Stand-in for Floodgate: only what CoreLib calls.
package org.geysermc.floodgate.api;

import java.util.*;
import org.geysermc.cumulus.form.*;

/**
 * getInstance is null until install; sendForm and transferPlayer only record calls, reaching no
 * player.
 */
public final class FloodgateApi {
    private static FloodgateApi instance;
    public final Set<UUID> players = new HashSet<>();
    public final Map<UUID, CustomForm> sentForms = new HashMap<>();
    public final List<String> transfers = new ArrayList<>();
    public static FloodgateApi getInstance() { return instance; }
    public static FloodgateApi install() {
        instance = new FloodgateApi();
        return instance;
    }
    public boolean isFloodgatePlayer(UUID uuid) { return players.contains(uuid); }
    public boolean sendForm(UUID uuid, CustomForm form) {
        if (!players.contains(uuid)) return false;
        sentForms.put(uuid, form);
        return true;
    }
    public boolean transferPlayer(UUID uuid, String address, int port) {
        if (!players.contains(uuid)) return false;
        transfers.add(uuid + "->" + address + ":" + port);
        return true;
    }
}

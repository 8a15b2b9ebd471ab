// Stand-in for Fabric API: only what CoreLib calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.server.level.*;

public final class PlayerLookup {
    public static Collection<ServerPlayer> tracking(ServerPlayer player) {
        List<ServerPlayer> trackers = new ArrayList<>();
        for (ServerPlayer other : player.getServer().getPlayerList().getPlayers()) {
            // A fixed 128-block radius in the same level is used here, whereas Fabric asks the
            // server's entity tracker.
            if (other != player && other.level() == player.level() && other.position().distanceToSqr(player.position()) <= 128 * 128) trackers.add(other);
        }
        return trackers;
    }
}

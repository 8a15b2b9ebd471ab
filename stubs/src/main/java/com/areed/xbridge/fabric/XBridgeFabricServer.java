// Stand-in for XBridge: only what CoreLib calls.
package com.areed.xbridge.fabric;

import java.util.*;

public final class XBridgeFabricServer {
    private static XBridgeFabricServer instance;
    public final Map<UUID, String> identities = new HashMap<>();
    public static XBridgeFabricServer getInstance() { return instance; }
    public static XBridgeFabricServer install() {
        instance = new XBridgeFabricServer();
        return instance;
    }
    public String getIdentity(UUID uuid) { return identities.get(uuid); }
}

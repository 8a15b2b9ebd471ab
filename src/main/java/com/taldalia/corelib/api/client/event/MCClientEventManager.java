/*
 * Static holder that routes wand-interaction callbacks to a ClientEventProvider, buffering them in
 * a list until one is set and then replaying them in registration order.
 */
package com.taldalia.corelib.api.client.event;

import com.taldalia.corelib.api.location.MCLocation;

public final class MCClientEventManager {

    private static ClientEventProvider provider;
    // Callbacks registered before a provider is set, replayed in setProvider
    private static final java.util.List<WandInteractCallback> queuedCallbacks = new java.util.ArrayList<>();

    private MCClientEventManager() {}

    public static void setProvider(ClientEventProvider newProvider) {
        provider = newProvider;
        for (WandInteractCallback cb : queuedCallbacks) {
            provider.registerWandInteractCallback(cb);
        }
        // Cleared so that swapping in another provider later does not re-register callbacks
        // already handed to the previous one.
        queuedCallbacks.clear();
    }

    public static void registerWandInteractCallback(WandInteractCallback callback) {
        if (provider != null) {
            provider.registerWandInteractCallback(callback);
        } else {
            // Unlike the command map in MCClientApi, this list keeps duplicates, so a callback
            // added twice is registered twice.
            queuedCallbacks.add(callback);
        }
    }

    public interface WandInteractCallback {
        boolean onWandInteract(MCLocation location, boolean isRightClick);
    }

    public interface ClientEventProvider {
        void registerWandInteractCallback(WandInteractCallback callback);
    }
}

// Stand-in for Fabric Loader: only what CoreLib calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}

// Stand-in for Fabric Loader (not the real one): only what CoreLib calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}

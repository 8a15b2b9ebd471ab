/*
 * One MCClientProviderImpl instance backs both MCClientApi and MCClientEventManager, so holograms,
 * client commands and wand callbacks share the same state.
 */
package com.taldalia.corelib;

import com.taldalia.corelib.api.client.MCClientApi;
import com.taldalia.corelib.api.client.event.MCClientEventManager;
import com.taldalia.corelib.impl.MCClientProviderImpl;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric client entrypoint: provides MCClientApi and MCClientEventManager.
 */
public class CoreLibClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Constructing the provider registers its render and block-interaction listeners.
        MCClientProviderImpl provider = new MCClientProviderImpl();
        MCClientApi.setProvider(provider);
        MCClientEventManager.setProvider(provider);
    }
}

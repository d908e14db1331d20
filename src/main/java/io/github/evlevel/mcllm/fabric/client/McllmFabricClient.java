/*
 * Fabric calls the onInitializeClient hook during client startup, but it is empty, so no
 * client-only setup runs.
 */
package io.github.evlevel.mcllm.fabric.client;

import net.fabricmc.api.ClientModInitializer;

/**
 * Fabric client-side initializer for MCLLM.
 */
public final class McllmFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}

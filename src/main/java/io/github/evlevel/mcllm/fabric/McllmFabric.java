/*
 * Connects Fabric's common mod entrypoint to the shared loader-independent startup by calling
 * MCLLM.init when Fabric initializes the mod.
 */
package io.github.evlevel.mcllm.fabric;

import io.github.evlevel.mcllm.MCLLM;

import net.fabricmc.api.ModInitializer;

public final class McllmFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        MCLLM.init();
    }
}

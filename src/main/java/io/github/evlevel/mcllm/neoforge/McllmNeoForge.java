/*
 * NeoForge entry point whose constructor runs the mod's shared setup.
 */
package io.github.evlevel.mcllm.neoforge;

import io.github.evlevel.mcllm.MCLLM;

import net.neoforged.fml.common.Mod;

@Mod("mcllm")
public final class McllmNeoForge {
    public McllmNeoForge() {
        // Run our common setup.
        MCLLM.init();
    }
}

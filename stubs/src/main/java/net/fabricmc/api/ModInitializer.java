// Plain stand-in for Fabric Loader's main entry point type; the loader itself is not here.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}

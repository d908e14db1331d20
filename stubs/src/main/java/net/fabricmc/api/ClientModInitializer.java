// Plain stand-in for Fabric Loader's client entry point type; the loader itself is not here.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}

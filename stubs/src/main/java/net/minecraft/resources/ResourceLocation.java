// Plain stand-in for Minecraft's resource id, "namespace:path"; the namespace defaults to "minecraft".
package net.minecraft.resources;

public final class ResourceLocation {
    private final String id;

    private ResourceLocation(String id) {
        this.id = id;
    }

    public static ResourceLocation tryParse(String id) {
        return new ResourceLocation(id.contains(":") ? id : "minecraft:" + id);
    }
}

// Stand-in of Minecraft.
package net.minecraft.resources;

/** An id such as {@code minecraft:stone}. */
public record ResourceLocation(String namespace, String path) {
    private static final String VALID = "([a-z0-9_.-]+:)?[a-z0-9_./-]+";

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        // No validation here, unlike Minecraft.
        return new ResourceLocation(namespace, path);
    }

    /** Reads {@code namespace:path}; an id without a namespace is in {@code minecraft}. */
    public static ResourceLocation parse(String id) {
        if (!id.matches(VALID)) {
            // Minecraft throws ResourceLocationException instead.
            throw new IllegalArgumentException(id);
        }
        int colon = id.indexOf(':');
        return colon < 0 ? new ResourceLocation("minecraft", id)
                : new ResourceLocation(id.substring(0, colon), id.substring(colon + 1));
    }

    /** As parse, but null for an id that is not valid. */
    public static ResourceLocation tryParse(String id) {
        return id.matches(VALID) ? parse(id) : null;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

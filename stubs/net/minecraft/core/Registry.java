// Stand-in of Minecraft.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** The registered values of one kind, by id, as the host registered them. */
public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    public static <T> T register(Registry<T> registry, ResourceLocation id, T value) {
        // Registering an id again replaces it here, while Minecraft's registry refuses duplicates.
        registry.byId.put(id, value);
        return value;
    }

    public ResourceLocation getKey(T value) {
        return byId.entrySet().stream().filter(e -> e.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    public Stream<T> stream() {
        return byId.values().stream();
    }
}

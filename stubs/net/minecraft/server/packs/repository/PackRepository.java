// Stand-in of Minecraft.
package net.minecraft.server.packs.repository;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

/** The packs of a world, vanilla and its folder datapacks, and those selected. */
public class PackRepository {
    private final Path datapacks;
    private List<String> selected = List.of();

    public PackRepository(Path datapacks) {
        this.datapacks = datapacks;
    }

    /** Selects vanilla and every folder of the datapacks folder that holds a pack.mcmeta. */
    public void reload() {
        List<String> ids = new ArrayList<>(List.of("vanilla"));
        try (Stream<Path> packs = Files.isDirectory(datapacks) ? Files.list(datapacks) : Stream.empty()) {
            packs.filter(p -> Files.exists(p.resolve("pack.mcmeta"))).sorted()
                    .forEach(p -> ids.add("file/" + p.getFileName()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Replaces the selection; Minecraft's reload keeps prior selected packs still available.
        selected = ids;
    }

    public Collection<String> getSelectedIds() {
        return selected;
    }

    public void setSelected(Collection<String> ids) {
        selected = List.copyOf(ids);
    }
}

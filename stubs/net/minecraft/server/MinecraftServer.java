// Stand-in of Minecraft.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Collection;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** A running world: its overworld, players and packs. */
public class MinecraftServer {
    private static final Logger LOGGER = LogManager.getLogger();

    private final Path worldFolder;
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final PackRepository packRepository;

    public MinecraftServer(Path worldFolder) {
        this.worldFolder = worldFolder;
        this.overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
        this.packRepository = new PackRepository(worldFolder.resolve("datapacks"));
    }

    public void start() {
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /** Stops the server and saves the world. */
    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        overworld.getDataStorage().save();
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldFolder.resolve(resource.id()).normalize();
    }

    public PackRepository getPackRepository() {
        // This rescans the datapacks folder on every call; Minecraft's getter just returns the
        // repository.
        packRepository.reload();
        return packRepository;
    }

    public void reloadResources(Collection<String> selectedIds) {
        packRepository.setSelected(selectedIds);
        // This only selects packs and logs; Minecraft reloads the data asynchronously and returns
        // a future.
        LOGGER.info("Reloaded resources with packs {}", selectedIds);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }
}

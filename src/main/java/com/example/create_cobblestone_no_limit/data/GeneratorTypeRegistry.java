package com.example.create_cobblestone_no_limit.data;

import com.example.create_cobblestone_no_limit.CreateCobblestoneNoLimit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;

/**
 * Manages writing generator type JSON files to a server-side datapack on world load.
 *
 * On each server start, reads the saved list of custom generator blocks and writes
 * one JSON file per block into a datapack called "create_cobblestone_no_limit".
 */
@EventBusSubscriber(modid = "create_cobblestone_no_limit")
public class GeneratorTypeRegistry {

    /**
     * Set only while a server is running; null makes writeGeneratorFiles a no-op.
     */
    private static Path generatorTypesPath = null;

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        MinecraftServer server = event.getServer();
        ServerLevel overworld = server.overworld();

        // Resolve datapack path
        Path worldPath = server.getWorldPath(LevelResource.ROOT);
        // Resolves to
        // <world>/datapacks/create_cobblestone_no_limit/data/createcobblestone/generator_types.
        generatorTypesPath = worldPath
                .resolve("datapacks")
                .resolve("create_cobblestone_no_limit")
                .resolve("data")
                .resolve("createcobblestone")
                .resolve("generator_types");

        // Load saved custom generators and write JSON files
        GeneratorSavedData data = GeneratorSavedData.get(overworld);
        writeGeneratorFiles(data.getCustomGenerators());
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Cleared so no files are written for a stopped world.
        generatorTypesPath = null;
    }

    /**
     * Write (or overwrite) JSON files for each given block ID.
     * Also writes a pack.mcmeta if one doesn't exist so Minecraft recognises the datapack.
     */
    public static void writeGeneratorFiles(List<String> blockIds) {
        if (generatorTypesPath == null) return;

        try {
            // Create the datapack root and pack.mcmeta
            Path packRoot = generatorTypesPath
                    .getParent() // createcobblestone
                    .getParent() // data
                    .getParent(); // pack root

            Files.createDirectories(packRoot);

            Path mcmeta = packRoot.resolve("pack.mcmeta");
            // An existing pack.mcmeta is left untouched.
            if (!Files.exists(mcmeta)) {
                Files.writeString(mcmeta, "{\"pack\":{\"description\":\"Create Cobblestone No Limit custom generators\",\"pack_format\":34}}");
            }

            Files.createDirectories(generatorTypesPath);

            // Delete all existing .json files in generator_types for a clean rewrite
            if (Files.exists(generatorTypesPath)) {
                try (Stream<Path> files = Files.list(generatorTypesPath)) {
                    files.filter(p -> p.toString().endsWith(".json"))
                            .forEach(p -> {
                                try { Files.deleteIfExists(p); } catch (IOException ignored) {}
                            });
                }
            }

            for (String blockId : blockIds) {
                Optional<Block> block = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.tryParse(blockId));
                // Ids with no registered block are skipped, so no file is written for them.
                if (block.isEmpty()) continue;

                // Create a safe filename from the block ID
                String filename = blockId.replace(":", "_").replace("/", "_") + "_custom.json";
                Path file = generatorTypesPath.resolve(filename);

                Files.writeString(file, "{\"block\":\"" + blockId + "\"}");
                CreateCobblestoneNoLimit.LOGGER.info("Registered custom generator: {}", blockId);
            }
        } catch (IOException e) {
            CreateCobblestoneNoLimit.LOGGER.error("Failed to write generator files", e);
        }
    }
}

/*
 * Runs the mod's jobs end to end against a client, a server and a world folder. A static block
 * attaches an appender to the root logger before ExampleHost.loadMod, so LOAD_LOG keeps the
 * messages logged during loading while LOG keeps collecting for the whole run. Each test gets its
 * own empty world folder, and start() launches a server on it. Screens are driven by text commands
 * through act and read back through text(), entries() and widget(). Server state is read through
 * saved(), which looks up the overworld's GeneratorSavedData, and through files(), which lists the
 * generator JSON files under the world's datapack folder; assertions come right after each
 * sendToServer, so each packet must already be handled by then.
 */
package com.example.create_cobblestone_no_limit;

import static org.junit.jupiter.api.Assertions.*;

import com.example.create_cobblestone_no_limit.client.ClientGeneratorCache;
import com.example.create_cobblestone_no_limit.client.screen.GeneratorListScreen;
import com.example.create_cobblestone_no_limit.data.GeneratorSavedData;
import com.example.create_cobblestone_no_limit.data.GeneratorTypeRegistry;
import com.example.create_cobblestone_no_limit.network.AddGeneratorPacket;
import com.example.create_cobblestone_no_limit.network.ReloadDatapacksPacket;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ExampleHost;
import standin.MixinHost;

/**
 * The mod's jobs, with the mod loaded once through the example host and a world started in a new folder.
 */
class CreateCobblestoneNoLimitTest {
    /**
     * Shared by every test for the whole run, so a test that counts messages clears it first;
     * earlier tests and server starts add to it too.
     */
    private static final List<String> LOG = new ArrayList<>();
    /**
     * A snapshot taken right after loading, so a later LOG.clear() cannot lose the setup line that
     * modStartsWithItsSetupLine looks for.
     */
    private static final List<String> LOAD_LOG;
    /**
     * Logged once for each resource reload with these two packs selected, so counting it gives the
     * number of reloads a run of packets caused.
     */
    private static final String RELOADED = "Reloaded resources with packs [vanilla, file/create_cobblestone_no_limit]";
    /**
     * Relative to the world folder; three levels up from it is the pack root, where pack.mcmeta is
     * expected.
     */
    private static final Path TYPES = Path.of("datapacks/create_cobblestone_no_limit/data/createcobblestone/generator_types");

    static {
        // Keeps only the formatted message text, so tests compare plain strings such as RELOADED.
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                LOG.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        ((LoggerContext) LogManager.getContext(false)).getConfiguration().getRootLogger().addAppender(appender, null, null);
        // The appender is attached before the mod loads, or the setup message logged while loading
        // would never reach LOG.
        ExampleHost.loadMod();
        LOAD_LOG = List.copyOf(LOG);
    }

    /**
     * Minecraft.getInstance() returns the one client object, so every test works on the same
     * client and its open screen.
     */
    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * JUnit makes a new empty folder for each test, so saved data and datapack files from one test
     * never reach another.
     */
    @TempDir
    private Path world;
    /**
     * Set only by start(); it stays null in tests that never call it.
     */
    private MinecraftServer server;

    @Test
    void modStartsWithItsSetupLine() {
        assertTrue(LOAD_LOG.contains("Create: Cobblestone No Limit initialized"));
    }

    @Test
    void pauseMenuButtonStandsBelowQuitAndOpensList() throws Exception {
        // true opens the menu with its buttons, false without them; the Generator Types button
        // must appear in both cases.
        MixinHost.openPauseMenu(minecraft, true);
        // Placed 24 below Save and Quit: with a height of 240, that button's y is 60 + 128 = 188,
        // so Generator Types sits at 212.
        assertEquals(widget("Save and Quit").getY() + 24, widget("Generator Types").getY());
        act("click Generator Types");
        assertInstanceOf(GeneratorListScreen.class, minecraft.screen);
        MixinHost.openPauseMenu(minecraft, false);
        // With no Save and Quit to follow, the y comes from the height alone: with a height of 240
        // it is 60 + 196 = 256.
        assertEquals(minecraft.screen.height / 4 + 196, widget("Generator Types").getY());
    }

    @Test
    void listShowsCachedIdsOrHintAndBackCloses() throws Exception {
        start();
        // Sets the client's list directly, with no packet; the capital M makes minecraft:Missing
        // an id that is not valid, so the screen must draw an id it cannot look up.
        ClientGeneratorCache.set(List.of("minecraft:stone", "minecraft:Missing"));
        minecraft.setScreen(new GeneratorListScreen());
        // An unknown block has no icon, and its raw id stands for its name.
        assertEquals(List.of("== Generator Types ==", "  [item]", "  Stone", "  minecraft:stone", "  minecraft:Missing",
                "  minecraft:Missing", "  [+ New Generator]", "  [Remove]", "  [Back]", "  Generator Types"), text());
        ClientGeneratorCache.set(List.of());
        minecraft.setScreen(new GeneratorListScreen());
        // An empty cache shows the hint in place of rows.
        assertEquals("  No generators added yet.", text().get(5));
        act("click Back");
        // Back closes the screen outright rather than going back to the pause menu.
        assertNull(minecraft.screen);
    }

    @Test
    void removeTakesSelectedEntryOffAtOnceAndTellsServer() throws Exception {
        // The ids go through AddGeneratorPacket, so the server's saved list holds them as well.
        openList("minecraft:stone", "minecraft:basalt");
        // With no row selected, Remove does nothing.
        act("click Remove");
        assertEquals(2, saved().size());
        act("select minecraft:stone");
        act("click Remove");
        // The row leaves the screen at once, and the next line shows the server's list losing it
        // too.
        assertFalse(text().contains("  minecraft:stone"));
        assertEquals(List.of("minecraft:basalt"), saved());
    }

    @Test
    void addScreenSearchesBlocksAndAddsOnlyNewOnes() throws Exception {
        Screen list = openList("minecraft:stone");
        act("click New Generator");
        Screen add = minecraft.screen;
        // Fire has no item form; stone is in the list already.
        assertEquals(List.of("Stone", "Cobblestone", "Cobbled Deepslate", "Basalt"), entries());
        // Stone is listed even though it is already a generator, but it is marked as added.
        assertEquals("  ✓ Added", text().get(5));
        // Matching ignores case: COBBLED DEEP finds Cobbled Deepslate.
        act("type COBBLED DEEP");
        assertEquals(List.of("Cobbled Deepslate"), entries());
        // A query can also match the id, as minecraft:bas finds Basalt.
        act("type minecraft:bas");
        assertEquals(List.of("Basalt"), entries());
        // A query of only a space counts as empty and shows all four blocks again.
        act("type  ");
        assertEquals(4, entries().size());

        // Add with nothing selected does nothing.
        act("click Add");
        act("select Stone");
        act("click Add");
        // Picking a block that is already a generator keeps the add screen open.
        assertSame(add, minecraft.screen);
        act("select Basalt");
        act("click Add");
        // A new block returns to the same list screen object rather than building a new one.
        assertSame(list, minecraft.screen);
        assertEquals("  minecraft:basalt", text().get(6));
        act("click New Generator");
        act("select Cobblestone");
        // Cancel returns without adding the selected Cobblestone.
        act("click Cancel");
        assertSame(list, minecraft.screen);
        assertEquals(List.of("minecraft:stone", "minecraft:basalt"), saved());
    }

    @Test
    void addAndRemoveUpdateListFilesResourcesAndClients() throws IOException {
        start();
        LOG.clear();
        // Stone is sent twice, and minecraft:Missing is not a valid id.
        for (String id : List.of("minecraft:stone", "minecraft:basalt", "minecraft:stone", "minecraft:Missing")) {
            PacketDistributor.sendToServer(new AddGeneratorPacket(id, false));
        }
        List<String> all = List.of("minecraft:stone", "minecraft:basalt", "minecraft:Missing");
        // The duplicate is dropped, the order of first adds is kept, and the invalid id is still
        // saved.
        assertEquals(all, saved());
        assertEquals(all, ClientGeneratorCache.get());
        // A file is named after its id, with the colon turned into an underscore and _custom.json
        // added, e.g. minecraft:stone gives minecraft_stone_custom.json; Missing gets no file.
        // Sorting puts basalt first, so get(1) is stone.
        assertEquals(List.of("minecraft_basalt_custom.json", "minecraft_stone_custom.json"), files());
        assertEquals("{\"block\":\"minecraft:stone\"}", Files.readString(world.resolve(TYPES).resolve(files().get(1))));
        assertTrue(Files.exists(world.resolve(TYPES).resolve("../../../pack.mcmeta")));
        // Four add packets give four reloads, so even the duplicate and the invalid id trigger
        // one.
        assertEquals(4, LOG.stream().filter(RELOADED::equals).count());

        // true asks for removal, which deletes the block's file as well.
        PacketDistributor.sendToServer(new AddGeneratorPacket("minecraft:stone", true));
        assertEquals(List.of("minecraft:basalt", "minecraft:Missing"), saved());
        assertEquals(List.of("minecraft_basalt_custom.json"), files());
    }

    @Test
    void reloadPacketReloadsSelectedPacks() {
        start();
        LOG.clear();
        PacketDistributor.sendToServer(new ReloadDatapacksPacket());
        // Neither packet works for a player who is no operator.
        server.getPlayerList().placeNewPlayer(new ServerPlayer(server.overworld()));
        PacketDistributor.sendToServer(new ReloadDatapacksPacket());
        PacketDistributor.sendToServer(new AddGeneratorPacket("minecraft:stone", false));
        // Only the first packet's reload is logged; the two packets sent after the non-operator
        // joins add no line.
        assertEquals(List.of(RELOADED), LOG);
    }

    @Test
    void listOutlivesRestartAndFilesAreWrittenOnlyWhileRunning() throws IOException {
        start();
        PacketDistributor.sendToServer(new AddGeneratorPacket("minecraft:basalt", false));
        server.stop();
        // Called with no server running, this writes nothing, so only basalt's file from before
        // the stop remains.
        GeneratorTypeRegistry.writeGeneratorFiles(List.of("minecraft:stone"));
        assertEquals(List.of("minecraft_basalt_custom.json"), files());

        // The file is deleted so the next start has to write it again from the saved list.
        Files.delete(world.resolve(TYPES).resolve("minecraft_basalt_custom.json"));
        start();
        // The list was saved by stop() and is read back by the new server on the same folder.
        assertEquals(List.of("minecraft:basalt"), saved());
        assertEquals(List.of("minecraft_basalt_custom.json"), files());
    }

    @Test
    void joiningPlayerGetsSavedList() {
        start();
        // Added straight to saved data with no packet, so no sync goes out; the cache is cleared
        // so only the join can fill it.
        GeneratorSavedData.get(server.overworld()).addGenerator("minecraft:cobblestone");
        ClientGeneratorCache.set(List.of());
        server.getPlayerList().placeNewPlayer(new ServerPlayer(server.overworld()));
        assertEquals(List.of("minecraft:cobblestone"), ClientGeneratorCache.get());
    }

    private void start() {
        // Each call makes a new server on this test's folder, so calling it after stop() reopens
        // the same saved world.
        server = ExampleHost.startServer(world);
    }

    /** Starts the world with the ids in its list and opens the generator list. */
    private Screen openList(String... ids) {
        start();
        for (String id : ids) {
            PacketDistributor.sendToServer(new AddGeneratorPacket(id, false));
        }
        minecraft.setScreen(new GeneratorListScreen());
        return minecraft.screen;
    }

    private void act(String action) throws Exception {
        ExampleHost.act(minecraft, action);
    }

    private List<String> text() {
        return ExampleHost.screenText(minecraft);
    }

    private AbstractWidget widget(String text) {
        // Matches by substring, so Save and Quit finds Save and Quit to Title; a renderable that
        // is not an AbstractWidget would make the cast throw.
        return minecraft.screen.renderables.stream().map(AbstractWidget.class::cast)
                .filter(w -> w.getMessage().getString().contains(text)).findFirst().orElseThrow();
    }

    private List<String> entries() {
        // Gives the narration of each row in every selection list on the screen, e.g. Stone for
        // the stone row.
        return minecraft.screen.renderables.stream().filter(r -> r instanceof ObjectSelectionList<?>)
                .flatMap(r -> ((ObjectSelectionList<?>) r).children().stream())
                .map(entry -> entry.getNarration().getString()).toList();
    }

    private List<String> saved() {
        // Reads the server's list from the overworld's saved data, in the order ids were added.
        return GeneratorSavedData.get(server.overworld()).getCustomGenerators();
    }

    private List<String> files() throws IOException {
        // try-with-resources closes the directory stream; sorting makes the order independent of
        // the file system, and a missing folder throws.
        try (Stream<Path> files = Files.list(world.resolve(TYPES))) {
            return files.map(file -> file.getFileName().toString()).sorted().toList();
        }
    }
}

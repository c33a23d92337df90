// Stand-in of the game's launcher: does the host's part for the mod, then plays its screens from standard input.
package standin;

import com.example.create_cobblestone_no_limit.CreateCobblestoneNoLimit;
import com.example.create_cobblestone_no_limit.data.GeneratorTypeRegistry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * Loads the mod, starts the world folder given as argument and opens the pause menu; then does the actions
 * read, printing the screen after each, and stops the server.
 */
public final class ExampleHost {
    private static boolean loaded;

    public static void main(String[] args) throws Exception {
        loadMod();
        MinecraftServer server = startServer(Path.of(args[0]));
        Minecraft minecraft = Minecraft.getInstance();
        MixinHost.openPauseMenu(minecraft, true);
        screenText(minecraft).forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            System.out.println("> " + line.trim());
            act(minecraft, line.trim());
            screenText(minecraft).forEach(System.out::println);
        }
        server.stop();
    }

    /** Once: constructs the mod on a new mod bus, posts its setup events and registers some blocks. */
    public static synchronized void loadMod() {
        if (loaded) {
            return;
        }
        loaded = true;
        Configurator.setRootLevel(Level.INFO);
        IEventBus modBus = BusBuilder.builder().build();
        new CreateCobblestoneNoLimit(modBus);
        NeoForge.EVENT_BUS.register(GeneratorTypeRegistry.class);
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        String[][] blocks = {{"stone", "Stone"}, {"cobblestone", "Cobblestone"},
                {"cobbled_deepslate", "Cobbled Deepslate"}, {"basalt", "Basalt"}, {"fire", "Fire"}};
        for (String[] block : blocks) {
            // Fire has no item form.
            Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.parse(block[0]),
                    new Block(block[1], !block[0].equals("fire")));
        }
    }

    /** Starts a server on the world folder and logs the local player in, as an operator. */
    public static MinecraftServer startServer(Path world) {
        MinecraftServer server = new MinecraftServer(world);
        server.start();
        ServerPlayer owner = new ServerPlayer(server.overworld());
        owner.permissionLevel = 4;
        server.getPlayerList().placeNewPlayer(owner);
        return server;
    }

    /** Does one action, on the first widget or entry whose text holds the argument. */
    public static void act(Minecraft minecraft, String action) throws Exception {
        String[] words = action.split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        List<Renderable> widgets = minecraft.screen == null ? List.of() : List.copyOf(minecraft.screen.renderables);
        for (Renderable widget : widgets) {
            if (words[0].equals("click") && widget instanceof Button button
                    && button.getMessage().getString().contains(arg)) {
                button.onPress();
                return;
            } else if (words[0].equals("type") && widget instanceof EditBox box) {
                box.setValue(arg);
                return;
            } else if (words[0].equals("select") && widget instanceof ObjectSelectionList<?> list) {
                select(list, arg);
            }
        }
        if (words[0].equals("pause")) {
            MixinHost.openPauseMenu(minecraft, true);
        }
    }

    private static <E extends ObjectSelectionList.Entry<E>> void select(ObjectSelectionList<E> list, String text) {
        list.children().stream().filter(e -> e.getNarration().getString().contains(text)).findFirst()
                .ifPresent(list::setSelected);
    }

    /** The open screen's title and the text it draws, a line each. */
    public static List<String> screenText(Minecraft minecraft) {
        if (minecraft.screen == null) {
            return List.of("(no screen open)");
        }
        GuiGraphics graphics = new GuiGraphics();
        minecraft.screen.render(graphics, 0, 0, 0);
        List<String> lines = new ArrayList<>(List.of("== " + minecraft.screen.getTitle().getString() + " =="));
        graphics.drawn().forEach(text -> lines.add("  " + text));
        return lines;
    }
}

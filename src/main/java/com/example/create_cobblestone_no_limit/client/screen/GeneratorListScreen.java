/*
 * Client screen listing the generator block ids. The ids are copied once from ClientGeneratorCache
 * into localGenerators, the list the screen works from from then on. Add opens AddGeneratorScreen
 * with that same list and a reference back to this screen, and that screen reports additions
 * through addLocalGenerator. Remove drops the selected id locally and sends an AddGeneratorPacket
 * marked as a removal. After either change the list widget is rebuilt from localGenerators,
 * because rows are created only in its constructor.
 */
package com.example.create_cobblestone_no_limit.client.screen;

import com.example.create_cobblestone_no_limit.client.ClientGeneratorCache;
import com.example.create_cobblestone_no_limit.network.AddGeneratorPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Full-screen panel showing all custom generator types.
 */
public class GeneratorListScreen extends Screen {

    private GeneratorList list;

    // Local list kept in sync for responsive UI updates
    private final List<String> localGenerators = new ArrayList<>();

    public GeneratorListScreen() {
        super(Component.literal("Generator Types"));
        // The cache is read once, here; after that the screen works only from this copy.
        localGenerators.addAll(ClientGeneratorCache.get());
    }

    @Override
    protected void init() {
        // The list starts at y 40, is 80 pixels shorter than the screen and has 32-pixel rows.
        int listHeight = height - 80;

        // List
        this.list = new GeneratorList(minecraft, width - 40, listHeight, 40, 32);
        addRenderableWidget(list);

        // Add button
        addRenderableWidget(Button.builder(Component.literal("+ New Generator"), btn -> {
            // Passes this screen and the live localGenerators list, so the add screen can mark
            // existing ids and report back through addLocalGenerator.
            minecraft.setScreen(new AddGeneratorScreen(this, localGenerators));
        }).bounds(width / 2 - 120, height - 30, 110, 20).build());

        // Remove button
        addRenderableWidget(Button.builder(Component.literal("Remove"), btn -> {
            GeneratorList.Entry selected = list.getSelected();
            if (selected != null) {
                String id = selected.blockId;
                // List.remove(Object) removes the first entry equal to the selected id.
                localGenerators.remove(id);
                // true marks a removal; AddGeneratorScreen sends false for an add.
                PacketDistributor.sendToServer(new AddGeneratorPacket(id, true));
                // GeneratorList reads localGenerators only in its constructor, so without this
                // rebuild the removed row would stay on screen.
                rebuildList();
            }
        }).bounds(width / 2 + 10, height - 30, 110, 20).build());

        // Back button
        addRenderableWidget(Button.builder(Component.literal("Back"), btn -> {
            onClose();
        }).bounds(width / 2 - 50, height - 55, 100, 20).build());
    }

    public void rebuildList() {
        // The old widget is removed before the new one is added, so only one list is drawn and
        // takes input; the new list has the same geometry as in init and starts with no selection.
        removeWidget(list);
        int listHeight = height - 80;
        list = new GeneratorList(minecraft, width - 40, listHeight, 40, 32);
        addRenderableWidget(list);
    }

    public void addLocalGenerator(String blockId) {
        // Duplicate ids are skipped, but the list is rebuilt either way.
        if (!localGenerators.contains(blockId)) {
            localGenerators.add(blockId);
        }
        rebuildList();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);

        // Title
        graphics.drawCenteredString(font, title, width / 2, 8, 0xFFFFFF);

        // Empty state hint
        if (localGenerators.isEmpty()) {
            graphics.drawCenteredString(font, Component.literal("No generators added yet."),
                    width / 2, height / 2, 0xFFFFFF);
        }
    }

    @Override
    public void onClose() {
        // Closing sets no screen, which returns straight to the game rather than to any earlier
        // screen; Back goes through here too.
        minecraft.setScreen(null);
    }

    // ── Inner list widget ───────────────────────────────────────────────────

    class GeneratorList extends ObjectSelectionList<GeneratorList.Entry> {

        public GeneratorList(Minecraft mc, int width, int height, int y, int itemHeight) {
            super(mc, width, height, y, itemHeight);
            setX(20);

            // Rows follow localGenerators in order, as it stands when this widget is built.
            for (String id : localGenerators) {
                addEntry(new Entry(id));
            }
        }

        @Override
        public int getRowWidth() {
            return width - 10;
        }

        class Entry extends ObjectSelectionList.Entry<Entry> {
            final String blockId;
            final ItemStack icon;

            Entry(String blockId) {
                this.blockId = blockId;
                Optional<Block> block = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.tryParse(blockId));
                // An id with no matching block leaves the icon as ItemStack.EMPTY, so render skips
                // drawing it.
                this.icon = block.map(b -> new ItemStack(b.asItem())).orElse(ItemStack.EMPTY);
            }

            @Override
            public Component getNarration() {
                return Component.literal(blockId);
            }

            @Override
            public void render(GuiGraphics graphics, int index, int top, int left, int width,
                               int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
                if (!icon.isEmpty()) {
                    graphics.renderItem(icon, left + 4, top + 8);
                }

                Optional<Block> block = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.tryParse(blockId));
                // The name is looked up on every frame and falls back to the raw id when no block
                // matches, so unknown ids still show a label.
                String displayName = block.map(b -> b.getName().getString()).orElse(blockId);

                graphics.drawString(font, displayName, left + 26, top + 7, 0xFFFFFF);
                graphics.drawString(font, blockId, left + 26, top + 18, 0xAAAAAA);
            }
        }
    }
}

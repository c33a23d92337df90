/*
 * Block picker opened from GeneratorListScreen. It lists every registered block whose item is not
 * air and gives a non-empty stack, and narrows the rows as the user types in the search box. On
 * Add it sends an AddGeneratorPacket for the selected id, tells the parent to add the id locally,
 * and returns to the parent. existingGenerators is the parent's own list object, so ids already
 * present are greyed with a tick and ignored by Add. Cancel returns without sending anything.
 */
package com.example.create_cobblestone_no_limit.client.screen;

import com.example.create_cobblestone_no_limit.network.AddGeneratorPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Screen for adding a new generator type by browsing all registered blocks.
 * Includes a search bar to filter by display name, registry name, or path only.
 */
public class AddGeneratorScreen extends Screen {

    private final GeneratorListScreen parent;
    /**
     * The parent's list instance, read here to mark and reject ids already present; this screen
     * only changes it through parent.addLocalGenerator.
     */
    private final List<String> existingGenerators;

    private EditBox searchBox;
    private BlockList blockList;

    public AddGeneratorScreen(GeneratorListScreen parent, List<String> existingGenerators) {
        super(Component.literal("Add Generator Type"));
        this.parent = parent;
        this.existingGenerators = existingGenerators;
    }

    @Override
    protected void init() {
        // Search box
        searchBox = new EditBox(font, width / 2 - 100, 30, 200, 20,
                Component.literal("Search blocks..."));
        searchBox.setHint(Component.literal("Search blocks..."));
        // Each text change re-filters the list; blockList is assigned below, still inside init, so
        // it exists before the user can type.
        searchBox.setResponder(query -> blockList.updateFilter(query));
        addRenderableWidget(searchBox);

        // Block list
        this.blockList = new BlockList(minecraft, width - 40, height - 100, 60, 32);
        addRenderableWidget(blockList);

        // Add button
        addRenderableWidget(Button.builder(Component.literal("Add"), btn -> {
            BlockList.Entry selected = blockList.getSelected();
            // Nothing happens when no row is selected or the id is already in the parent's list,
            // so this button never sends a duplicate add.
            if (selected != null && !existingGenerators.contains(selected.blockId)) {
                // Send packet to server
                PacketDistributor.sendToServer(new AddGeneratorPacket(selected.blockId, false));
                // Update local parent list immediately for instant UI feedback
                parent.addLocalGenerator(selected.blockId);
                minecraft.setScreen(parent);
            }
        }).bounds(width / 2 - 55, height - 28, 50, 20).build());

        // Cancel button
        addRenderableWidget(Button.builder(Component.literal("Cancel"), btn -> {
            minecraft.setScreen(parent);
        }).bounds(width / 2 + 5, height - 28, 50, 20).build());

        // Focus starts in the search box so typing filters at once.
        setInitialFocus(searchBox);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Background first, then the widgets through super, then the title on top at y 10.
        renderBackground(graphics, mouseX, mouseY, partialTick);
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, title, width / 2, 10, 0xFFFFFF);
    }

    class BlockList extends ObjectSelectionList<BlockList.Entry> {

        private final List<Block> allBlocks;

        public BlockList(Minecraft mc, int width, int height, int y, int itemHeight) {
            super(mc, width, height, y, itemHeight);
            // Shifting the list 20 pixels right centres the width - 40 list on the screen.
            setX(20);

            // Populate with all blocks that have a corresponding Item, excluding air
            this.allBlocks = new ArrayList<>(BuiltInRegistries.BLOCK.stream()
                    .filter(b -> {
                        Item item = b.asItem();
                        // A block qualifies only when its item is not air and a stack of it is
                        // non-empty, which drops blocks with no item form; the result is copied
                        // into a list that every later filter pass starts from.
                        return item != Items.AIR && !new ItemStack(item).isEmpty();
                    })
                    .toList());

            // The first rows show every qualifying block in registry order.
            allBlocks.forEach(block -> addEntry(new Entry(block)));
        }

        public void updateFilter(String query) {
            // Rows are rebuilt from the unfiltered allBlocks each time, so the query can both
            // narrow and widen the list.
            clearEntries();
            String lower = query.toLowerCase().trim();
            for (Block block : allBlocks) {
                String displayName = block.getName().getString().toLowerCase();
                String fullId = BuiltInRegistries.BLOCK.getKey(block).toString().toLowerCase();
                // Strip namespace prefix for path-only matching
                String pathOnly = fullId.contains(":") ? fullId.split(":")[1] : fullId;
                // An empty or all-space query keeps every block; otherwise a lower-case substring
                // hit on the display name, full id or path keeps the row.
                if (lower.isEmpty() || displayName.contains(lower) || fullId.contains(lower) || pathOnly.contains(lower)) {
                    addEntry(new Entry(block));
                }
            }
        }

        @Override
        public int getRowWidth() {
            return width - 10;
        }

        class Entry extends ObjectSelectionList.Entry<BlockList.Entry> {
            final String blockId;
            final String displayName;
            /**
             * Fixed when the row is built, so it reflects the parent's list as it was when the
             * screen opened or at the last filter pass.
             */
            final boolean alreadyAdded;
            final ItemStack icon;

            Entry(Block block) {
                this.blockId = BuiltInRegistries.BLOCK.getKey(block).toString();
                this.displayName = block.getName().getString();
                this.alreadyAdded = existingGenerators.contains(blockId);
                this.icon = new ItemStack(block.asItem());
            }

            @Override
            public Component getNarration() {
                return Component.literal(displayName);
            }

            @Override
            public void render(GuiGraphics graphics, int index, int top, int left, int width,
                               int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
                if (!icon.isEmpty()) {
                    // The icon sits at 4,8 inside the row and the text starts at x 26, to its
                    // right.
                    graphics.renderItem(icon, left + 4, top + 8);
                }

                // Blocks already in the list draw their name in grey instead of white.
                int nameColor = alreadyAdded ? 0x888888 : 0xFFFFFF;
                graphics.drawString(font, displayName, left + 26, top + 7, nameColor);
                graphics.drawString(font, blockId, left + 26, top + 18, 0xAAAAAA);

                if (alreadyAdded) {
                    // The tick label is placed 55 pixels in from the row's right edge.
                    graphics.drawString(font, "✓ Added", left + width - 55, top + 11, 0x55FF55);
                }
            }
        }
    }
}

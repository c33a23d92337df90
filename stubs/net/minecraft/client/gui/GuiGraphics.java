// Stand-in of Minecraft.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Draws a frame by recording its text and item icons, in order. */
public class GuiGraphics {
    private final List<String> drawn = new ArrayList<>();

    /** What was drawn so far, an item icon as {@code [item]}. */
    public List<String> drawn() {
        return drawn;
    }

    public void drawString(Font font, String text, int x, int y, int color) {
        drawn.add(text);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawn.add(text.getString());
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawn.add("[item]");
    }
}

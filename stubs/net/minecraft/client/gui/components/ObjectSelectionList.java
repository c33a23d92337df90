// Stand-in of Minecraft.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A list of rows, one of which may be selected; all rows are drawn, without scrolling. */
public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private final List<E> children = new ArrayList<>();
    private final int itemHeight;
    private E selected;

    protected ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.itemHeight = itemHeight;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    protected void clearEntries() {
        children.clear();
        selected = null;
    }

    public List<E> children() {
        return children;
    }

    public E getSelected() {
        return selected;
    }

    public void setSelected(E entry) {
        selected = entry;
    }

    public int getRowWidth() {
        return 220;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int left = getX() + (width - getRowWidth()) / 2;
        for (int i = 0; i < children.size(); i++) {
            // hovered is always false here, whereas Minecraft passes whether the mouse is over the
            // row.
            children.get(i).render(graphics, i, getY() + 4 + i * itemHeight, left, getRowWidth(), itemHeight - 4,
                    mouseX, mouseY, false, partialTick);
        }
    }

    /** One row of the list. */
    public abstract static class Entry<E extends Entry<E>> {
        public abstract Component getNarration();

        public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height,
                int mouseX, int mouseY, boolean hovered, float partialTick);
    }
}

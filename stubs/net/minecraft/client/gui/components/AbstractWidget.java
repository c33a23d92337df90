// Stand-in of Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** A widget on a screen. */
public abstract class AbstractWidget implements Renderable {
    protected int width;
    protected int height;
    private int x;
    /**
     * Unlike Minecraft's widget, this one has no setY, so y stays fixed.
     */
    private final int y;
    private final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public int getHeight() {
        return height;
    }

    public Component getMessage() {
        return message;
    }
}

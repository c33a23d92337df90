// Stand-in of Minecraft.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

/** The game client: its open screen and its player; nothing is drawn to a window. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public Screen screen;
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Opens a screen, set up for a 427 by 240 window, or closes it with null. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // Fixed size here; Minecraft uses the window's.
            screen.init(this, 427, 240);
        }
    }
}

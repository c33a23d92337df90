// Stand-in of Minecraft.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** The pause menu, with its buttons or without. */
public class PauseScreen extends Screen {
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(Component.literal("Game Menu"));
        this.showPauseMenu = showPauseMenu;
    }

    @Override
    protected void init() {
        // This makes only two of Minecraft's pause menu buttons.
        if (showPauseMenu) {
            addRenderableWidget(Button.builder(Component.literal("Back to Game"), btn -> onClose())
                    .bounds(width / 2 - 102, height / 4 + 32, 204, 20).build());
            addRenderableWidget(Button.builder(Component.literal("Save and Quit to Title"), btn -> onClose())
                    .bounds(width / 2 - 102, height / 4 + 128, 204, 20).build());
        }
    }
}

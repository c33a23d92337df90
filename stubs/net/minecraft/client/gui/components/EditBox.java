// Stand-in of Minecraft.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A box the player types into. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String value) {
        // There is no length limit here; Minecraft's box cuts the value to its maximum, 32 by
        // default.
        this.value = value;
        if (responder != null) {
            responder.accept(value);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        String text = value.isEmpty() && hint != null ? hint.getString() : value;
        graphics.drawString(font, text, getX() + 4, getY() + 6, 0xFFFFFF);
    }
}

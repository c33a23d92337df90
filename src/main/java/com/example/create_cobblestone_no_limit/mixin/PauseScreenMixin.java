package com.example.create_cobblestone_no_limit.mixin;

import com.example.create_cobblestone_no_limit.client.screen.GeneratorListScreen;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a "Generator Types" button to the in-game pause menu.
 * Clicking it opens the {@link GeneratorListScreen} mod UI.
 *
 * <p>The button is placed immediately below the "Quit" / "Save and Quit" button
 * by scanning the already-populated {@code renderables} list in {@code init()}.
 */
@Mixin(PauseScreen.class)
public abstract class PauseScreenMixin extends Screen {

    /**
     * Mixin classes are never constructed; this constructor only lets the class extend Screen and
     * reach its fields.
     */
    protected PauseScreenMixin(Component title) {
        super(title);
    }

    /**
     * Injecting at TAIL means the vanilla buttons are already in renderables when the scan runs.
     */
    @Inject(method = "init", at = @At("TAIL"), remap = false)
    private void addGeneratorButton(CallbackInfo ci) {
        // Default position if we can't find the quit button
        int quitY   = -1;
        int quitH   = 20;

        // Scan registered widgets to find the Quit button position
        for (Renderable renderable : this.renderables) {
            if (renderable instanceof AbstractWidget widget) {
                String msg = widget.getMessage().getString();
                // Matching is on the label text, so a translated label finds nothing and the fixed
                // offset below applies. The first match wins.
                if (msg.contains("Quit") || msg.contains("Save and Quit")) {
                    quitY = widget.getY();
                    quitH = widget.getHeight();
                    break;
                }
            }
        }

        // Place below quit if found, otherwise use a fixed offset
        final int buttonY = quitY >= 0 ? quitY + quitH + 4 : this.height / 4 + 196;
        final int btnW    = 204;
        final int btnH    = 20;

        // An x of width/2 - 102 centres the 204-wide button: for width 428, it spans 112 to 316.
        // It sits 4 pixels below the quit button.
        this.addRenderableWidget(Button.builder(
                Component.literal("\u2699 Generator Types"),
                btn -> this.minecraft.setScreen(new GeneratorListScreen())
        ).bounds(this.width / 2 - 102, buttonY, btnW, btnH).build());
    }
}

// Stand-in of Minecraft.
package net.minecraft.client.gui;

/** The font text is drawn in. */
public class Font {
}

// Stand-in of Minecraft.
package net.minecraft.world.item;

/** A kind of item. */
public class Item {
}

// Stand-in of Minecraft.
package net.minecraft.world.item;

/** Well-known items. */
public class Items {
    public static final Item AIR = new Item();
}

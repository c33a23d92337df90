// Stand-in of Minecraft.
package net.minecraft.world.item;

/** Some of one item. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        // No count here; Minecraft also treats a stack of zero as empty.
        return item == Items.AIR;
    }
}

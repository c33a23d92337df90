// Stand-in of Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/** A kind of block. */
public class Block {
    private final Component name;
    private final Item item;

    public Block(String name, boolean hasItem) {
        this.name = Component.literal(name);
        this.item = hasItem ? new Item() : Items.AIR;
    }

    public Component getName() {
        return name;
    }

    /** The block's item, or air when it has no item form. */
    public Item asItem() {
        return item;
    }
}

// Stand-in of Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;

/** The game's registries. */
public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();
}

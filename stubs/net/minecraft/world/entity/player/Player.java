// Stand-in of Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.server.MinecraftServer;

/** A player in the game. */
public abstract class Player {
    public abstract MinecraftServer getServer();
}

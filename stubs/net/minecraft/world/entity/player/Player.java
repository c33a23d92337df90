// Stand-in of Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.server.MinecraftServer;

/** A player in the game. */
public abstract class Player {
    /** Operator level, 0 for none. */
    public int permissionLevel;

    public abstract MinecraftServer getServer();

    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }
}

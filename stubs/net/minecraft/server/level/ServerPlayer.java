// Stand-in of Minecraft.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

/** A player as the server sees it, in one level. */
public class ServerPlayer extends Player {
    /**
     * Fixed here; in Minecraft a player's level changes with dimension.
     */
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level) {
        this.level = level;
    }

    public ServerLevel serverLevel() {
        return level;
    }

    @Override
    public MinecraftServer getServer() {
        return level.getServer();
    }
}

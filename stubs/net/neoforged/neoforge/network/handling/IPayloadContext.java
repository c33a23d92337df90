// Stand-in of NeoForge.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

/** Where a payload was received. */
public interface IPayloadContext {
    void enqueueWork(Runnable task);

    Player player();
}

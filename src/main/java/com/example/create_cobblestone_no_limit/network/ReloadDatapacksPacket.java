/*
 * Lets a client ask the server to reload its resources with the pack ids already selected. The
 * packet carries no fields: the writer emits nothing and the reader builds a new empty record, so
 * only TYPE identifies it on the wire.
 */
package com.example.create_cobblestone_no_limit.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server packet: manually trigger a datapack reload.
 */
public record ReloadDatapacksPacket() implements CustomPacketPayload {

    public static final Type<ReloadDatapacksPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("create_cobblestone_no_limit", "reload_datapacks"));

    public static final StreamCodec<FriendlyByteBuf, ReloadDatapacksPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {},
                    buf -> new ReloadDatapacksPacket()
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ReloadDatapacksPacket packet, IPayloadContext context) {
        // The reload is queued onto the main server thread instead of running on the network
        // thread. A missing server or a player below permission level 2 makes the packet do
        // nothing.
        context.enqueueWork(() -> {
            MinecraftServer server = context.player().getServer();
            if (server != null && context.player().hasPermissions(2)) {
                server.reloadResources(server.getPackRepository().getSelectedIds());
            }
        });
    }
}

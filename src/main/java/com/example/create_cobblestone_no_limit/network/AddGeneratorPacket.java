package com.example.create_cobblestone_no_limit.network;

import com.example.create_cobblestone_no_limit.data.GeneratorSavedData;
import com.example.create_cobblestone_no_limit.data.GeneratorTypeRegistry;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client → Server packet: add or remove a generator block ID.
 * After updating the list this packet immediately:
 *   1. Writes the generator files for the current generator list.
 *   2. Reloads the server resources.
 *   3. Broadcasts the updated list to ALL connected players.
 */
public record AddGeneratorPacket(String blockId, boolean remove) implements CustomPacketPayload {

    public static final Type<AddGeneratorPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("create_cobblestone_no_limit", "add_generator"));

    public static final StreamCodec<FriendlyByteBuf, AddGeneratorPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        // The reader below takes blockId and then remove, so the write order must
                        // stay the same.
                        buf.writeUtf(pkt.blockId);
                        buf.writeBoolean(pkt.remove);
                    },
                    buf -> new AddGeneratorPacket(buf.readUtf(), buf.readBoolean())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(AddGeneratorPacket packet, IPayloadContext context) {
        // The handler is deferred to the server main thread, where saved data and the resource
        // reload are touched.
        context.enqueueWork(() -> {
            // The cast holds because this payload only travels client to server, where the sender
            // is a ServerPlayer.
            ServerPlayer player = (ServerPlayer) context.player();
            // Changing the datapack and reloading takes an operator, as /reload does.
            if (!player.hasPermissions(2)) return;
            ServerLevel level = player.serverLevel();
            GeneratorSavedData data = GeneratorSavedData.get(level);

            // ── 1. Update the stored list ─────────────────────────────────────────
            if (packet.remove()) {
                data.removeGenerator(packet.blockId());
            } else {
                data.addGenerator(packet.blockId());
            }

            // ── 2. Write generator files ─────────────────────────────────────────
            GeneratorTypeRegistry.writeGeneratorFiles(data.getCustomGenerators());

            // ── 3. Reload server resources with the selected packs ────────────────
            MinecraftServer server = level.getServer();
            // Files are written before the reload so it picks them up. Passing the selected ids
            // keeps the set of enabled packs unchanged.
            server.reloadResources(server.getPackRepository().getSelectedIds());

            // ── 4. Sync updated list to all online players ───────────────────────
            SyncGeneratorsPacket syncPacket = new SyncGeneratorsPacket(data.getCustomGenerators());
            // Every online player is sent the list, not only the sender, so all client caches
            // agree after any change.
            server.getPlayerList().getPlayers().forEach(
                    p -> PacketDistributor.sendToPlayer(p, syncPacket));
        });
    }
}

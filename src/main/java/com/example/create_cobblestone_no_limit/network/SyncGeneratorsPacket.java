/*
 * Sends the list of custom generator ids from the server to the client. On the client the handler
 * replaces the cached list with it on the main thread.
 */
package com.example.create_cobblestone_no_limit.network;

import com.example.create_cobblestone_no_limit.client.ClientGeneratorCache;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → Client packet: send the current custom generator list to the client.
 */
public record SyncGeneratorsPacket(List<String> generators) implements CustomPacketPayload {

    public static final Type<SyncGeneratorsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("create_cobblestone_no_limit", "sync_generators"));

    public static final StreamCodec<FriendlyByteBuf, SyncGeneratorsPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, pkt) -> {
                        // The wire format is an int count followed by each id as a UTF string, in
                        // list order, and the reader depends on exactly this layout.
                        buf.writeInt(pkt.generators.size());
                        pkt.generators.forEach(buf::writeUtf);
                    },
                    buf -> {
                        // The count read first sets how many strings the loop reads. An empty list
                        // travels as a lone zero count, and the original order is kept.
                        int size = buf.readInt();
                        List<String> list = new ArrayList<>();
                        for (int i = 0; i < size; i++) list.add(buf.readUtf());
                        return new SyncGeneratorsPacket(list);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncGeneratorsPacket packet, IPayloadContext context) {
        // The update goes through enqueueWork so the cache is set on the main client thread rather
        // than the network thread.
        context.enqueueWork(() -> ClientGeneratorCache.set(packet.generators()));
    }
}

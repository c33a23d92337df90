package com.example.create_cobblestone_no_limit.network;

import com.example.create_cobblestone_no_limit.data.GeneratorSavedData;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers the mod's payloads and sends each joining player the saved generator list.
 */
public class ModNetwork {

    public static void register(IEventBus modEventBus) {
        // Payload registration is a mod-bus event, fired once while the mod loads.
        modEventBus.addListener(ModNetwork::registerPayloads);
        // Logins are game events, so this listener goes on the game bus rather than the mod bus.
        NeoForge.EVENT_BUS.addListener(ModNetwork::onPlayerLoggedIn);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both sides must register the same version string for these payloads to be exchanged.
        PayloadRegistrar registrar = event.registrar("1");
        // Add and reload requests go only from client to server; the list goes back only to
        // clients.
        registrar.playToServer(AddGeneratorPacket.TYPE, AddGeneratorPacket.STREAM_CODEC, AddGeneratorPacket::handle);
        registrar.playToServer(ReloadDatapacksPacket.TYPE, ReloadDatapacksPacket.STREAM_CODEC,
                ReloadDatapacksPacket::handle);
        registrar.playToClient(SyncGeneratorsPacket.TYPE, SyncGeneratorsPacket.STREAM_CODEC,
                SyncGeneratorsPacket::handle);
    }

    private static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Otherwise a client only learns the list after the next change, and its screens start empty.
        if (event.getEntity() instanceof ServerPlayer player) {
            GeneratorSavedData data = GeneratorSavedData.get(player.serverLevel());
            PacketDistributor.sendToPlayer(player, new SyncGeneratorsPacket(data.getCustomGenerators()));
        }
    }
}

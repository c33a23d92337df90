/*
 * Mod entry point: the loader constructs it with the mod event bus, on which it registers a
 * common-setup listener that only logs a line, then hands the same bus to ModNetwork for its
 * registration.
 */
package com.example.create_cobblestone_no_limit;

import com.example.create_cobblestone_no_limit.network.ModNetwork;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(CreateCobblestoneNoLimit.MOD_ID)
public class CreateCobblestoneNoLimit {

    public static final String MOD_ID = "create_cobblestone_no_limit";

    /**
     * Logger named after the mod id, also used by the other classes for their info and error
     * output.
     */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public CreateCobblestoneNoLimit(IEventBus modEventBus) {
        // Register common setup
        modEventBus.addListener(this::commonSetup);

        // Register networking
        ModNetwork.register(modEventBus);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Create: Cobblestone No Limit initialized");
    }
}

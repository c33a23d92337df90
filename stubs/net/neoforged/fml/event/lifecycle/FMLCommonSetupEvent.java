// Stand-in of NeoForge.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Posted once on the mod bus after the mods are constructed. */
public class FMLCommonSetupEvent extends Event {
}

// Stand-in of Minecraft.
package net.minecraft.core;

/** Looks up registry entries. */
public interface HolderLookup {

    /** The registries saved data is read and written with. */
    interface Provider {
    }
}

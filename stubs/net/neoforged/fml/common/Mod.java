// Stand-in of NeoForge.
package net.neoforged.fml.common;

/** Marks a mod's entry class with its mod id. */
public @interface Mod {
    String value();
}

// Stand-in of NeoForge.
package net.neoforged.fml.common;

/** Marks a class whose static listeners go on the game bus. */
public @interface EventBusSubscriber {
    String modid() default "";
}

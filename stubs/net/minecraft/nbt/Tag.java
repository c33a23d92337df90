// Stand-in of Minecraft.
package net.minecraft.nbt;

import java.io.Serializable;

/** A value of saved data; tags are saved with Java serialization. */
public interface Tag extends Serializable {
    byte TAG_STRING = 8;

    /** The NBT type id, such as 8 for a string. */
    byte getId();
}

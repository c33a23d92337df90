// Stand-in of Minecraft.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** A saved list of tags of one type. */
public class ListTag implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public int size() {
        return list.size();
    }

    public boolean add(Tag tag) {
        return list.add(tag);
    }

    /** The string at {@code index}, or an empty string when that element is no string. */
    public String getString(int index) {
        // Bad index throws; Minecraft's gives empty string.
        return list.get(index) instanceof StringTag string ? string.getAsString() : "";
    }

    /** The type id of the elements; 0 for an empty list. */
    byte getElementType() {
        return list.isEmpty() ? 0 : list.get(0).getId();
    }

    @Override
    public byte getId() {
        return 9;
    }
}

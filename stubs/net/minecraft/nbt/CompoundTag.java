// Stand-in of Minecraft.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Saved tags by name. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    public void put(String key, Tag tag) {
        tags.put(key, tag);
    }

    /** The list under {@code key} whose elements have type {@code type}; else an empty list. */
    public ListTag getList(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.size() == 0 || list.getElementType() == type)) {
            return list;
        }
        return new ListTag();
    }

    @Override
    public byte getId() {
        return 10;
    }
}

/*
 * World-wide store of generator block ids, kept as one list in the overworld's data storage under
 * a fixed name, whichever level is passed to get. load rebuilds the list from the "generators" NBT
 * list and save writes it back. addGenerator and removeGenerator call setDirty only when the list
 * actually changes, so the storage knows it must be written.
 */
package com.example.create_cobblestone_no_limit.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists custom cobblestone generator block types across server restarts.
 * Stored in the overworld's data storage.
 */
public class GeneratorSavedData extends SavedData {

    private static final String DATA_NAME = "create_cobblestone_no_limit_generators";

    private final List<String> customGenerators = new ArrayList<>();

    public static GeneratorSavedData get(ServerLevel level) {
        // The factory creates an empty store when nothing is saved yet and uses load when a saved
        // tag exists.
        return level.getServer().overworld().getDataStorage()
                .computeIfAbsent(new Factory<>(GeneratorSavedData::new, GeneratorSavedData::load), DATA_NAME);
    }

    private static GeneratorSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        GeneratorSavedData data = new GeneratorSavedData();
        // Entries of any type other than string are not returned.
        ListTag list = tag.getList("generators", Tag.TAG_STRING);
        for (int i = 0; i < list.size(); i++) {
            data.customGenerators.add(list.getString(i));
        }
        return data;
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (String gen : customGenerators) {
            list.add(StringTag.valueOf(gen));
        }
        tag.put("generators", list);
        return tag;
    }

    public List<String> getCustomGenerators() {
        // Returns a copy, so callers cannot change the stored list except through the methods that
        // mark it dirty.
        return new ArrayList<>(customGenerators);
    }

    public void addGenerator(String blockId) {
        if (!customGenerators.contains(blockId)) {
            customGenerators.add(blockId);
            setDirty();
        }
    }

    public void removeGenerator(String blockId) {
        if (customGenerators.remove(blockId)) {
            setDirty();
        }
    }
}

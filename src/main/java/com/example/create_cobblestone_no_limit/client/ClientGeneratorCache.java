/*
 * Static client-side store of generator block ids; set replaces the contents and get returns a
 * fresh copy, so callers can edit their list without affecting the cache.
 */
package com.example.create_cobblestone_no_limit.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side cache of the generator types list.
 */
public class ClientGeneratorCache {
    private static final List<String> generators = new ArrayList<>();

    public static void set(List<String> list) {
        generators.clear();
        generators.addAll(list);
    }

    public static List<String> get() {
        return new ArrayList<>(generators);
    }
}

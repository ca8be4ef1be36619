// Stand-in for the router host's Params: the key/value parameters handed to components and event handlers.
package com.dratetor.router.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Params {
    private final Map<String, Object> maps = new LinkedHashMap<>();

    public Map<String, Object> getMaps() {
        return maps;
    }

    /** Adds every entry of the given map. */
    public Params setParams(Map<String, ?> params) {
        maps.putAll(params);
        return this;
    }

    public Params put(String key, Object value) {
        maps.put(key, value);
        return this;
    }

    /** The value as a String, or null when absent. */
    public String getString(String key) {
        Object value = maps.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        return maps.toString();
    }
}

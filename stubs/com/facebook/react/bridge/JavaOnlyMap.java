// Stand-in for React Native's JavaOnlyMap: a ReadableMap and WritableMap on a plain Java map.
// Nested maps may be plain java.util.Map values; they are read as ReadableMaps.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JavaOnlyMap extends LinkedHashMap<String, Object> implements WritableMap {
    public JavaOnlyMap() {
    }

    public JavaOnlyMap(Map<String, ?> values) {
        super(values);
    }

    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public String getString(String name) {
        return (String) get(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public ReadableMap getMap(String name) {
        Object value = get(name);
        return value instanceof ReadableMap || value == null
                ? (ReadableMap) value : new JavaOnlyMap((Map<String, ?>) value);
    }

    @Override
    public ReadableType getType(String name) {
        Object value = get(name);
        if (value == null) return ReadableType.Null;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof java.lang.Boolean) return ReadableType.Boolean;
        if (value instanceof java.lang.Number) return ReadableType.Number;
        // Any value that is not null, String, Boolean or Number reads as Map here, arrays
        // included, whereas React Native's JavaOnlyMap reports arrays as Array and throws on other
        // types.
        return ReadableType.Map;
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        put(key, value);
    }
}

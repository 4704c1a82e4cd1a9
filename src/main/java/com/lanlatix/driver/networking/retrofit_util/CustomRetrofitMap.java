/*
 * Holds a copy of the given map's entries, in insertion order, and changes how its entries are
 * iterated. Each List value is flattened into separate key/value entries, so a consumer that walks
 * entrySet sees one pair per element. Null keys and null values fail fast with
 * IllegalArgumentException.
 */
package com.lanlatix.driver.networking.retrofit_util;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomRetrofitMap extends LinkedHashMap<String, Object> {
    public CustomRetrofitMap(Map<String, Object> map) {
        super(map);
    }

    // List values are expanded into one entry per non-null element under the same key
    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        Set<Map.Entry<String, Object>> entrySet = super.entrySet();
        // A new set is built on each call, so removing or editing entries in it does not change
        // the map. Because entries compare by key and value, a list ["a","a"] under key "k" yields
        // only one entry "k"="a".
        Set<Map.Entry<String, Object>> newEntrySet = new LinkedHashSet<>();

        for (Map.Entry<String, Object> entry : entrySet) {
            final String key = entry.getKey();
            if (key == null) {
                throw new IllegalArgumentException("Map contained null key.");
            }

            final Object value = entry.getValue();
            if (value == null) {
                throw new IllegalArgumentException("Map contained null value for key '" + key + "'.");
            }

            if (value instanceof List<?>) {
                for (final Object singleValue : (List<?>) value) {
                    if (singleValue != null) {
                        newEntrySet.add(new AbstractMap.SimpleEntry<>(key, singleValue));
                    }
                }
            } else {
                newEntrySet.add(new AbstractMap.SimpleEntry<>(key, value));
            }
        }
        return newEntrySet;
    }
}

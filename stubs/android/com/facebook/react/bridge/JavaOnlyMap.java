// Stand-in for React Native (not served here): the Readable/WritableMap Arguments makes, held in a LinkedHashMap.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class JavaOnlyMap implements WritableMap {
    private final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    @Override
    public void putString(String key, String value) {
        map.put(key, value);
    }

    @Override
    public String getString(String name) {
        return (String) map.get(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(map);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}

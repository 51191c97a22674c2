// Stand-in for the config server: hands the map that the host example or a test put for a config key, or nothing.
package com.example.configcenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigServer {

    private static final Map<String, Map<String, String>> CONFIGS = new ConcurrentHashMap<>();

    private ConfigServer() {
    }

    public static void put(String key, Map<String, String> config) {
        CONFIGS.put(key, config);
    }

    static Map<String, String> fetch(String key) {
        return CONFIGS.get(key);
    }
}

// Stand-in for sniper's bus registry: each plug-in bus is made on first request and kept by its name.
package com.yy.android.sniper.api.event;

import com.yy.mobile.RxBus;

import java.util.HashMap;
import java.util.Map;

public class EventApi {

    private static final Map<String, Object> PLUGIN_BUSES = new HashMap<>();

    public static synchronized Object getPluginBus(String name) {
        Object bus = PLUGIN_BUSES.get(name);
        if (bus == null) {
            bus = new RxBus();
            PLUGIN_BUSES.put(name, bus);
        }
        return bus;
    }
}

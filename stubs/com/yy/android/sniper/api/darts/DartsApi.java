// Stand-in for sniper's Darts registry: keeps the factories' maps, and gives the implementation of a core.
package com.yy.android.sniper.api.darts;

import java.util.HashMap;
import java.util.Map;

public class DartsApi {

    private static final Map<Class, Darts> DARTS = new HashMap<>();

    public static synchronized void init(DartsFactory... factories) {
        for (DartsFactory factory : factories) {
            DARTS.putAll(factory.getDartsMap());
        }
    }

    /** Forgets every factory's map, for tests that start from none. */
    public static synchronized void reset() {
        DARTS.clear();
    }

    public static synchronized <T> T getDartsNullable(Class<T> type) {
        Darts darts = DARTS.get(type);
        return darts == null ? null : type.cast(darts.getImpl());
    }
}

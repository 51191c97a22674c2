// Stand-in for sniper's Darts factory: a module's map of core interfaces to their Darts.
package com.yy.android.sniper.api.darts;

import java.util.Map;

public interface DartsFactory {
    Map<Class, Darts> getDartsMap();

    String getDartsFactoryName();
}

// Stand-in for the host module plugin_ent_live_core's Darts factory: none of its cores is in this build.
package com.yy.android.sniper.apt.darts;

import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsFactory;

import java.util.Collections;
import java.util.Map;

public final class plugin_ent_live_core$$$DartsFactory$$$proxy implements DartsFactory {

    @Override
    public Map<Class, Darts> getDartsMap() {
        return Collections.emptyMap();
    }

    @Override
    public String getDartsFactoryName() {
        return "plugin_ent_live_core$$$DartsFactory$$$proxy";
    }
}

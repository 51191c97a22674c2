// Stand-in for the host's statistics core.
package com.yymobile.core.statistic;

import com.yy.hiidostatis.defs.obj.Property;

public interface IHiidoStatisticCore {
    void sendEventStatistic_Channel(long uid, String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label);

    void sendEventStatistic(long uid, String eventId, String label, Property property);

    void sendEventStatistic_Channel_5_2(long uid, String eventId, String label);

    void sendEventStatistic(String eventId, String label);
}

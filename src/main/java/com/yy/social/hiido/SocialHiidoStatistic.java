/*
 * Passes uid, event id and label straight to the channel event method of the IHiidoStatisticCore
 * core.
 */
package com.yy.social.hiido;

import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.statistic.IHiidoStatisticCore;

/**
 * 交友模板的海度统计
 */
public class SocialHiidoStatistic {

    public static void sendStatisticEvent(long uid, String eventId, String label) {
        ICoreManagerBase.getCore(IHiidoStatisticCore.class).sendEventStatistic_Channel(uid, eventId, label);
    }
}

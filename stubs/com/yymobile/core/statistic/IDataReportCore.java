// Stand-in for the host's data-report core.
package com.yymobile.core.statistic;

import android.content.Context;

public interface IDataReportCore {
    void reportOnShowTreasureChest(Context context);

    void reportOnPrivateChatSuccess();
}

// Stand-in for the host's data-report core.
package com.yymobile.core.statistic;

import android.content.Context;

import com.yymobile.core.channel.ChannelInfo;

public interface IDataReportCore {
    void reportOnShowTreasureChest(Context context);

    void reportOnPrivateChatSuccess();

    void reportOnClickSendMessage(long anchorId, ChannelInfo channelInfo);

    void reportDefaulMenuShow();

    void reportDefaulMenuOnclick();

    void reportMenuBeadShow();

    void reportMenuBeadOnClick();

    void reportOnShowGift();

    void reportSpecialGiftOnClick();
}

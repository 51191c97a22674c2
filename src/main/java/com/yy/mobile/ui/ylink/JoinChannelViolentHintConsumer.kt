/*
 * Shows the violent-content hint as a toast when a join-channel result reports a hinted channel,
 * logging every result first.
 */
package com.yy.mobile.ui.ylink

import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.violent.ViolentHintsInjector
import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object JoinChannelViolentHintConsumer : Consumer<Boolean> {
    override fun accept(isHintChannel: Boolean) {
        MLog.info(TAG, "[onJoinChannelSuccess] ret =" + isHintChannel)
        // A false result is only logged.
        if (isHintChannel) {
            SingleToastUtil.showToast(ViolentHintsInjector.getHint())
        }
    }

    val TAG = "ViewingRoomChannelBroadcastProxy"
}

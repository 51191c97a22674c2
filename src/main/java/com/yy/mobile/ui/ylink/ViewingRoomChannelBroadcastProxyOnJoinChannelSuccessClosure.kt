package com.yy.mobile.ui.ylink

import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.violent.ViolentHintsInjector
import com.yy.mobile.util.log.MLog

import io.reactivex.functions.Consumer

internal object ViewingRoomChannelBroadcastProxyOnJoinChannelSuccessClosure : Consumer<Boolean> {
    override fun accept(arg: Boolean) {
        MLog.info(TAG, "[onJoinChannelSuccess] ret =" + arg)
        if (arg) {
            SingleToastUtil.showToast(ViolentHintsInjector.getHint())
        }
    }

    val TAG = "ViewingRoomChannelBroadcastProxy"
}

/*
 * Delegates to the proxy's autoSwapToNextChannel, with a debug log first when
 * MLog.isLogLevelAboveDebug allows it.
 */
package com.yy.mobile.ui.ylink

import com.yy.mobile.util.log.MLog

internal class SwapToNextChannelAction constructor(private val proxy: ViewingRoomChannelBroadcastProxy) : Function0<Unit> {
    override fun invoke() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("ViewingRoomChannelBroadcastProxy", "自动上滑到下个直播间")
        }

        proxy.autoSwapToNextChannel()
    }
}

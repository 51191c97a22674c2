/*
 * Leaves the channel through the given proxy, then finishes its activity, skipping finish when the
 * proxy reports the activity invalid.
 */
package com.yy.mobile.ui.ylink

import com.yy.mobile.util.log.MLog

internal class LeaveChannelAndFinishAction constructor(private val proxy: ViewingRoomChannelBroadcastProxy) : Function0<Unit> {
    override fun invoke() {
        if (MLog.isLogLevelAboveDebug()) {
            MLog.debug("ViewingRoomChannelBroadcastProxy", "onRequestJoinChannelTimeout onCancel")
        }

        proxy.leaveChannel()
        if (proxy.checkActivityValid()) {
            proxy.getActivity().finish()
        }
    }
}

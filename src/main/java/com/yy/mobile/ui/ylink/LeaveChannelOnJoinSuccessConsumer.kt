package com.yy.mobile.ui.ylink

import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yymobile.core.ICoreManagerBase

import io.reactivex.functions.Consumer

/**
 * A single shared object with no state, and the event's contents are never read.
 */
internal object LeaveChannelOnJoinSuccessConsumer : Consumer<IChannelLinkClient_onJoinChannelSuccess_EventArgs> {
    override fun accept(args: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // Leaves the channel as soon as the join success event arrives
        ICoreManagerBase.getChannelLinkCore().leaveChannel()
    }
}

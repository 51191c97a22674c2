/*
 * Routes three text-ban events from the RxBus to a ViewingRoomForbidTextBroadcastProxy while
 * bound. Disable-text goes to onDisableText, forbidden-user-text to onDisableTextBroadcast and
 * disable-all-text to onDisableAllText. AudienceLiveViewingRoom creates, binds and unbinds it.
 */
package com.yy.mobile.ui.ylink

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableAllText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onForbiddenUserText_EventArgs

class `ViewingRoomForbidTextBroadcastProxy$$EventBinder` : EventProxy<ViewingRoomForbidTextBroadcastProxy>() {

    override fun projectEventConsume(event: Any?) {
        // The checks are independent ifs, so an event matching none of the three types is ignored,
        // and nothing passes while invoke is false.
        if (invoke.get()) {
            if (event is IChannelLinkClient_onDisableText_EventArgs) {
                target.onDisableText(event)
            }
            if (event is IChannelLinkClient_onForbiddenUserText_EventArgs) {
                target.onDisableTextBroadcast(event)
            }
            if (event is IChannelLinkClient_onDisableAllText_EventArgs) {
                target.onDisableAllText(event)
            }
        }
    }

    override fun bindEvent(target: ViewingRoomForbidTextBroadcastProxy) {
        // Only a bind made while invoke is false sets target and adds the three subscriptions; a
        // repeat bind adds none.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onDisableText_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onForbiddenUserText_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onDisableAllText_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
        }
    }
}

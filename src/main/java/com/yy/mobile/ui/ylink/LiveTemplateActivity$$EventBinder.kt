/*
 * Forwards IChannelLinkClient_onJoinChannelSuccess_EventArgs from the RxBus to
 * LiveTemplateActivity.onJoinChannelSuccess while bound.
 */
package com.yy.mobile.ui.ylink

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

class `LiveTemplateActivity$$EventBinder` : EventProxy<LiveTemplateActivity>() {
    override fun bindEvent(target: LiveTemplateActivity) {
        // Only the first bind made while invoke is false sets target and subscribes.
        if (this.invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true, true).subscribe(mProjectConsumer))
        }
    }

    override fun projectEventConsume(event: Any?) {
        // Events that arrive while invoke is false are dropped.
        if (this.invoke.get()) {
            if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess(event)
            }
        }
    }
}

/*
 * Forwards bus events to the presenter. bindEvent registers for join-channel events on the default
 * RxBus, and projectEventConsume passes each such event to onJoinChannelSuccess while the invoke
 * flag is set.
 */
package com.yy.mobile.ui.vacancy.presenter

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs

class `ExtensibleVacancyPresenter$$EventBinder` : EventProxy<ExtensibleVacancyPresenter?>() {
    override fun projectEventConsume(busEventArgs: Any?) {
        if (invoke.get()) {
            if (busEventArgs is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target!!.onJoinChannelSuccess(busEventArgs)
            }
        }
    }

    override fun bindEvent(target: ExtensibleVacancyPresenter?) {
        // compareAndSet makes repeated bind calls register only one subscription.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true).subscribe(mProjectConsumer))
        }
    }
}

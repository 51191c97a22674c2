/*
 * Binds a ViewingRoomChannelBroadcastProxy to RxBus events: bindEvent subscribes one consumer
 * inherited from EventProxy to fourteen channel, user and template event types, and
 * projectEventConsume routes each incoming event by its runtime type to the proxy method for that
 * event. The inherited invoke flag is the shared state; bindEvent sets it, and projectEventConsume
 * forwards nothing while it is false. Each subscription's Disposable is kept in the inherited
 * mSniperDisposableList rather than dropped.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelKickoff_EventArgs
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentChannelTypeChange_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKickNotify_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCurrentMultiKick_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelError_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs
import com.yy.mobile.yyapi.event.ChangEntTemplate

/**
 * The type argument fixes the target type, so the target calls below resolve against
 * ViewingRoomChannelBroadcastProxy directly.
 */
class `ViewingRoomChannelBroadcastProxy$$EventBinder` : EventProxy<ViewingRoomChannelBroadcastProxy>() {
    override fun bindEvent(target: ViewingRoomChannelBroadcastProxy) {
        // compareAndSet makes binding one-shot: only the call that flips invoke from false to true
        // stores the target and subscribes; a later bindEvent, even with a different proxy, does
        // nothing and keeps the first target.
        if(this.invoke.compareAndSet(false, true)) {
            // The target is stored before any subscription is made, so an event delivered as soon
            // as a subscription starts already has a target to call.
            this.target = target
            // Every event type shares the same mProjectConsumer, so dispatch happens by type in
            // projectEventConsume; a type registered here also needs a matching branch there, or
            // its events are received and dropped.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelTypeChange_EventArgs::class.java, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelTuoRenChanged_EventArgs::class.java, true).subscribe(mProjectConsumer));
            // From this type on, register gets a third true argument, except for the user info and
            // ChangEntTemplate registrations, which pass two arguments like the first two.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs::class.java, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelError_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentMultiKickNotify_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentMultiKick_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChannelKickoff_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs::class.java, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ChangEntTemplate::class.java, true).subscribe(mProjectConsumer));
        }
    }

    /**
     * Routes one event to the proxy; while invoke is false, every event is ignored.
     */
    override fun projectEventConsume(event: Any?) {
        if (this.invoke.get()) {
            // The checks are independent ifs rather than else-ifs, so an object matching several
            // types reaches each matching handler, in this order; a null event matches none and is
            // dropped.
            if (event is IChannelLinkClient_onCurrentChannelTypeChange_EventArgs) {
                target.onCurrentChannelTypeChange(event)
            }
            if (event is IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
                target.onChannelTuoRenChanged(event)
            }
            if (event is IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                target.onJoinChannelSuccess(event)
            }
            if (event is IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel(event)
            }
            if (event is IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs) {
                target.onOtherUserCurrentChannelKickoff(event)
            }
            if (event is IUserClient_onRequestDetailUserInfo_EventArgs) {
                target.onRequestDetailUserInfo(event)
            }
            if (event is IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                // This handler name adds an on prefix that the event name lacks, while
                // leaveCurrentChannel above keeps the event name as it is.
                target.onUpdateCurrentChannelInfo(event)
            }
            if (event is IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs) {
                target.onRequestJoinChannelTimeout(event)
            }
            if (event is IChannelLinkClient_onRequestJoinChannelError_EventArgs) {
                target.onRequestJoinChannelError(event)
            }
            if (event is IChannelLinkClient_onCurrentMultiKickNotify_EventArgs) {
                target.onCurrentMultiKickNotify(event)
            }
            if (event is IChannelLinkClient_onCurrentMultiKick_EventArgs) {
                target.onCurrentMultiKick(event)
            }
            if (event is IChannelLinkClient_onCurrentChannelKickoff_EventArgs) {
                target.onCurrentChannelKickoff(event)
            }
            if (event is IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs) {
                target.onRequestJoinChannelNoChannel(event)
            }
            if (event is ChangEntTemplate) {
                target.onChangeEntTemplateArgs(event)
            }
        }
    }
}

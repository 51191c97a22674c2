/*
 * Relays bus events to a ViewingRoomMessageBroadcastProxy target. bindEvent stores the target and
 * subscribes mProjectConsumer to five event types on the default RxBus. It also subscribes
 * mPluginConsumer to LiveActivityFinshEventArgs on the "plugin_pluginunionlive" bus, when that bus
 * is an RxBus. Delivered events go through projectEventConsume or pluginEventConsume, which check
 * the invoke flag and then pick the handler by the event's type. Every subscription is kept in
 * mSniperDisposableList so the binder can dispose of it later.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.entlive.events.LiveActivityFinshEventArgs
import com.duowan.mobile.entlive.events.ShowBindPhoneDialogEventArgs
import com.yy.android.sniper.api.event.EventApi
import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yymobile.core.basechannel.event.ChannelMicKickEvent
import com.yymobile.core.redpacket.newuserpacket.event.ReceiveLiveRedPacketEventArgs

class `ViewingRoomMessageBroadcastProxy$$EventBinder` : EventProxy<ViewingRoomMessageBroadcastProxy>() {
    override fun projectEventConsume(event: Any?) {
        // Events that arrive while invoke is false are dropped without reaching the target.
        if (invoke.get()) {
            // These are separate ifs, not else-ifs, so an object matching several of the types
            // would be passed to each matching handler in turn.
            if (event is ReceiveLiveRedPacketEventArgs) {
                target.onReceiveLiveRedPacket(event)
            }
            if (event is IAuthClient_onLoginFail_EventArgs) {
                target.onLoginFail(event)
            }
            if (event is IConnectivityClient_onConnectivityChange_EventArgs) {
                target.onConnectivityChange(event)
            }
            if (event is ChannelMicKickEvent) {
                target.channelMicStateMicKickLeave(event)
            }
            if (event is ShowBindPhoneDialogEventArgs) {
                target.recShowBindPhoneDialog(event)
            }
        }
    }

    override fun pluginEventConsume(event: Any?) {
        if (invoke.get() && event is LiveActivityFinshEventArgs) {
            target.liveActivityFinshEventArgs(event)
        }
    }

    override fun bindEvent(target: ViewingRoomMessageBroadcastProxy) {
        // compareAndSet lets only the first call bind while invoke stays true, so repeated calls
        // neither replace the target nor add duplicate subscriptions.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            mSniperDisposableList.add(RxBus.getDefault().register(ReceiveLiveRedPacketEventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IAuthClient_onLoginFail_EventArgs::class.java, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(IConnectivityClient_onConnectivityChange_EventArgs::class.java, true).subscribe(mProjectConsumer))
            // ChannelMicKickEvent is the only type registered with a third argument to register.
            mSniperDisposableList.add(RxBus.getDefault().register(ChannelMicKickEvent::class.java, true, true).subscribe(mProjectConsumer))
            mSniperDisposableList.add(RxBus.getDefault().register(ShowBindPhoneDialogEventArgs::class.java, true).subscribe(mProjectConsumer))
            // If the plugin bus is missing or is not an RxBus, no LiveActivityFinshEventArgs
            // subscription is made and liveActivityFinshEventArgs is never called through this
            // binder.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") is RxBus) {
                mSniperDisposableList.add((EventApi.getPluginBus("plugin_pluginunionlive") as RxBus).register(LiveActivityFinshEventArgs::class.java, true).subscribe(mPluginConsumer))
            }
        }
    }
}

/*
 * Routes bus events to a ViewingRoomRolesBroadcastProxy. bindEvent stores the target and
 * subscribes the shared mProjectConsumer to three event types on the default RxBus.
 * projectEventConsume then sends each event, by its type, to the matching handler on the target.
 * The invoke flag guards both paths: subscribing happens only on a bind that finds it false, and
 * events are handled only while it is true.
 */
package com.yy.mobile.ui.ylink

import com.yy.android.sniper.api.event.EventProxy
import com.yy.mobile.RxBus
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCommonAuthUnicast_EventArgs

class `ViewingRoomRolesBroadcastProxy$$EventBinder` : EventProxy<ViewingRoomRolesBroadcastProxy>() {

    /**
     * Each type check is independent, so an event of any other type passes through with no effect.
     */
    override fun projectEventConsume(event: Any?) {
        if (invoke.get()) {
            if (event is IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs) {
                target.onChannelRolesChangeFeedback(event)
            }
            if (event is IChannelLinkClient_onCommonAuthUnicast_EventArgs) {
                target.onCommonAuthUnicast(event)
            }
            if (event is IChannelLinkClient_onChannelRolesChange_EventArgs) {
                target.onChannelRolesChange(event)
            }
        }
    }

    override fun bindEvent(target: ViewingRoomRolesBroadcastProxy?) {
        // compareAndSet lets only the first bind, while the flag is false, set the target and
        // subscribe, so repeated bind calls never register the handlers twice.
        if (invoke.compareAndSet(false, true)) {
            this.target = target
            // Each subscription's disposable is kept in mSniperDisposableList, and all three
            // streams feed the same mProjectConsumer.
            mSniperDisposableList.add(
                    RxBus.getDefault().register<IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs>(
                            IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs::class.java, true, true)
                            .subscribe(mProjectConsumer))
            mSniperDisposableList.add(
                    RxBus.getDefault().register<IChannelLinkClient_onCommonAuthUnicast_EventArgs>(
                            IChannelLinkClient_onCommonAuthUnicast_EventArgs::class.java, true, true)
                            .subscribe(mProjectConsumer))
            mSniperDisposableList.add(
                    RxBus.getDefault().register<IChannelLinkClient_onChannelRolesChange_EventArgs>(
                            IChannelLinkClient_onChannelRolesChange_EventArgs::class.java, true, true)
                            .subscribe(mProjectConsumer))
        }
    }
}

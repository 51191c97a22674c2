/*
 * Forwards channel role broadcasts for a viewing room to RoleModuleCore, passing along the room's
 * activity. The IViewingRoom interface is delegated to parent, so activity comes from the wrapped
 * room. onEventBind creates the generated binder on first use and binds this instance.
 * onEventUnBind unbinds it. The three handlers are reached through that binder, and each reads its
 * event args and makes one core call.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCommonAuthUnicast_EventArgs
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.role.RoleModuleCore

/**
 * 角色变化在YLink里等广播处理
 */
class ViewingRoomRolesBroadcastProxy(parent: IViewingRoom<IChannelBaseParam>) : IViewingRoom<IChannelBaseParam> by parent,
    EventCompat {

    /**
     * Set on the first bind and kept afterwards, so binding again after an unbind reuses the same
     * binder.
     */
    private var mViewingRoomRolesBroadcastProxySniperEventBinder: EventBinder<ViewingRoomRolesBroadcastProxy>? = null

    override fun onEventBind() {
        if (mViewingRoomRolesBroadcastProxySniperEventBinder == null) {
            mViewingRoomRolesBroadcastProxySniperEventBinder = `ViewingRoomRolesBroadcastProxy$$EventBinder`()
        }
        // A repeated bind while already bound adds no subscriptions, because the binder's
        // compareAndSet guard rejects it.
        mViewingRoomRolesBroadcastProxySniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        // If bind never ran, the binder is still null and unbinding does nothing.
        if (mViewingRoomRolesBroadcastProxySniperEventBinder != null) {
            mViewingRoomRolesBroadcastProxySniperEventBinder!!.unBindEvent()
        }
    }

    @BusEvent(sync = true)
    fun onChannelRolesChangeFeedback(busEventArgs: IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs) {
        // Only the name from the feedback event is forwarded, together with the delegated room's
        // activity.
        val name = busEventArgs.getName()
        ICoreManagerBase.getCore(RoleModuleCore::class.java).onChannelRolesChangeFeedback(activity, name)
    }

    @BusEvent(sync = true)
    fun onCommonAuthUnicast(busEventArgs: IChannelLinkClient_onCommonAuthUnicast_EventArgs) {
        // No field of the event args is read; only the activity goes to the core.
        ICoreManagerBase.getCore(RoleModuleCore::class.java).onCommonAuthUnicast(activity)
    }


    @BusEvent(sync = true)
    fun onChannelRolesChange(busEventArgs: IChannelLinkClient_onChannelRolesChange_EventArgs) {
        val uid = busEventArgs.getUid()
        val role = busEventArgs.getRole()
        val up = busEventArgs.getIsUp()
        // All three values are logged under the ViewingRoomRolesBroadcast tag before they are
        // forwarded, so each role change can be traced.
        MLog.info("ViewingRoomRolesBroadcast", "onChannelRolesChange uid = " + uid + " isUp = " + up + " role = " + role)
        ICoreManagerBase.getCore(RoleModuleCore::class.java).onChannelRolesChange(activity, uid, role, up)
    }
}

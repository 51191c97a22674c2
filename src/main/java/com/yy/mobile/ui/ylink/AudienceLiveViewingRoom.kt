/*
 * Wraps a host viewing room in four proxies: channel wraps the base, forbid-text wraps channel,
 * roles wraps forbid-text, and message wraps roles. IViewingRoom calls go to message, the
 * outermost layer. Bind and unbind reach each layer in the same order, and forbid-text is bound
 * through its generated binder.
 */
package com.yy.mobile.ui.ylink

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.yy.android.sniper.api.event.EventCompat

/**
 * 观众看直播的直播间：频道、禁言、角色、消息广播的处理层层包装宿主的直播间
 */
class AudienceLiveViewingRoom private constructor(
    private val channel: ViewingRoomChannelBroadcastProxy,
    private val forbidText: ViewingRoomForbidTextBroadcastProxy = ViewingRoomForbidTextBroadcastProxy(channel),
    private val roles: ViewingRoomRolesBroadcastProxy = ViewingRoomRolesBroadcastProxy(forbidText),
    private val message: ViewingRoomMessageBroadcastProxy = ViewingRoomMessageBroadcastProxy(roles)
) : IViewingRoom<IChannelBaseParam> by message, EventCompat {

    private val forbidTextEventBinder = `ViewingRoomForbidTextBroadcastProxy$$EventBinder`()

    /**
     * The public constructor takes only the base room; default arguments build the other three
     * layers on top of it.
     */
    constructor(base: IViewingRoom<IChannelBaseParam>) : this(ViewingRoomChannelBroadcastProxy(base))

    override fun onEventBind() {
        roles.onEventBind()
        message.onEventBind()
        forbidTextEventBinder.bindEvent(forbidText)
        channel.onEventBind()
    }

    override fun onEventUnBind() {
        roles.onEventUnBind()
        message.onEventUnBind()
        forbidTextEventBinder.unBindEvent()
        channel.onEventUnBind()
    }
}

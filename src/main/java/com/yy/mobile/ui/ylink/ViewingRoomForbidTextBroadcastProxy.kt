/*
 * Relays channel text-ban bus events from a viewing room to a ForbidTextCore implementation. That
 * implementation first checks that each event belongs to the channel the user is currently in. If
 * it does, it shows a toast and/or posts a notice through IChatEmotionCore.sendNoticeToFair. The
 * outer class only unpacks event fields and passes them, together with the room's activity, to
 * forbidTextBehavior. DefaultForbidText reads the current channel ids on every call, so matching
 * uses the channel at the moment the event arrives. For a banned user missing from the user cache,
 * it requests basic user info and posts the notice when the matching reply event arrives.
 */
package com.yy.mobile.ui.ylink

import android.content.Context
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.unionyy.mobile.spdt.SpdtProxy
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.annotation.sneak.DartsRegister
import com.yy.mobile.RxBus
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableAllText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableText_EventArgs
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onForbiddenUserText_EventArgs
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.chatemotion.ForbidTextCore
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.util.RxUtils
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.user.IUserCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Every IViewingRoom member, including activity, is delegated to parent, so this class adds only
 * the three synchronous bus handlers.
 */
class ViewingRoomForbidTextBroadcastProxy(parent: IViewingRoom<IChannelBaseParam>) : IViewingRoom<IChannelBaseParam> by parent {

    /**
     * Resolved through SpdtProxy for ForbidTextCore; DefaultForbidText below is the class
     * annotated as registered for that interface.
     */
    private val forbidTextBehavior: ForbidTextCore by SpdtProxy(ForbidTextCore::class.java)

    /**
     * 频道禁止文字状态变更
     */
    @BusEvent(sync = true)
    fun onDisableText(busEventArgs: IChannelLinkClient_onDisableText_EventArgs) {
        val tSid = busEventArgs.topSid
        val sSid = busEventArgs.subSid
        val uid = busEventArgs.uid
        val noText = busEventArgs.disableText
        // activity comes from the delegated parent room and is used as the Context for the string
        // lookups.
        forbidTextBehavior.onDisableText(activity, tSid, sSid, uid, noText)
    }

    /**
     * 频道禁言状态变更
     */
    @BusEvent(sync = true)
    fun onDisableTextBroadcast(busEventArgs: IChannelLinkClient_onForbiddenUserText_EventArgs) {
        val tSid = busEventArgs.topSid
        val sSid = busEventArgs.subSid
        val uid = busEventArgs.uid
        val type = busEventArgs.type
        val noText = busEventArgs.disable
        val admin = busEventArgs.admin
        // Note the argument order: admin is passed before noText, unlike the order the fields are
        // read above.
        forbidTextBehavior.onDisableTextBroadcast(activity, tSid, sSid, uid, type, admin, noText)
    }

    /**
     * 频道禁止全部文字状态变更
     */
    @BusEvent(sync = true)
    fun onDisableAllText(busEventArgs: IChannelLinkClient_onDisableAllText_EventArgs) {
        val tSid = busEventArgs.topSid
        val sSid = busEventArgs.subSid
        val uid = busEventArgs.uid
        val noAllText = busEventArgs.disableAllText
        forbidTextBehavior.onDisableAllText(activity, tSid, sSid, uid, noAllText)
    }

    @DartsRegister(dependent = ForbidTextCore::class)
    class DefaultForbidText: ForbidTextCore {

        /**
         * Fetched once when this object is built, whereas onDisableTextBroadcast looks the core up
         * again on each call.
         */
        private val chatEmotionCore: IChatEmotionCore = ICoreManagerBase.getCore(IChatEmotionCore::class.java)

        override fun onDisableText(context: Context, topSid: Long, subSid: Long, uid: Long, disableText: Boolean) {
            val tSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            val sSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
            val mUid = LoginUtil.getUid()
            // A zero current topSid or subSid never passes, so events are ignored while no channel
            // is set. Only the logged-in user's own uid reacts; for example, with the current
            // channel at 100/200, an event for 100/201 or for another uid does nothing.
            if (tSid != 0L && sSid != 0L && tSid == topSid && sSid == subSid && uid == mUid) {
                if (disableText) {
                    SingleToastUtil.showToast(context.getString(R.string.str_tip_channel_disable_toast_text))
                    chatEmotionCore.sendNoticeToFair(
                            "通知：" + context.getString(R.string.str_tip_channel_disable_text)
                    )
                } else {
                    SingleToastUtil.showToast(context.getString(R.string.str_tip_channel_able_toast_text))
                    chatEmotionCore.sendNoticeToFair(
                            "通知：" + context.getString(R.string.str_tip_channel_able_text)
                    )
                }
            }
        }

        override fun onDisableTextBroadcast(
                context: Context,
                topSid: Long,
                subSid: Long,
                uid: Long,
                type: Int,
                admin: Long,
                disableText: Boolean
        ) {
            // A ban on the logged-in user is not announced here (onDisableText covers that user).
            // When not logged in, this check is skipped and any uid goes on.
            if (LoginUtil.isLogined()) {
                if (uid == LoginUtil.getUid()) {
                    return
                }
            }
            val tSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            val sSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
            // Only type 1 with a nonzero uid and disableText true posts a notice, so lifting a ban
            // or any other type stays silent.
            if (tSid != 0L && sSid != 0L && tSid == topSid && sSid == subSid && type == 1 && uid != 0L && disableText) {
                val userCore = ICoreManagerBase.getCore(IUserCore::class.java)
                // On a cache hit, the notice is posted at once, with no request.
                val userInfo = userCore.getCacheUserInfoByUid(uid)
                if (userInfo != null) {
                    ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair(
                            "通知：" + userInfo.nickName + " 被管理员禁言"
                    )
                } else {
                    // 缓存中没有该用户，先请求用户信息，收到对应回包后再发通知
                    val ctx = userCore.requestBasicUserInfo(listOf(uid), true)
                    // A null ctx leaves nothing to wait for, so no notice is posted.
                    if (ctx != null) {
                        // The filter on ctx keeps other requests' replies out. firstElement ends
                        // the subscription after one match, and the notice is sent on the main
                        // thread.
                        RxBus.getDefault().register(IUserClient_onRequestBasicUserInfo_EventArgs::class.java)
                                .filter { it.ctx == ctx }
                                .firstElement()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer {
                                    // Only the first user in the reply is used; an empty list
                                    // posts nothing.
                                    it.userInfoList.getOrNull(0)?.let {
                                        ICoreManagerBase.getCore(IChatEmotionCore::class.java).sendNoticeToFair(
                                                "通知：" + it.nickName + " 被管理员禁言"
                                        )
                                    }
                                }, RxUtils.errorConsumer("DefaultForbidText"))
                    }
                }
            }

        }

        /**
         * Unlike onDisableText, there is no uid check, so every user in the matching channel gets
         * the toast. The same string serves as both the toast and the notice.
         */
        override fun onDisableAllText(context: Context, topSid: Long, subSid: Long, uid: Long, disableAllText: Boolean) {
            val tSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
            val sSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.subSid
            if (tSid != 0L && sSid != 0L && tSid == topSid && sSid == subSid) {
                if (disableAllText) {
                    SingleToastUtil.showToast(context.getString(R.string.str_tip_channel_disable_all_text))
                    chatEmotionCore.sendNoticeToFair(
                            "通知：" + context.getString(R.string.str_tip_channel_disable_all_text)
                    )
                } else {
                    SingleToastUtil.showToast(context.getString(R.string.str_tip_channel_able_all_text))
                    chatEmotionCore.sendNoticeToFair(
                            "通知：" + context.getString(R.string.str_tip_channel_able_all_text)
                    )
                }
            }
        }

    }
}

/*
 * Wraps a parent IViewingRoom, delegating its IViewingRoom members to the parent through Kotlin's
 * by, and adds channel bus handlers on top. onEventBind creates the generated binder on first use
 * and binds this object to it, and onEventUnBind releases it. Most handlers only log. A join
 * success checks the topSid against ViolentHintsInjector. Timeout, error and no-channel failures
 * open an ok/cancel dialog. A channel info update while the activity is closing schedules one
 * leave on the next join success.
 */
package com.yy.mobile.ui.ylink

import android.support.v4.app.FragmentActivity
import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChannelKickoff_EventArgs
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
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
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.dialog.IUnionDialogCore
import com.yy.mobile.ui.violent.ViolentHintsInjector
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.MLog
import com.yy.mobile.yyapi.event.ChangEntTemplate
import com.yymobile.core.ICoreManagerBase
import io.reactivex.Single

/**
 * 频道进出、踢出等广播在YLink里的处理
 */
class ViewingRoomChannelBroadcastProxy(parent: IViewingRoom<IChannelBaseParam>) : IViewingRoom<IChannelBaseParam> by parent, EventCompat {

    companion object {
        const val TAG = "ViewingRoomChannelBroadcastProxy"
    }

    /**
     * Created on the first onEventBind and kept for later binds and for the unbind.
     */
    private var mViewingRoomChannelBroadcastProxySniperEventBinder: EventBinder<ViewingRoomChannelBroadcastProxy>? = null

    override fun onEventBind() {
        if (mViewingRoomChannelBroadcastProxySniperEventBinder == null) {
            mViewingRoomChannelBroadcastProxySniperEventBinder = `ViewingRoomChannelBroadcastProxy$$EventBinder`()
        }
        // Non-null here because the branch above fills it when empty.
        mViewingRoomChannelBroadcastProxySniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        // The ?. call turns an unbind before any bind into a no-op.
        mViewingRoomChannelBroadcastProxySniperEventBinder?.unBindEvent()
    }

    /**
     * Handlers like this one only write a log line and do not read their args.
     */
    @BusEvent
    fun onCurrentChannelTypeChange(args: IChannelLinkClient_onCurrentChannelTypeChange_EventArgs) {
        MLog.info(TAG, "onCurrentChannelTypeChange")
    }

    @BusEvent
    fun onChannelTuoRenChanged(args: IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
        MLog.info(TAG, "onChannelTuoRenChanged")
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(args: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        // topSid is read from the channel core at the moment the join success arrives.
        val topSid = ICoreManagerBase.getChannelLinkCore().currentChannelInfo.topSid
        // Single.just evaluates isHintChannel immediately on the calling thread, so an exception
        // from it leaves this method instead of reaching the error consumer; the resulting Boolean
        // goes to JoinChannelViolentHintConsumer.
        Single.just(ViolentHintsInjector.isHintChannel(topSid))
            .subscribe(JoinChannelViolentHintConsumer, RxUtils.errorConsumer(TAG))
    }

    @BusEvent(sync = true)
    fun leaveCurrentChannel(args: IChannelLinkClient_leaveCurrentChannel_EventArgs) {
        MLog.info(TAG, "leaveCurrentChannel")
    }

    @BusEvent(sync = true)
    fun onOtherUserCurrentChannelKickoff(args: IChannelLinkClient_onOtherUserCurrentChannelKickoff_EventArgs) {
        MLog.info(TAG, "onOtherUserCurrentChannelKickoff")
    }

    @BusEvent
    fun onRequestDetailUserInfo(args: IUserClient_onRequestDetailUserInfo_EventArgs) {
        MLog.info(TAG, "onRequestDetailUserInfo")
    }

    /**
     * 直播间正在关闭时，下一次进频道成功后即退出频道
     */
    @BusEvent(sync = true)
    fun onUpdateCurrentChannelInfo(args: IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
        // Runs only when the activity is null, finishing or destroyed; a live activity ignores
        // channel info updates here.
        if (!checkActivityValid()) {
            // firstElement keeps only the next join success, so the consumer fires at most once
            // per subscription, and each such update adds another one-shot subscription.
            RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs::class.java)
                .firstElement()
                .subscribe(LeaveChannelOnJoinSuccessConsumer, RxUtils.errorConsumer(TAG))
        }
    }

    @BusEvent(sync = true)
    fun onRequestJoinChannelTimeout(args: IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs) {
        // Timeout, error and no-channel failures share one dialog and differ only in the message
        // string.
        showJoinChannelFailedDialogByStr(activity.getString(R.string.str_join_channel_timeout))
    }

    @BusEvent(sync = true)
    fun onRequestJoinChannelError(args: IChannelLinkClient_onRequestJoinChannelError_EventArgs) {
        showJoinChannelFailedDialogByStr(activity.getString(R.string.str_join_channel_error))
    }

    @BusEvent(sync = true)
    fun onCurrentMultiKickNotify(args: IChannelLinkClient_onCurrentMultiKickNotify_EventArgs) {
        MLog.info(TAG, "onCurrentMultiKickNotify")
    }

    @BusEvent(sync = true)
    fun onCurrentMultiKick(args: IChannelLinkClient_onCurrentMultiKick_EventArgs) {
        MLog.info(TAG, "onCurrentMultiKick")
    }

    @BusEvent(sync = true)
    fun onCurrentChannelKickoff(args: IChannelLinkClient_onCurrentChannelKickoff_EventArgs) {
        MLog.info(TAG, "onCurrentChannelKickoff")
    }

    @BusEvent(sync = true)
    fun onRequestJoinChannelNoChannel(args: IChannelLinkClient_onRequestJoinChannelNoChannel_EventArgs) {
        showJoinChannelFailedDialogByStr(activity.getString(R.string.str_join_channel_no_channel))
    }

    @BusEvent
    fun onChangeEntTemplateArgs(args: ChangEntTemplate) {
        MLog.info(TAG, "onChangeEntTemplateArgs")
    }

    /**
     * 进频道失败弹窗：确定换到下个直播间，取消退出直播间
     */
    private fun showJoinChannelFailedDialogByStr(str: String) {
        // activity must be a FragmentActivity or this cast throws. Each dialog gets fresh action
        // objects bound to this proxy, with cancel leading to LeaveChannelAndFinishAction and ok
        // to SwapToNextChannelAction.
        ICoreManagerBase.getCore(IUnionDialogCore::class.java).showOkCancelDialog(
            (activity as FragmentActivity).supportFragmentManager,
            activity.getString(R.string.str_join_channel_failed_title),
            str,
            activity.getString(R.string.str_join_channel_failed_ok),
            activity.getString(R.string.str_join_channel_failed_cancel),
            true, false,
            JoinChannelFailedDialogListener(
                LeaveChannelAndFinishAction(this),
                SwapToNextChannelAction(this)
            )
        )
    }

    fun leaveChannel() {
        // Only leaves the channel through the channel link core; it does not touch the activity.
        ICoreManagerBase.getChannelLinkCore().leaveChannel()
    }

    /**
     * False when activity is null; otherwise true only if it is neither finishing nor destroyed.
     * For example, a finishing but not yet destroyed activity gives false.
     */
    fun checkActivityValid(): Boolean = activity?.let { !it.isFinishing && !it.isDestroyed } ?: false
}

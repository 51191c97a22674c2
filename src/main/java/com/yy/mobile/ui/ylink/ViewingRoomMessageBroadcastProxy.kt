/*
 * Reacts to bus events for a live viewing room by delegating IViewingRoom to parent and using its
 * activity and dialogManager. The events are new-user red packets, a finish request from the
 * union-live plugin, login failure, network changes, mic removal and a bind-phone prompt.
 * onEventBind creates the binder once and binds this instance, and onEventUnBind releases it. The
 * red-packet and connectivity handlers first check through checkActivityValid that the activity
 * can still show UI.
 */
package com.yy.mobile.ui.ylink

import android.os.Build
import android.support.v4.app.FragmentActivity

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom
import com.duowan.mobile.basemedia.watchlive.template.IChannelBaseParam
import com.duowan.mobile.entlive.events.LiveActivityFinshEventArgs
import com.duowan.mobile.entlive.events.ShowBindPhoneDialogEventArgs
import com.example.configcenter.Publess
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.android.sniper.api.event.EventCompat
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.redpacket.newuserpacket.LiveRedPacketComponent
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.FeedbackDialogListener
import com.yy.mobile.ui.utils.dialog.FeedbackOkCancelColorDialog
import com.yy.mobile.ui.utils.dialog.MobileLiveFeedback
import com.yy.mobile.ui.widget.toast.Toast
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.basechannel.event.ChannelMicKickEvent
import com.yymobile.core.config.model.MobileLiveConfigData
import com.yymobile.core.live.template.LiveTemplateLoginFailCore
import com.yymobile.core.redpacket.newuserpacket.event.ReceiveLiveRedPacketEventArgs
import com.yymobile.core.utils.IConnectivityCore

/**
 * 观看直播间Activity中功能
 *
 */
class ViewingRoomMessageBroadcastProxy(parent: IViewingRoom<IChannelBaseParam>) : IViewingRoom<IChannelBaseParam> by parent, EventCompat {

    companion object {
        const val TAG = "AudienceLiveViewingRoom"
    }

    /**
     * Stays null until the first onEventBind and is reused after that, so calling onEventUnBind
     * before any bind does nothing.
     */
    private var mViewingRoomMessageBroadcastProxySniperEventBinder: EventBinder<ViewingRoomMessageBroadcastProxy>? = null

    override fun onEventBind() {
        if (mViewingRoomMessageBroadcastProxySniperEventBinder == null) {
            mViewingRoomMessageBroadcastProxySniperEventBinder = `ViewingRoomMessageBroadcastProxy$$EventBinder`()
        }
        mViewingRoomMessageBroadcastProxySniperEventBinder!!.bindEvent(this)
    }

    override fun onEventUnBind() {
        if (mViewingRoomMessageBroadcastProxySniperEventBinder != null) {
            mViewingRoomMessageBroadcastProxySniperEventBinder!!.unBindEvent()
        }
    }

    @BusEvent
    fun onReceiveLiveRedPacket(eventArgs: ReceiveLiveRedPacketEventArgs?) {
        // Returns early when the activity is null, finishing or destroyed, so the red packet
        // component is only shown on a live activity.
        if (!checkActivityValid()) {
            return
        }
        eventArgs?.let {
            // The activity is cast to FragmentActivity because
            // LiveRedPacketComponent.showNewinstance takes one.
            LiveRedPacketComponent.showNewinstance(activity as FragmentActivity, it)
        }
    }

    @BusEvent(busType = 1, busName = "plugin_pluginunionlive")
    fun liveActivityFinshEventArgs(args: LiveActivityFinshEventArgs) {
        // If activity is null, nothing is finished.
        activity?.finish()
    }

    @BusEvent
    fun onLoginFail(args: IAuthClient_onLoginFail_EventArgs) {
        MLog.info(TAG, "[onLoginFail] args = $args")
        // The real handling is done by LiveTemplateLoginFailCore with this room as context. If no
        // such core is returned, the failure is only logged.
        val core = ICoreManagerBase.getCore(LiveTemplateLoginFailCore::class.java)
        if (core != null) {
            core.onLoginFailInLiveRoom(this, args)
        }
    }

    @BusEvent
    fun onConnectivityChange(busEventArgs: IConnectivityClient_onConnectivityChange_EventArgs) {
        val previousState = busEventArgs.previousState
        val currentState = busEventArgs.currentState
        MLog.info(TAG, "checkNetWorkStatus: previousState = %s, currentState = %s", previousState, currentState)
        // For example, ConnectedViaWifi to ConnectedViaMobile gives true, and NetworkUnavailable
        // to ConnectedViaMobile gives true. ConnectedViaMobile to ConnectedViaMobile gives false,
        // and ConnectedViaWifi to NetworkUnavailable gives false. The activity check runs last and
        // only when the state test has already passed.
        val switchedToMobile = (
            previousState === IConnectivityCore.ConnectivityState.ConnectedViaWifi ||
                previousState === IConnectivityCore.ConnectivityState.NetworkUnavailable
            ) &&
            currentState === IConnectivityCore.ConnectivityState.ConnectedViaMobile && checkActivityValid()

        if (switchedToMobile) {
            // warn the user that mobile data is now in use
            SingleToastUtil.showToast(R.string.not_wifi_hit)
        }
    }

    @BusEvent(sync = true)
    fun channelMicStateMicKickLeave(busEventArgs: ChannelMicKickEvent) {
        // When the admin uid equals the logged-in uid, this user did the removal and sees the
        // first message. Any other admin uid means this user was removed and sees the second
        // message.
        val adminUid = busEventArgs.adminUid
        if (adminUid == LoginUtil.getUid()) {
            Toast.makeText(BasicConfig.getInstance().appContext, "操作成功", 1).show()
        } else {
            Toast.makeText(BasicConfig.getInstance().appContext, "你已被主播移除麦序", 1).show()
        }
    }

    @BusEvent
    fun recShowBindPhoneDialog(args: ShowBindPhoneDialogEventArgs) {
        // The OK button opens the bind-phone screen through NavigationUtilApi, and Cancel does
        // nothing. The feedback listener opens the feedback center. The last argument, from
        // MobileLiveConfigData, decides whether the feedback option is shown.
        dialogManager.showDialog(
            FeedbackOkCancelColorDialog(
                activity.getString(R.string.mobile_live_bind_tip),
                activity.getString(R.string.mobile_live_bind_tip_ok), 0,
                activity.getString(R.string.mobile_live_bind_tip_cancel), 0,
                true, false,
                object : DialogLinkManager.OkCancelDialogListener {
                    override fun onCancel() {}

                    override fun onOk() {
                        val api = CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                        api!!.toBindPhoneNumberActivity(activity, false)
                    }
                },
                object : FeedbackDialogListener {
                    override fun gotoFeedbackServerCenter() {
                        MobileLiveFeedback.gotoFeedbackServerCenter(activity, 1, 1)
                    }
                },
                Publess.of(MobileLiveConfigData::class.java).data!!.showFeedback
            )
        )
    }

    /**
     * The check returns false for a null or finishing activity. isDestroyed exists only from
     * JELLY_BEAN_MR1, so on older devices a non-finishing activity counts as valid.
     */
    private fun checkActivityValid(): Boolean {
        return if (activity == null || activity!!.isFinishing) {
            false
        } else !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity!!.isDestroyed)
    }
}

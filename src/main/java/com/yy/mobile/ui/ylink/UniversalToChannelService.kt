/*
 * Router service that takes a channel-join request packed in a Bundle and opens
 * LiveTemplateActivity. run checks its inputs and syncs login state. If the app is already in a
 * different channel, ExitLiveDialog decides whether to ask for confirmation first; otherwise run
 * goes straight to toChannelInner. toChannelInner either starts at once or, when TemplateSelector
 * asks for a delay, marks a start as pending and posts it 650 ms later. startActivity reads the
 * channel keys, asks the channel link core to join, then launches the activity in a new task.
 */
package com.yy.mobile.ui.ylink

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.VIVO
import com.yy.mobile.android.arouter.facade.annotation.Route
import com.yy.mobile.android.arouter.facade.service.BusinessService
import com.yy.mobile.bizmodel.login.LoginUtil
import com.yy.mobile.channeltokenutil.JoinChannelTokenUtil
import com.yy.mobile.ui.ExitLiveDialog
import com.yy.mobile.ui.LiveNavigationUtils
import com.yy.mobile.ui.utils.SingleToastUtil
import com.yy.mobile.ui.utils.dialog.LiveDialogLinkManager
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.KLogger
import com.yymobile.core.ICoreManagerBase
import com.yymobile.core.channel.ChannelState

@Route(path = "/Live/Template")
class UniversalToChannelService : BusinessService {

    /**
     * Bound to the main looper, so the delayed start runs on the UI thread whatever thread run was
     * called from.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val log = KLogger("TemplateSelector")

    override fun init(context: Context?) {}

    @SuppressLint("CheckResult")
    override fun run(uri: Uri?, context: Context?, bundle: Bundle?) {
        // Without both values there is nothing to launch and no ids to read, so the request is
        // dropped after logging.
        if (context == null || bundle == null) {
            log.e { "run: context or bundle is null" }
            return
        }

        LoginUtil.synchronizeUnionLoginState()
        // 如果当前在频道内，判断是否需要滑动提示
        if (ChannelState.In_Channel == ICoreManagerBase.getChannelLinkCore().channelState) {
            val currentChannelInfo =
                ICoreManagerBase.getChannelLinkCore().currentChannelInfo
            // The channel counts as different if either id differs. For example, current 100/200
            // against requested 100/201 goes to the dialog check, while 100/200 against 100/200
            // skips it. A null currentChannelInfo also skips the check.
            if (null != currentChannelInfo && (bundle.sid != currentChannelInfo.topSid || bundle.ssid != currentChannelInfo.subSid)) {
                // A true result means the dialog is showing, so run stops here and the dialog's
                // confirm callback performs the join later.
                if (notifySwipeIfNeed(context, bundle)) return
            }
        }

        Plug.i("before run", this, 0)
        toChannelInner(context, bundle)
    }

    // 判断是否需要弹出滑动消耗流量弹窗
    private fun notifySwipeIfNeed(context: Context, argument: Bundle): Boolean {
        val dialog = ExitLiveDialog(LiveDialogLinkManager(context))
        // Label 1 continues the join and label 2 resets the join token from the core's reToken.
        // Any other label is ignored.
        dialog.setmOnDialogClickListener { label ->
            if (label == 1) {
                // 流量滑动弹框确认
                log.i { "notifySwipeIfNeed: swipe confirmed" }
                toChannelInner(context, argument)
            } else if (label == 2) {
                // 流量滑动弹框取消确认
                log.i { "notifySwipeIfNeed: swipe cancelled" }
                JoinChannelTokenUtil.createOrSetJoinChannelToken(ICoreManagerBase.getChannelLinkCore().reToken)
            }
        }
        return dialog.notifyIfNeed()
    }

    private fun toChannelInner(context: Context, argument: Bundle) {
        if (isNeedDelayInActivity) {
            // 延迟进入
            log.i { "toChannelInner: delay start activity" }
            // The pending flag is set before posting and cleared inside the runnable just before
            // starting, so TemplateSelector sees a start pending for the whole 650 ms window.
            TemplateSelector.getInstance().setIsStartActivityPending(true)
            mHandler.postDelayed({
                TemplateSelector.getInstance().setIsStartActivityPending(false)
                startActivity(context, argument)
            }, 650L)
        } else {
            log.i { "toChannelInner: start activity directly" }
            startActivity(context, argument)
        }
    }

    private fun startActivity(context: Context, argument: Bundle) {
        // Only the VIVO flavor aborts with a toast when no network is available. Other flavors
        // join regardless.
        if (Spdt.currentFlavor() is VIVO) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                SingleToastUtil.showToast(context, "网络不给力")
                return
            }
        }

        val templateId = argument.templateId
        val sid = argument.sid
        val ssid = argument.ssid
        val exInfo: HashMap<String, String>? = argument.extendInfo
        log.i { "startActivity: templateId = $templateId, sid = $sid, ssid = $ssid" }
        // The join request is issued before the activity launches, so joining is already under way
        // when the activity opens.
        ICoreManagerBase.getChannelLinkCore().joinChannel(sid, ssid, templateId, exInfo)

        // The whole incoming Bundle is forwarded. FLAG_ACTIVITY_NEW_TASK is required when context
        // is not an Activity.
        val startIntent = Intent(context, LiveTemplateActivity::class.java)
            .putExtras(argument)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        LiveNavigationUtils.slideStartLiveTemplateActivity(context, startIntent)
        Plug.i("after run", this, 0)
    }

    /**
     * A getter, so TemplateSelector is queried on every access rather than once.
     */
    private val isNeedDelayInActivity get() = TemplateSelector.getInstance().isNeedDelayInActivity

    //////////////////////////////////////// Key enumeration \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
    private val Bundle.sid
        get() = getLong("channel_sid")

    /**
     * Like sid, this reads 0 when the key is absent, because getLong falls back to 0.
     */
    private val Bundle.ssid
        get() = getLong("channel_ssid")

    private val Bundle.uid: Long
        get() = getLong("channel_anchor_uid")

    private val Bundle.from: String
        get() = getString("channel_from", "")

    private val Bundle.templateId: String?
        get() = getString("channel_templateId")

    /**
     * The safe cast yields null when the value is missing or is not a HashMap, and joinChannel
     * then receives null extra info.
     */
    private val Bundle.extendInfo: HashMap<String, String>?
        get() = getSerializable("channel_mobile_extend_info") as? HashMap<String, String>
}

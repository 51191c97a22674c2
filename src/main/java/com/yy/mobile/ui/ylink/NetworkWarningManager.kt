/*
 * Shows a one-time warning when a channel is joined over a mobile data network, and lets the user
 * keep watching or leave. onJoinSuc is the entry point and hands off to showNetworkWaringDialog.
 * That method checks the network and clears isFirstJoin. On the VIVO flavor it also pauses
 * upstream audio and video through LiveStreamingController. It then shows an OK/Cancel dialog.
 * Confirming sets the shared NetworkWarningDialogState.isContinueClicked flag, which suppresses
 * the dialog on later joins, and resumes streaming. Cancelling runs the caller's onClickLeave.
 */
package com.yy.mobile.ui.ylink

import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.VIVO
import com.yy.mobile.sdkwrapper.flowmanagement.api.audio.AudioManager
import com.yy.mobile.ui.dialog.IUnionDialogCore
import com.yy.mobile.ui.meidabasicvideoview.compat.video.IVideoViewController
import com.yy.mobile.ui.utils.dialog.DialogLinkManager
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.MLog
import com.yymobile.core.ICoreManagerBase

/**
 * [com.yy.mobile.ui.ylink.LiveTemplateActivity]将网络弹窗相关的代码从Activity中抽离出来
 */
class NetworkWarningManager(private val viewController: IVideoViewController? = null) {

    /**
     * Built only for the VIVO flavor. On other flavors it is null, so every pause and recover call
     * below is skipped through the safe calls.
     */
    private val controller: LiveStreamingController? =
            if (Spdt.currentFlavor() is VIVO) LiveStreamingController()
            else null

    // 首次加入频道
    private var isFirstJoin = true

    /**
     * Both conditions must hold. isFirstJoin is per instance, while isContinueClicked is shared
     * state that outlives this manager once the user has chosen to continue.
     */
    fun onJoinSuc(activity: LiveTemplateActivity, onClickLeave: () -> Unit) {
        /**
         * 显示网络弹窗
         */
        if (isFirstJoin && !NetworkWarningDialogState.isContinueClicked) {
            showNetworkWaringDialog(
                activity,
                onClickLeave
            )
        }
    }

    /**
     * 展示网络弹窗
     */
    private fun showNetworkWaringDialog(
        activity: LiveTemplateActivity,
        onClickLeave: () -> Unit
    ) {
        val isMobile = NetworkUtils.isMobile(activity)
        // isFirstJoin is cleared only on a mobile network, so a join on a non-mobile network
        // leaves the next join still eligible for the warning.
        if (isMobile) {
            // 仅展示一次该弹窗
            isFirstJoin = false
            // Streaming is paused before either dialog branch runs, so media stays off until the
            // user confirms.
            val unionDialogCore = ICoreManagerBase.getCore(IUnionDialogCore::class.java)
            // VIVO端先停止音视频的发送，待用户点击弹窗中的“继续观看”时再开启
            controller?.pauseLiveStreaming()
            unionDialogCore?.let {
                val mgr = activity.supportFragmentManager
                val title = "注意"
                val content = "处于流量网络，是否继续观看?"
                val confirmButtonText = "继续观看"
                val cancelButtonText = "退出观看"
                val alert = true
                val cancelable = true
                it.showOkCancelDialog(
                    mgr,
                    title,
                    content,
                    confirmButtonText,
                    cancelButtonText,
                    alert,
                    cancelable,
                    object : OkCancelDialogListener {
                        override fun onOk() {
                            NetworkWarningDialogState.isContinueClicked = true
                            // 开启音视频的发送
                            controller?.recoverLiveStreaming()
                        }

                        // Cancel only hands control to the caller; streaming paused above is not
                        // resumed here.
                        override fun onCancel() {
                            onClickLeave()
                        }
                    })

            } ?: also {
                // Fallback used when the IUnionDialogCore lookup returns null. Here both flags are
                // passed as false, unlike the true values in the core path.
                activity.dialogLinkManager.showTitleMessageOkCancelDialog(
                    "注意",
                    "处于流量网络，是否继续观看?",
                    "继续观看", "退出观看",
                    false, false,
                    object : DialogLinkManager.OkCancelDialogListener {
                        override fun onOk() {
                            NetworkWarningDialogState.isContinueClicked = true
                            // 开启音视频的发送
                            controller?.recoverLiveStreaming()
                        }

                        override fun onCancel() {
                            onClickLeave()
                        }
                    })
            }
        }
    }

    /**
     * VIVO弹窗控制直播的视频显示
     */
    inner class LiveStreamingController {

        /**
         * Closes upstream audio and disables video on viewController, if one was passed.
         * recoverLiveStreaming reverses both steps.
         */
        fun pauseLiveStreaming() {
            MLog.info("LiveStreamingController", "pauseLiveStreaming() invoked.")
            // 关闭上行音频发送
            AudioManager.getInstance().closeAudio()
            viewController?.setVideoEnable(false)
        }

        fun recoverLiveStreaming() {
            MLog.info("LiveStreamingController", "recoverLiveStreaming() invoked.")
            // 开启上行音频发送
            AudioManager.getInstance().openAudio()
            viewController?.setVideoEnable(true)
        }

    }

}

/*
 * Hosts the live-room template. onCreate inflates the layout and builds a ComponentRoot from the
 * plugin's component factory. It then applies a VIVO or entertainment config to the
 * channel_template container and binds the event binder. A join-channel-success event hands the
 * activity to NetworkWarningManager with a callback that finishes it, and onDestroy unbinds and
 * clears the template.
 */
package com.yy.mobile.ui.ylink

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.duowan.mobile.basemedia.watchlive.template.ComponentRoot
import com.duowan.mobile.basemedia.watchlive.template.container.config.EntertainmentBaseConfig
import com.duowan.mobile.basemedia.watchlive.template.container.config.VivoBaseConfig
import com.duowan.mobile.basemedia.watchlive.template.generate.ComponentsMaker
import com.duowan.mobile.entlive.ComponentsFactoryIpml_pluginunionlive
import com.unionyy.mobile.spdt.Spdt
import com.unionyy.mobile.spdt.annotation.VIVO
import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs
import com.yy.mobile.plugin.pluginunionlive.R
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment
import com.yy.mobile.ui.utils.dialog.DialogLinkManager

/**
 * 直播间模板页, 插件进频道时启动
 */
class LiveTemplateActivity : FragmentActivity() {

    val dialogLinkManager: DialogLinkManager by lazy { DialogLinkManager(this) }

    private var mCurrentTemplate: IComponentRoot? = null

    /**
     * Lazy, so the video controller is looked up on first use in onJoinChannelSuccess, after
     * onCreate has set mCurrentTemplate. Once built, it keeps that controller, which is null if no
     * AudienceVideoViewFragment behavior was found.
     */
    private val mNetworkWarningManager: NetworkWarningManager by lazy {
        NetworkWarningManager(mCurrentTemplate?.getComponentBehavior(AudienceVideoViewFragment::class.java)?.videoViewController)
    }

    private var mLiveTemplateActivitySniperEventBinder: EventBinder<LiveTemplateActivity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_template)
        val template = ComponentRoot(this, ComponentsMaker(ComponentsFactoryIpml_pluginunionlive()))
        template.applyContainer(R.id.channel_template,
                if (Spdt.currentFlavor() is VIVO) VivoBaseConfig() else EntertainmentBaseConfig())
        // Set before binding, because a join event reaching the lazy manager reads the video
        // controller from this template.
        mCurrentTemplate = template
        if (mLiveTemplateActivitySniperEventBinder == null) {
            mLiveTemplateActivitySniperEventBinder = `LiveTemplateActivity$$EventBinder`()
        }
        mLiveTemplateActivitySniperEventBinder!!.bindEvent(this)
    }

    @BusEvent(sync = true)
    fun onJoinChannelSuccess(args: IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        mNetworkWarningManager.onJoinSuc(this) { finish() }
    }

    override fun onDestroy() {
        // Unbinds first, so join events no longer reach this activity while the template is being
        // cleared.
        mLiveTemplateActivitySniperEventBinder?.unBindEvent()
        mCurrentTemplate?.clear()
        super.onDestroy()
    }
}

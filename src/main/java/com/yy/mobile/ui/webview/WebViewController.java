/*
 * Implements EventCompat so that a generated event binder can be attached to and detached from
 * this object. onEventBind lazily creates one WebViewController$$EventBinder and binds this
 * instance to it. onEventUnBind unbinds it only if one was ever created. The remaining public
 * methods each take a single event-args argument, covering web layouts, web view size and
 * visibility, activity pages, scripts, chat input and channel events.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.event.video.MediaVideoViewSiteChangeEvent;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelTuoRenChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentShow_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_pluginCenterViewShow_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addNewWebLayoutPX_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addNewWebLayout_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_addTeamCompetNotice_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeWebByactId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_exeJs_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_notifyDataToWeb_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_resWebToServer_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setActWebSite_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setWebViewHeight_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_setWebViewWidth_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_showOrHideWebByActId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_startAct_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_startWebByActId_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_updateCompetRevenueAct_EventArgs;
import com.yy.mobile.plugin.main.events.VivoSplitScreen_EventArgs;

/**
 * 直播间活动网页的事件入口
 */
public class WebViewController implements EventCompat {

    /**
     * Created on the first bind and kept, so every later bind and unbind goes to the same binder
     * instance.
     */
    private EventBinder mWebViewControllerSniperEventBinder;

    @Override
    public void onEventBind() {
        if (mWebViewControllerSniperEventBinder == null) {
            mWebViewControllerSniperEventBinder = new WebViewController$$EventBinder();
        }
        // Runs on every onEventBind call, including the first one right after the binder is
        // created.
        mWebViewControllerSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Unbinding before any bind does nothing, because the binder is still null.
        if (mWebViewControllerSniperEventBinder != null) {
            mWebViewControllerSniperEventBinder.unBindEvent();
        }
    }

    public void addNewWebLayout(IWebViewClient_addNewWebLayout_EventArgs args) {
    }

    public void showOrHideWebByActId(IWebViewClient_showOrHideWebByActId_EventArgs args) {
    }

    public void setWebViewHeight(IWebViewClient_setWebViewHeight_EventArgs args) {
    }

    public void setWebViewWidth(IWebViewClient_setWebViewWidth_EventArgs args) {
    }

    public void addTeamCompetNotice(IWebViewClient_addTeamCompetNotice_EventArgs args) {
    }

    public void startWebByActId(IWebViewClient_startWebByActId_EventArgs args) {
    }

    public void notifyDataToWeb(IWebViewClient_notifyDataToWeb_EventArgs args) {
    }

    public void startAct(IWebViewClient_startAct_EventArgs args) {
    }

    public void setActWebSite(IWebViewClient_setActWebSite_EventArgs args) {
    }

    public void vivoSplitScreen(VivoSplitScreen_EventArgs args) {
    }

    public void closeWebByactId(IWebViewClient_closeWebByactId_EventArgs args) {
    }

    public void updateCompetRevenueAct(IWebViewClient_updateCompetRevenueAct_EventArgs args) {
    }

    public void resWebToServer(IWebViewClient_resWebToServer_EventArgs args) {
    }

    public void exeJs(IWebViewClient_exeJs_EventArgs args) {
    }

    public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs args) {
    }

    public void onChannelTuoRenChanged(IChannelLinkClient_onChannelTuoRenChanged_EventArgs args) {
    }

    public void onMediaVideoViewSiteChange(MediaVideoViewSiteChangeEvent args) {
    }

    public void onChatInputSwitch(IChatEmotionClient_onChatInputSwitch_EventArgs args) {
    }

    public void onChatEmotionComponentShow(IChatEmotionClient_onChatEmotionComponentShow_EventArgs args) {
    }

    public void onChatEmotionComponentDismiss(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs args) {
    }

    public void addNewWebLayoutPX(IWebViewClient_addNewWebLayoutPX_EventArgs args) {
    }

    public void pluginCenterViewShow(IPluginCenterClient_pluginCenterViewShow_EventArgs args) {
    }
}

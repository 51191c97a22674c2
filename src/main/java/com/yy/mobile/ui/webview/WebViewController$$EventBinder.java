/*
 * Routes bus events to a WebViewController. bindEvent subscribes the inherited consumer
 * mProjectConsumer to twenty-two event types on the default RxBus. projectEventConsume takes an
 * event object, casts it to the type it matches and calls the handler of the same name on the
 * stored target. Both methods share the inherited invoke flag and target field, and bindEvent also
 * fills the inherited subscription list. Until bindEvent has set the flag and target,
 * projectEventConsume drops every event. A new event type needs both a registration in bindEvent
 * and a branch in projectEventConsume, or the controller never receives it.
 */
package com.yy.mobile.ui.webview;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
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
 * Binds one WebViewController instance to the bus. The type parameter fixes the target type that
 * every cast in the dispatch branches relies on.
 */
public class WebViewController$$EventBinder extends EventProxy<WebViewController> {

  public WebViewController$$EventBinder() {
  }

  /**
   * Each branch is a separate if, not an else-if, so an object that is an instance of more than
   * one listed type reaches every matching handler, in the order written. A null argument matches
   * no branch, because instanceof is false for null, so nothing is called.
   */
  public void projectEventConsume(Object arg) {
    // While the flag is false, the whole method does nothing. That covers events that arrive
    // before bindEvent has claimed the flag and stored a target.
    if (invoke.get()) {
      // Each cast sits directly under the instanceof check for the same type, so none of them can
      // throw ClassCastException. Keep each check and its cast paired when adding or moving a
      // branch.
      if (arg instanceof IWebViewClient_addNewWebLayout_EventArgs) {
        ((WebViewController) target).addNewWebLayout(((IWebViewClient_addNewWebLayout_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_showOrHideWebByActId_EventArgs) {
        ((WebViewController) target).showOrHideWebByActId(((IWebViewClient_showOrHideWebByActId_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_setWebViewHeight_EventArgs) {
        ((WebViewController) target).setWebViewHeight(((IWebViewClient_setWebViewHeight_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_setWebViewWidth_EventArgs) {
        ((WebViewController) target).setWebViewWidth(((IWebViewClient_setWebViewWidth_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_addTeamCompetNotice_EventArgs) {
        ((WebViewController) target).addTeamCompetNotice(((IWebViewClient_addTeamCompetNotice_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_startWebByActId_EventArgs) {
        ((WebViewController) target).startWebByActId(((IWebViewClient_startWebByActId_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_notifyDataToWeb_EventArgs) {
        ((WebViewController) target).notifyDataToWeb(((IWebViewClient_notifyDataToWeb_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_startAct_EventArgs) {
        ((WebViewController) target).startAct(((IWebViewClient_startAct_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_setActWebSite_EventArgs) {
        ((WebViewController) target).setActWebSite(((IWebViewClient_setActWebSite_EventArgs) arg));
      }
      if (arg instanceof VivoSplitScreen_EventArgs) {
        ((WebViewController) target).vivoSplitScreen(((VivoSplitScreen_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_closeWebByactId_EventArgs) {
        ((WebViewController) target).closeWebByactId(((IWebViewClient_closeWebByactId_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_updateCompetRevenueAct_EventArgs) {
        ((WebViewController) target).updateCompetRevenueAct(((IWebViewClient_updateCompetRevenueAct_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_resWebToServer_EventArgs) {
        ((WebViewController) target).resWebToServer(((IWebViewClient_resWebToServer_EventArgs) arg));
      }
      if (arg instanceof IWebViewClient_exeJs_EventArgs) {
        ((WebViewController) target).exeJs(((IWebViewClient_exeJs_EventArgs) arg));
      }
      // From here on the event types come from channel-link, media view, chat-emotion and
      // plugin-center sources rather than the IWebViewClient family. They still go to the same
      // target through the same single consumer.
      if (arg instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
        ((WebViewController) target).onJoinChannelSuccess(((IChannelLinkClient_onJoinChannelSuccess_EventArgs) arg));
      }
      if (arg instanceof IChannelLinkClient_onChannelTuoRenChanged_EventArgs) {
        ((WebViewController) target).onChannelTuoRenChanged(((IChannelLinkClient_onChannelTuoRenChanged_EventArgs) arg));
      }
      if (arg instanceof MediaVideoViewSiteChangeEvent) {
        ((WebViewController) target).onMediaVideoViewSiteChange(((MediaVideoViewSiteChangeEvent) arg));
      }
      if (arg instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
        ((WebViewController) target).onChatInputSwitch(((IChatEmotionClient_onChatInputSwitch_EventArgs) arg));
      }
      if (arg instanceof IChatEmotionClient_onChatEmotionComponentShow_EventArgs) {
        ((WebViewController) target).onChatEmotionComponentShow(((IChatEmotionClient_onChatEmotionComponentShow_EventArgs) arg));
      }
      if (arg instanceof IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs) {
        ((WebViewController) target).onChatEmotionComponentDismiss(((IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs) arg));
      }
      // The PX layout event has its own type and handler, separate from the first branch. An
      // addNewWebLayout event therefore never triggers addNewWebLayoutPX, and the reverse is also
      // true.
      if (arg instanceof IWebViewClient_addNewWebLayoutPX_EventArgs) {
        ((WebViewController) target).addNewWebLayoutPX(((IWebViewClient_addNewWebLayoutPX_EventArgs) arg));
      }
      if (arg instanceof IPluginCenterClient_pluginCenterViewShow_EventArgs) {
        ((WebViewController) target).pluginCenterViewShow(((IPluginCenterClient_pluginCenterViewShow_EventArgs) arg));
      }
    }
  }

  /**
   * compareAndSet lets only the first call on a binder take effect. A later call changes neither
   * the target nor the subscriptions, even when it passes a different controller, so no event type
   * is ever registered twice for this binder.
   */
  public void bindEvent(WebViewController target) {
    if (invoke.compareAndSet(false, true)) {
      // The target is stored before any subscription is made. An event delivered as soon as a
      // subscription exists therefore finds the controller already set.
      this.target = target;
      // Every registration subscribes the same mProjectConsumer, and every resulting subscription
      // is added to mSniperDisposableList. That list is where this binder keeps all of its
      // subscriptions.
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_addNewWebLayout_EventArgs.class, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_showOrHideWebByActId_EventArgs.class, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_setWebViewHeight_EventArgs.class, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_setWebViewWidth_EventArgs.class, true)
              .subscribe(mProjectConsumer));
      // Registrations differ only in whether register gets a third true argument. The first four
      // here use two arguments, and so do the media view site, chat input switch and PX layout
      // events. Keep each event type's form as written when copying or reordering lines, because
      // changing it changes the call made to the bus.
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_addTeamCompetNotice_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_startWebByActId_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_notifyDataToWeb_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_startAct_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_setActWebSite_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(VivoSplitScreen_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_closeWebByactId_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_updateCompetRevenueAct_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_resWebToServer_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_exeJs_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onChannelTuoRenChanged_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(MediaVideoViewSiteChangeEvent.class, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatEmotionComponentShow_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_addNewWebLayoutPX_EventArgs.class, true)
              .subscribe(mProjectConsumer));
      mSniperDisposableList.add(RxBus.getDefault().register(IPluginCenterClient_pluginCenterViewShow_EventArgs.class, true, true)
              .subscribe(mProjectConsumer));
    }
  }
}

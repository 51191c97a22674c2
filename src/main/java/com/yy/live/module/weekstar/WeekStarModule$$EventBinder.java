/*
 * Routes five events to a WeekStarModule. Four come from the default RxBus and go through
 * projectEventConsume; the week-star activity response comes from the plugin_pluginunionlive bus
 * and goes through pluginEventConsume. bindEvent subscribes all of them once and stores the
 * target, and both consume methods drop events until then.
 */
package com.yy.live.module.weekstar;

public class WeekStarModule$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<WeekStarModule> {

  @Override 
  public void bindEvent(WeekStarModule target) {
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      // The register overload differs per event type, two arguments here and three for the
      // slide-state event, and each is kept as written.
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IWebViewClient_applyTreasureDiaglog_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IWebViewClient_showPublicChatMessage_EventArgs.class,true).subscribe(mProjectConsumer));
      // A missing or non-RxBus plugin bus skips only the week-star subscription; the four
      // default-bus subscriptions are already added by this point.
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IWeekStarClient_onMobStarActRsp_EventArgs.class,true).subscribe(mPluginConsumer));
      }
    }
  }

  @Override 
  public void projectEventConsume(Object object) {
      // Separate ifs check each type in turn; an object is passed to every handler whose type it
      // matches.
      if (invoke.get()) {
        if(object instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs){
          ((WeekStarModule) target).onJoinChannelSuccess((com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs){
          ((WeekStarModule) target).onSlideFunctionComponentStateChanged((com.yy.mobile.plugin.main.events.IBasicFunctionClient_onSlideFunctionComponentStateChanged_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IWebViewClient_applyTreasureDiaglog_EventArgs){
          ((WeekStarModule) target).applyTreasureDiaglog((com.yy.mobile.plugin.main.events.IWebViewClient_applyTreasureDiaglog_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IWebViewClient_showPublicChatMessage_EventArgs){
          ((WeekStarModule) target).showPublicChatMessage((com.yy.mobile.plugin.main.events.IWebViewClient_showPublicChatMessage_EventArgs)object);
        }
      }
  }

  @Override 
  public void pluginEventConsume(Object object) {
      // Same gate as above: nothing is dispatched until bindEvent has run.
      if (invoke.get()) {
        if(object instanceof com.duowan.mobile.entlive.events.IWeekStarClient_onMobStarActRsp_EventArgs){
          ((WeekStarModule) target).onMobStarActRsp((com.duowan.mobile.entlive.events.IWeekStarClient_onMobStarActRsp_EventArgs)object);
        }
      }
  }
}

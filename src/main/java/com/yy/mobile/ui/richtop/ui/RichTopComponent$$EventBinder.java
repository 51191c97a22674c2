/*
 * Event proxy that subscribes a RichTopComponent to bus events and forwards each event to the
 * matching handler method. bindEvent registers three project event types on the default RxBus. It
 * registers three rich-top event types on the plugin bus named "plugin_pluginunionlive", but only
 * when that bus exists and is an RxBus. Every subscription is stored in mSniperDisposableList.
 * Both consume methods check the invoke flag before dispatching, so events that arrive while it is
 * false are dropped.
 */
package com.yy.mobile.ui.richtop.ui;

public class RichTopComponent$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<RichTopComponent> {

  @Override 
  public void bindEvent(RichTopComponent target) {
    // compareAndSet makes binding happen once: calling bindEvent again while bound leaves the
    // original target and subscriptions unchanged.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IEntIdentityClient_onQueryNobleInfoByUids_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs.class,true).subscribe(mProjectConsumer));
      // If the plugin bus is missing or is not an RxBus, the three rich-top events are not
      // subscribed, while the project events still are.
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTop_EventArgs.class,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopError_EventArgs.class,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopGift_EventArgs.class,true).subscribe(mPluginConsumer));
      }
    }
  }

  @Override 
  public void projectEventConsume(Object object) {
      // Reads the flag at delivery time, so events delivered after it goes false do not reach the
      // target.
      if (invoke.get()) {
        // The checks are separate ifs rather than else-ifs, so an object matching several types
        // would reach each matching handler.
        if(object instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs){
          ((RichTopComponent) target).onJoinChannelSuccess((com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IEntIdentityClient_onQueryNobleInfoByUids_EventArgs){
          ((RichTopComponent) target).onQueryNobleInfoByUids((com.yy.mobile.plugin.main.events.IEntIdentityClient_onQueryNobleInfoByUids_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs){
          ((RichTopComponent) target).onRequestProfile((com.yy.mobile.plugin.main.events.IProfileClient_onRequestProfile_EventArgs)object);
        }
      }
  }

  @Override 
  public void pluginEventConsume(Object object) {
      if (invoke.get()) {
        // Same pattern for plugin events: query result, query error and gift query result each go
        // to their own RichTopComponent handler.
        if(object instanceof com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTop_EventArgs){
          ((RichTopComponent) target).onQueryRichTop((com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTop_EventArgs)object);
        }
        if(object instanceof com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopError_EventArgs){
          ((RichTopComponent) target).onQueryRichTopError((com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopError_EventArgs)object);
        }
        if(object instanceof com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopGift_EventArgs){
          ((RichTopComponent) target).onQueryRichTopGift((com.duowan.mobile.entlive.events.IRichTopClient_onQueryRichTopGift_EventArgs)object);
        }
      }
  }
}

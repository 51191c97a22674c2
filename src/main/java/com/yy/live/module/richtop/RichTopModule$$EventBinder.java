/*
 * Routes two events to a RichTopModule: join-channel success from the default RxBus goes through
 * projectEventConsume, and showGift from the plugin_pluginunionlive bus goes through
 * pluginEventConsume.
 */
package com.yy.live.module.richtop;

public class RichTopModule$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<RichTopModule> {

  @Override 
  public void bindEvent(RichTopModule target) {
    // Registration happens only on the first call, while the flag is still false.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,true,true).subscribe(mProjectConsumer));
      // If that plugin bus is missing or is not an RxBus, only the join-channel event is
      // subscribed.
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IRichTopClient_showGift_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
    }
  }

  @Override 
  public void projectEventConsume(Object object) {
      // Objects that arrive before binding are ignored.
      if (invoke.get()) {
        if(object instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs){
          ((RichTopModule) target).onJoinChannelSuccess((com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs)object);
        }
      }
  }

  @Override 
  public void pluginEventConsume(Object object) {
      if (invoke.get()) {
        if(object instanceof com.duowan.mobile.entlive.events.IRichTopClient_showGift_EventArgs){
          ((RichTopModule) target).showGift((com.duowan.mobile.entlive.events.IRichTopClient_showGift_EventArgs)object);
        }
      }
  }
}

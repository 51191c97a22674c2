/*
 * Connects a RichTopAccess object to two event buses and routes each incoming event to the
 * matching handler on it. bindEvent stores the target and subscribes to five event types on the
 * default RxBus through mProjectConsumer. It also subscribes to eight types on the bus returned
 * for "plugin_pluginunionlive" through mPluginConsumer, keeping every subscription in
 * mSniperDisposableList. projectEventConsume and pluginEventConsume test each event's class and
 * call the matching handler, and both do nothing while invoke is false.
 */
package com.yy.mobile.ui.richtop;

/**
 * target, invoke, mSniperDisposableList and both consumers are inherited from EventProxy; this
 * class only states which events are wanted and which RichTopAccess method each one reaches.
 */
public class RichTopAccess$$EventBinder extends com.yy.android.sniper.api.event.EventProxy<RichTopAccess> {

  @Override 
  public void bindEvent(RichTopAccess target) {
    // compareAndSet lets binding happen once: a second bindEvent call, even with another target,
    // finds invoke already true and neither replaces target nor subscribes again.
    if (invoke.compareAndSet(false, true)) {
      this.target = target;
      // Leave-channel and the two ad events are registered with one boolean flag, the rest with
      // two; the flags are not interpreted in this class.
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs.class,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs.class,true,true).subscribe(mProjectConsumer));
      mSniperDisposableList.add(com.yy.mobile.RxBus.getDefault().register(com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs.class,true,true).subscribe(mProjectConsumer));
      // The plugin bus is looked up and type-checked again before each of the eight registrations.
      // If it is missing or not an RxBus, none of the plugin events are delivered, while the
      // default-bus ones still are.
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IRichTopClient_onQueryHourRankInfoRsp_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        // Ad update and ad removal both take the single-flag form of register, like leave-channel
        // on the default bus.
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IAdvertisementClient_updateAd_EventArgs.class,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IAdvertisementClient_removeAd_EventArgs.class,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankRsp_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        // Week total, live count success and live count error each get their own subscription, so
        // the target hears either outcome of a live count query.
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IRichTopClient_onQueryWeekTotalRsp_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountRsp_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountError_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
      if (com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") != null && com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive") instanceof com.yy.mobile.RxBus) {
        mSniperDisposableList.add(((com.yy.mobile.RxBus)com.yy.android.sniper.api.event.EventApi.getPluginBus("plugin_pluginunionlive")).register(com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankNotify_EventArgs.class,true,true).subscribe(mPluginConsumer));
      }
    }
  }

  @Override 
  public void projectEventConsume(Object object) {
      // Events that reach a consumer while invoke is false are dropped without touching target.
      if (invoke.get()) {
        // The checks are separate ifs rather than else-if, so each event class is tested against
        // every type in turn.
        if(object instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs){
          ((RichTopAccess) target).onJoinChannelSuccess((com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs)object);
        }
        // A leave-channel event runs two handlers in order: onLeaveCurrentChannel here, then
        // leaveCurrentChannel at the next check.
        if(object instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs){
          ((RichTopAccess) target).onLeaveCurrentChannel((com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs){
          ((RichTopAccess) target).onQueryAnchorRoomId((com.yy.mobile.plugin.main.events.ITrueLoveClient_onQueryAnchorRoomId_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs){
          ((RichTopAccess) target).leaveCurrentChannel((com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs){
          ((RichTopAccess) target).updateCurrentChannelMicQueue((com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs)object);
        }
        if(object instanceof com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs){
          ((RichTopAccess) target).onKickOff((com.yy.mobile.plugin.main.events.IAuthClient_onKickOff_EventArgs)object);
        }
      }
  }

  @Override 
  public void pluginEventConsume(Object object) {
      // Same guard as projectEventConsume; only the eight plugin-bus classes are matched here, so
      // a default-bus event handed in is ignored.
      if (invoke.get()) {
        if(object instanceof com.duowan.mobile.entlive.events.IRichTopClient_onQueryHourRankInfoRsp_EventArgs){
          ((RichTopAccess) target).onQueryHourRankInfoRsp((com.duowan.mobile.entlive.events.IRichTopClient_onQueryHourRankInfoRsp_EventArgs)object);
        }
        // Ad update and ad removal map one to one onto updateAd and removeAd.
        if(object instanceof com.duowan.mobile.entlive.events.IAdvertisementClient_updateAd_EventArgs){
          ((RichTopAccess) target).updateAd((com.duowan.mobile.entlive.events.IAdvertisementClient_updateAd_EventArgs)object);
        }
        if(object instanceof com.duowan.mobile.entlive.events.IAdvertisementClient_removeAd_EventArgs){
          ((RichTopAccess) target).removeAd((com.duowan.mobile.entlive.events.IAdvertisementClient_removeAd_EventArgs)object);
        }
        // Week-star responses and notifications are separate classes with separate handlers,
        // onWeekStarRankRsp here and onWeekStarRankNotify at the end.
        if(object instanceof com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankRsp_EventArgs){
          ((RichTopAccess) target).onWeekStarRankRsp((com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankRsp_EventArgs)object);
        }
        if(object instanceof com.duowan.mobile.entlive.events.IRichTopClient_onQueryWeekTotalRsp_EventArgs){
          ((RichTopAccess) target).onQueryWeekTotalRsp((com.duowan.mobile.entlive.events.IRichTopClient_onQueryWeekTotalRsp_EventArgs)object);
        }
        // Live count success and failure arrive as distinct event classes, each reaching its own
        // handler.
        if(object instanceof com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountRsp_EventArgs){
          ((RichTopAccess) target).onQueryLiveCountRsp((com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountRsp_EventArgs)object);
        }
        if(object instanceof com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountError_EventArgs){
          ((RichTopAccess) target).onQueryLiveCountError((com.duowan.mobile.entlive.events.IRichTopClient_onQueryLiveCountError_EventArgs)object);
        }
        if(object instanceof com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankNotify_EventArgs){
          ((RichTopAccess) target).onWeekStarRankNotify((com.duowan.mobile.entlive.events.IWeekStarClient_onWeekStarRankNotify_EventArgs)object);
        }
      }
  }
}

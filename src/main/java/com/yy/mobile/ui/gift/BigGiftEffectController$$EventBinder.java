/*
 * Connects a BigGiftEffectController to two event buses and forwards their events to it. bindEvent
 * subscribes to three event types on the default RxBus and to three more on the bus registered as
 * "plugin_pluginunionlive", adding each subscription to the inherited disposable list.
 * projectEventConsume and pluginEventConsume check an event's runtime type and call the matching
 * controller handler. Both do nothing until the inherited invoke flag is set, and only bindEvent
 * sets it, so bindEvent must run before any handler can fire.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.IGiftClient_onPaidGiftSendBroadcast_EventArgs;
import com.duowan.mobile.entlive.events.IQueueClient_onExecute_EventArgs;
import com.duowan.mobile.entlive.events.LevelGift_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;

public class BigGiftEffectController$$EventBinder extends EventProxy<BigGiftEffectController> {
                @Override
                public void bindEvent(BigGiftEffectController _finder) {
                // compareAndSet lets binding run at most once while invoke stays true. A second
                // call returns without adding duplicate subscriptions, which would otherwise
                // deliver each event twice.
                if(invoke.compareAndSet(false,true)){
                  // The controller is kept in the inherited target field, and both consume methods
                  // cast it back to BigGiftEffectController.
                  this.target = _finder;
                    
                // Default-bus subscriptions all feed mProjectConsumer. The chat input switch event
                // registers with one boolean flag, while the two channel events pass two.
                mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
                    mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true, true).subscribe(mProjectConsumer));
                    mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
                    
                // The plugin bus is fetched again for each check and registration. If it is absent
                // or is not an RxBus, that event type is skipped with no error, and the controller
                // never receives it.
                if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                                    mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onPaidGiftSendBroadcast_EventArgs.class, true, true).subscribe(mPluginConsumer));
                                    }
                    
                if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                                    mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(LevelGift_EventArgs.class, true, true).subscribe(mPluginConsumer));
                                    }
                    
                if(EventApi.getPluginBus("plugin_pluginunionlive")!=null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                                    mSniperDisposableList.add(((RxBus)EventApi.getPluginBus("plugin_pluginunionlive")).register(IQueueClient_onExecute_EventArgs.class, true, true).subscribe(mPluginConsumer));
                                    }
                    }return;
                }

                public void projectEventConsume(Object event){
                if (invoke.get()) {
                          
                                                    // Each check is a separate if, not an else-if. An
                                                    // event that matches none of the three types passes
                                                    // through and is dropped.
                                                    if(event instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
                                                    ((BigGiftEffectController)target).onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs)event);
                                                    }
                                                    
                                                    if(event instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                                                    ((BigGiftEffectController)target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs)event);
                                                    }
                                                    
                                                    if(event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                                                    ((BigGiftEffectController)target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs)event);
                                                    }
                                                    
                    }  
                }

                /**
                 * Same invoke gate as projectEventConsume, applied to events from the plugin bus.
                 */
                public void pluginEventConsume(Object event){
                if (invoke.get()) {
                          
                                                    if(event instanceof IGiftClient_onPaidGiftSendBroadcast_EventArgs) {
                                                    ((BigGiftEffectController)target).onPaidGiftSendBroadcast((IGiftClient_onPaidGiftSendBroadcast_EventArgs)event);
                                                    }
                                                    
                                                    // LevelGift_EventArgs is handled by
                                                    // onLevelGiftBroadCast, not by a method named after
                                                    // the event.
                                                    if(event instanceof LevelGift_EventArgs) {
                                                    ((BigGiftEffectController)target).onLevelGiftBroadCast((LevelGift_EventArgs)event);
                                                    }
                                                    
                                                    if(event instanceof IQueueClient_onExecute_EventArgs) {
                                                    ((BigGiftEffectController)target).onExecute((IQueueClient_onExecute_EventArgs)event);
                                                    }
                                                    
                    }  
                }
                }

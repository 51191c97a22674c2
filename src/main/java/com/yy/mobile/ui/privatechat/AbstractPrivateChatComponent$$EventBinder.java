/*
 * Connects an AbstractPrivateChatComponent to two buses. The user detail event from the default
 * RxBus goes through mProjectConsumer to projectEventConsume. The two one-to-one channel message
 * events from the bus named plugin_pluginunionlive go through mPluginConsumer to
 * pluginEventConsume. bindEvent does this once while unbound and keeps every subscription in
 * mSniperDisposableList.
 */
package com.yy.mobile.ui.privatechat;

import com.duowan.mobile.entlive.events.IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs;
import com.duowan.mobile.entlive.events.IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestDetailUserInfo_EventArgs;

public class AbstractPrivateChatComponent$$EventBinder extends EventProxy<AbstractPrivateChatComponent>{

    @Override
    public void projectEventConsume(Object className) {

        // Events that arrive while unbound are dropped.
        if (invoke.get()) {

            if (className instanceof IUserClient_onRequestDetailUserInfo_EventArgs) {
                ((AbstractPrivateChatComponent) target).onRequestDetailUserInfo((IUserClient_onRequestDetailUserInfo_EventArgs) className);
            }
        }

    }


    /**
     * Handles events from the plugin bus only while bound. Each event is tested against both
     * message types independently.
     */
    @Override
    public void pluginEventConsume(Object className) {

        if (invoke.get()) {

            if (className instanceof IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs) {
                ((AbstractPrivateChatComponent) target).onChatSendChannelOneChat0neMessageFeedbackTips((IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs) className);
            }

            if (className instanceof IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs) {
                ((AbstractPrivateChatComponent) target).updateChannelOneChat0neMessage((IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs) className);
            }

        }

    }

    @Override
    public void bindEvent(AbstractPrivateChatComponent targetParmater) {

        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(IUserClient_onRequestDetailUserInfo_EventArgs.class, true).subscribe(mProjectConsumer));

            // The plugin bus is looked up by name and used only if it is an RxBus. If it is absent
            // or of another type, this event is not subscribed and binding goes on without it.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IPrivateChatClient_onChatSendChannelOneChat0neMessageFeedbackTips_EventArgs.class, true, true).subscribe(mPluginConsumer));
            }

            // The second plugin event uses the same lookup. Both plugin subscriptions depend on
            // the bus existing at bind time, so a bus that appears later is not picked up by this
            // binding.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs.class, true, true).subscribe(mPluginConsumer));
            }

        }

    }

}

/*
 * Feeds a PublicChatRevenueController from two buses. bindEvent subscribes mProjectConsumer to
 * EarnigCommonRxEvent and ChannelPKMvpMarqueeMsg on the default RxBus and, when the bus under the
 * name plugin_pluginunionlive is an RxBus, subscribes mPluginConsumer to the revenue message args
 * there. projectEventConsume handles the two default-bus types and pluginEventConsume the
 * plugin-bus type, each calling the matching controller method only while invoke is true.
 */
package com.yy.mobile.ui.publicchat;

import com.duowan.mobile.entlive.events.ChannelPKMvpMarqueeMsg;
import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;

public class PublicChatRevenueController$$EventBinder extends EventProxy<PublicChatRevenueController>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            if (className instanceof EarnigCommonRxEvent) {
                ((PublicChatRevenueController) target).commonNoticeEvents((EarnigCommonRxEvent) className);
            }

            if (className instanceof ChannelPKMvpMarqueeMsg) {
                ((PublicChatRevenueController) target).reciveChannelPkMvpMarqueeMsg((ChannelPKMvpMarqueeMsg) className);
            }
        }

    }

    /**
     * Same invoke gate as projectEventConsume; an object of any other type is ignored.
     */
    @Override
    public void pluginEventConsume(Object className) {

        if (invoke.get()) {

            if (className instanceof IPublicChatBroadcastClient_appendRevenueMessage_EventArgs) {
                ((PublicChatRevenueController) target).appendRevenueMessage((IPublicChatBroadcastClient_appendRevenueMessage_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(PublicChatRevenueController targetParmater) {

        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(EarnigCommonRxEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ChannelPKMvpMarqueeMsg.class, true).subscribe(mProjectConsumer));

            // If no RxBus is found under that plugin name, the plugin subscription is skipped
            // without error, appendRevenueMessage is not reached through this binder, and the two
            // default-bus subscriptions still stand.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                // This register call passes a third true that the default-bus calls do not; its
                // Disposable joins the same list as the others.
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IPublicChatBroadcastClient_appendRevenueMessage_EventArgs.class, true, true).subscribe(mPluginConsumer));
            }
        }

    }

}

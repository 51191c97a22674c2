/*
 * Connects a MobileLiveReplayActivity to two kinds of bus. Two events on the default RxBus go
 * through mProjectConsumer and projectEventConsume. Four replay events on the plugin bus named
 * plugin_pluginunionlive go through mPluginConsumer and pluginEventConsume. bindEvent does its
 * work only when it flips the inherited invoke flag from false to true, and both consume methods
 * forward nothing while the flag is false. Each consume method tests every type with its own if,
 * then casts and calls the activity handler for that type.
 */
package com.yy.mobile.ui.mobilelive;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onTouchPublicChat_EventArgs;
import com.yy.mobile.ui.mobilelive.replay.bean.event.HideLoadingViewEvent;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayControlFragment_onClickClose_EventArgs;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_UpdateEventArgs;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_VideoAreaClick_EventArgs;

public class MobileLiveReplayActivity$$EventBinder extends EventProxy<MobileLiveReplayActivity>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            // Screen-element and public chat touch events come from the default bus, which is
            // registered first in bindEvent.
            if (className instanceof IBasicFunctionClient_onShowScreenElementsView_EventArgs) {
                ((MobileLiveReplayActivity) target).onShowScreenElementsView((IBasicFunctionClient_onShowScreenElementsView_EventArgs) className);
            }

            if (className instanceof IPublicChatBroadcastClient_onTouchPublicChat_EventArgs) {
                ((MobileLiveReplayActivity) target).onTouchPublicChat((IPublicChatBroadcastClient_onTouchPublicChat_EventArgs) className);
            }
        }

    }

    @Override
    public void pluginEventConsume(Object className) {

        if (invoke.get()) {

            // Plugin-bus events land here, separate from the default-bus events above; video area
            // click, update, hide loading and close each map to a receive method.
            if (className instanceof ReplayVideoFragment_VideoAreaClick_EventArgs) {
                ((MobileLiveReplayActivity) target).receiveVideoAreaClickEventArgs((ReplayVideoFragment_VideoAreaClick_EventArgs) className);
            }

            if (className instanceof ReplayVideoFragment_UpdateEventArgs) {
                ((MobileLiveReplayActivity) target).receiveUpdateEventArgs((ReplayVideoFragment_UpdateEventArgs) className);
            }

            if (className instanceof HideLoadingViewEvent) {
                ((MobileLiveReplayActivity) target).receiveHideLoadingViewEventArgs((HideLoadingViewEvent) className);
            }

            if (className instanceof ReplayControlFragment_onClickClose_EventArgs) {
                ((MobileLiveReplayActivity) target).receiveClickCloseEventArgs((ReplayControlFragment_onClickClose_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(MobileLiveReplayActivity targetParmater) {

        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(IBasicFunctionClient_onShowScreenElementsView_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IPublicChatBroadcastClient_onTouchPublicChat_EventArgs.class, true, true).subscribe(mProjectConsumer));

            // The plugin bus is looked up by name again for each registration. When it is absent
            // or not an RxBus, the registration is skipped silently, leaving only the default-bus
            // events bound. invoke stays true in that case, so a later bindEvent will not retry.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                // Plugin events use one flag, unlike the two-flag default-bus registrations, and
                // feed mPluginConsumer rather than mProjectConsumer.
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ReplayVideoFragment_VideoAreaClick_EventArgs.class, true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ReplayVideoFragment_UpdateEventArgs.class, true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(HideLoadingViewEvent.class, true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                // Close clicks reach receiveClickCloseEventArgs only if this last plugin
                // registration went through.
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ReplayControlFragment_onClickClose_EventArgs.class, true).subscribe(mPluginConsumer));
            }

        }

    }

}

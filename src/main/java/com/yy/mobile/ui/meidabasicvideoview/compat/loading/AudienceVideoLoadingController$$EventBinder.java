/*
 * Delivers three events to an AudienceVideoLoadingController from up to three buses.
 * NoVideoStreamEvent comes from the default RxBus through the project consumer. The first-frame
 * event comes from the "FlowRxBus" plugin bus, and the content-recommend event comes from the
 * "plugin_pluginunionlive" plugin bus; both arrive through the plugin consumer.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import com.duowan.mobile.entlive.events.IMediaVideoBasicClient_showContentRecommendComponent_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.FirstFrameRenderNotifyEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;

public class AudienceVideoLoadingController$$EventBinder extends EventProxy<AudienceVideoLoadingController>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            if (className instanceof NoVideoStreamEvent) {
                ((AudienceVideoLoadingController) target).onNoVideoStreamNotify((NoVideoStreamEvent) className);
            }
        }

    }


    @Override
    public void pluginEventConsume(Object className) {

        // Both plugin-bus events share this method because both were subscribed with the plugin
        // consumer.
        if (invoke.get()) {

            if (className instanceof FirstFrameRenderNotifyEvent) {
                ((AudienceVideoLoadingController) target).onFirstFrameSee((FirstFrameRenderNotifyEvent) className);
            }

            if (className instanceof IMediaVideoBasicClient_showContentRecommendComponent_EventArgs) {
                ((AudienceVideoLoadingController) target).showContentRecommendComponent((IMediaVideoBasicClient_showContentRecommendComponent_EventArgs) className);
            }

        }

    }

    @Override
    public void bindEvent(AudienceVideoLoadingController targetParmater) {

        // The target is set and the default-bus subscription is made on the first bind only.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(NoVideoStreamEvent.class, true).subscribe(mProjectConsumer));

            // Each plugin bus is optional on its own. If one is absent or is not an RxBus, its
            // event is never delivered, and the other subscriptions still go ahead.
            if (EventApi.getPluginBus("FlowRxBus") != null && EventApi.getPluginBus("FlowRxBus") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("FlowRxBus")).register(FirstFrameRenderNotifyEvent.class, true, true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IMediaVideoBasicClient_showContentRecommendComponent_EventArgs.class, true, true).subscribe(mPluginConsumer));
            }

        }

    }

}

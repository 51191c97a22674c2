/*
 * Forwards three default-RxBus events to an AudienceVideoViewFragment. bindEvent stores the target
 * and subscribes the project consumer once, guarded by the invoke flag. projectEventConsume then
 * routes each event by type while the flag is true.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;

public class AudienceVideoViewFragment$$EventBinder extends EventProxy<AudienceVideoViewFragment>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            // The handler name differs from the event name: the power-user open-mic event switches
            // the fragment to anchor mode.
            if (className instanceof IChannelLinkClient_onPowerUserOpenMic_EventArgs) {
                ((AudienceVideoViewFragment) target).onSwitchToAnchorMode((IChannelLinkClient_onPowerUserOpenMic_EventArgs) className);
            }

            if (className instanceof SlideChannelEvent) {
                ((AudienceVideoViewFragment) target).onSlideChannel((SlideChannelEvent) className);
            }

            // The basic stop-switch event is delivered to onVideoAudioModeSwitch.
            if (className instanceof IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) {
                ((AudienceVideoViewFragment) target).onVideoAudioModeSwitch((IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(AudienceVideoViewFragment targetParmater) {

        // Only the first bind takes effect, and repeated binds keep the original target.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            // Only this event uses the three-argument register; the other two use the two-argument
            // form.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onPowerUserOpenMic_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(SlideChannelEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
        }

    }

}

/*
 * Ties a BasicFuncitonComponent to two default-bus events. bindEvent records the target and
 * subscribes mProjectConsumer once, and projectEventConsume routes each event to its handler by
 * type while the invoke flag is set.
 */
package com.yy.mobile.ui.basefunction;

import com.duowan.mobile.entlive.events.ITouchClearScreen_EventArgs;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;

public class BasicFuncitonComponent$$EventBinder extends EventProxy<BasicFuncitonComponent>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            if (className instanceof IChannelLinkClient_updateCurrentChannelInfo_EventArgs) {
                ((BasicFuncitonComponent) target).updateCurrentChannelInfo((IChannelLinkClient_updateCurrentChannelInfo_EventArgs) className);
            }

            // Touch clear-screen events are routed to onSwipeLandScape, not to a method named
            // after the event.
            if (className instanceof ITouchClearScreen_EventArgs) {
                ((BasicFuncitonComponent) target).onSwipeLandScape((ITouchClearScreen_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(BasicFuncitonComponent targetParmater) {

        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            // Registered with a single flag, while the touch event below uses two.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelInfo_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(ITouchClearScreen_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }

    }

}

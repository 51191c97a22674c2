/*
 * Forwards the mic-order click event from the default RxBus to a MicOnlineViewPagerComponent. It
 * subscribes once on the first bindEvent and dispatches only while the invoke flag is set.
 */
package com.yy.mobile.ui.mic;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs;

public class MicOnlineViewPagerComponent$$EventBinder extends EventProxy<MicOnlineViewPagerComponent>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            // Reached through the project consumer that the subscription uses.
            if (className instanceof IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs) {
                ((MicOnlineViewPagerComponent) target).notifyMicOrderComponentOnClickEvent((IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(MicOnlineViewPagerComponent targetParmater) {

        // A second bind is ignored, and the first target is kept.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }

    }

}

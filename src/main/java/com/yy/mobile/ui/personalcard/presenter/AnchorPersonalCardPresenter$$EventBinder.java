/*
 * Binds an AnchorPersonalCardPresenter to two default-RxBus events, the delayed task-finish tip
 * and the card dialog event. Binding happens once, guarded by invoke, and the subscriptions are
 * kept in mSniperDisposableList. projectEventConsume routes each event by its type.
 */
package com.yy.mobile.ui.personalcard.presenter;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.ICavalierClient_onTaskFinishDelayTips_EventArgs;
import com.yy.mobile.ui.anchorInfoCard.AnchorCardDialogEvent;

public class AnchorPersonalCardPresenter$$EventBinder extends EventProxy<AnchorPersonalCardPresenter>{

    @Override
    public void projectEventConsume(Object className) {

        // Dispatch runs only while bound, and the two type checks run independently for each
        // event.
        if (invoke.get()) {

            if (className instanceof ICavalierClient_onTaskFinishDelayTips_EventArgs) {
                ((AnchorPersonalCardPresenter) target).onTaskFinishDelayTips((ICavalierClient_onTaskFinishDelayTips_EventArgs) className);
            }

            if (className instanceof AnchorCardDialogEvent) {
                ((AnchorPersonalCardPresenter) target).onReceiveCloseEvent((AnchorCardDialogEvent) className);
            }
        }

    }

    @Override
    public void bindEvent(AnchorPersonalCardPresenter targetParmater) {

        // Only the first call while unbound stores the target and subscribes. Repeated calls do
        // nothing.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(ICavalierClient_onTaskFinishDelayTips_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(AnchorCardDialogEvent.class, true).subscribe(mProjectConsumer));
        }

    }

}

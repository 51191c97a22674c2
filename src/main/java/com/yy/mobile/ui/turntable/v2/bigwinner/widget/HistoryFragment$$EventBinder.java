/*
 * Routes BigWinner_OnQueryWinnerHistory events from the RxBus to a HistoryFragment's
 * onQueryWinnerHistoryRsp while bound.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnQueryWinnerHistory;

public class HistoryFragment$$EventBinder extends EventProxy<HistoryFragment>{

    @Override
    public void projectEventConsume(Object className) {

        // Events that arrive while invoke is false are dropped.
        if (invoke.get()) {

            if (className instanceof BigWinner_OnQueryWinnerHistory) {
                ((HistoryFragment) target).onQueryWinnerHistoryRsp((BigWinner_OnQueryWinnerHistory) className);
            }
        }

    }

    @Override
    public void bindEvent(HistoryFragment targetParmater) {

        // Only a bind made while invoke is false sets target and registers; repeat calls do
        // nothing.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(BigWinner_OnQueryWinnerHistory.class, true).subscribe(mProjectConsumer));
        }

    }

}

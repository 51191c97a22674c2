package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPayClient_onQueryMoneyBalance_EventArgs;

public class GiftComponent$$EventBinder extends EventProxy<GiftComponent> {

    @Override
    public void bindEvent(GiftComponent target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IPayClient_onQueryMoneyBalance_EventArgs.class, true, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof IPayClient_onQueryMoneyBalance_EventArgs) {
                target.onQueryMoneyBalance((IPayClient_onQueryMoneyBalance_EventArgs) event);
            }
        }
    }
}

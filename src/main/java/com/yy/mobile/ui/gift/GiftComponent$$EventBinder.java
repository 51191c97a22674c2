/*
 * Connects GiftComponent to two RxBus streams. The balance result on the default bus goes to
 * onQueryMoneyBalance, and the package gift selection on the plugin bus goes to
 * onPackageGiftSelect. bindEvent registers both only while the invoke flag is false and sets it to
 * true. Both consume methods check that flag before forwarding, so events that arrive while it is
 * false are dropped.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.IPackageClient_onPackageGiftSelect_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IPayClient_onQueryMoneyBalance_EventArgs;

public class GiftComponent$$EventBinder extends EventProxy<GiftComponent> {

    @Override
    public void bindEvent(GiftComponent target) {
        // compareAndSet means repeated bindEvent calls register only once until the flag goes back
        // to false. GiftComponent calls it each time its view is created and reuses the same
        // binder.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IPayClient_onQueryMoneyBalance_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // The plugin subscription is added only when that bus exists and is an RxBus.
            // Otherwise package selections never reach the component.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IPackageClient_onPackageGiftSelect_EventArgs.class, true, true).subscribe(mPluginConsumer));
            }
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

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof IPackageClient_onPackageGiftSelect_EventArgs) {
                target.onPackageGiftSelect((IPackageClient_onPackageGiftSelect_EventArgs) event);
            }
        }
    }
}

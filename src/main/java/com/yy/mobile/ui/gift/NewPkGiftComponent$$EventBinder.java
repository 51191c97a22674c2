/*
 * Forwards the paid-gift event from the plugin bus named "plugin_pluginunionlive" to a
 * NewPkGiftComponent. The subscription is made only if that bus exists and is an RxBus. If it is
 * not, nothing is subscribed, yet the flag is still set, so a later bindEvent will not try again.
 */
package com.yy.mobile.ui.gift;

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;

public class NewPkGiftComponent$$EventBinder extends EventProxy<NewPkGiftComponent> {

    @Override
    public void bindEvent(NewPkGiftComponent target) {
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(IGiftClient_onSendPaidGift_EventArgs.class, true, true).subscribe(mPluginConsumer));
            }
        }
    }

    @Override
    public void pluginEventConsume(Object event) {
        if (invoke.get()) {
            // Reached through the plugin consumer rather than the project consumer.
            if (event instanceof IGiftClient_onSendPaidGift_EventArgs) {
                target.onSendPaidGift((IGiftClient_onSendPaidGift_EventArgs) event);
            }
        }
    }
}

/*
 * Routes module visibility events from the plugin_pluginunionlive bus to a LiveComponent:
 * bindEvent subscribes both event types once, and pluginEventConsume dispatches each received
 * object by its runtime type to the matching handler on the stored target.
 */
package com.yy.live.livetemplate;

import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.mobile.RxBus;

public class LiveComponent$$EventBinder extends EventProxy<LiveComponent>{

    @Override
    public void pluginEventConsume(Object className) {

        // While the binding flag is false, received objects are dropped.
        if (invoke.get()) {

            if (className instanceof ModuleVisibleEvent) {
                ((LiveComponent) target).onModuleVisible((ModuleVisibleEvent) className);
            }

            if (className instanceof ModuleInvisibleEvent) {
                ((LiveComponent) target).onModuleInvisible((ModuleInvisibleEvent) className);
            }
        }

    }

    @Override
    public void bindEvent(LiveComponent targetParmater) {

        // compareAndSet lets only the first call register; repeated calls leave the existing
        // subscriptions and target alone.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            // If the named bus is absent or is not an RxBus, this event type is silently left
            // unsubscribed.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ModuleVisibleEvent.class, true, true).subscribe(mPluginConsumer));
            }

            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ModuleInvisibleEvent.class, true, true).subscribe(mPluginConsumer));
            }
        }

    }

}

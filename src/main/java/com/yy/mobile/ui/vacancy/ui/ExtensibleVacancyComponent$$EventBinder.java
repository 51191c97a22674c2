/*
 * Routes chat-input-switch events from the default RxBus to
 * ExtensibleVacancyComponent.onChatInputSwitch. bindEvent subscribes once and records the target.
 * projectEventConsume forwards only while the invoke flag is set, and only events of that type.
 */
package com.yy.mobile.ui.vacancy.ui;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;

public class ExtensibleVacancyComponent$$EventBinder extends EventProxy<ExtensibleVacancyComponent> {

    public void projectEventConsume(Object event) {
        if (invoke.get()) {
            if (event instanceof IChatEmotionClient_onChatInputSwitch_EventArgs) {
                ((ExtensibleVacancyComponent) target).onChatInputSwitch((IChatEmotionClient_onChatInputSwitch_EventArgs) event);
            }
        }
    }

    @Override
    public void bindEvent(ExtensibleVacancyComponent target) {
        // compareAndSet turns repeated binds into no-ops, so only one subscription is added.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatInputSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }
}

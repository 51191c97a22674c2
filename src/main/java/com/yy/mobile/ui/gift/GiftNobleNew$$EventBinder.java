/*
 * Relays bus events to a GiftNobleNew instance. bindEvent subscribes the shared project consumer
 * to six event types on the default RxBus. projectEventConsume, which that consumer reaches,
 * checks the type of each event and calls the matching handler on the stored target. The invoke
 * flag links the two: it is set once on the first bind, and events are dispatched only while it
 * reads true.
 */
package com.yy.mobile.ui.gift;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobelGrowupCardRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobleHonourChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIHide_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftUIShow_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_closeActWindow_EventArgs;

public class GiftNobleNew$$EventBinder extends EventProxy<GiftNobleNew> {

    @Override
    public void bindEvent(GiftNobleNew target) {
        // Only the call that flips the flag from false to true stores the target and subscribes.
        // Any later bindEvent, even with another target, does nothing while the flag stays set.
        if (invoke.compareAndSet(false, true)) {
            this.target = target;
            // Each subscribe returns a Disposable, which is added to the list with the others; all
            // six subscriptions feed the same project consumer.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIShow_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IGiftUIListener_onGiftUIHide_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNobleHonourChanged_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IEntIdentityClient_onNobelGrowupCardRsp_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // This event type uses the two-argument register overload; the other five use the
            // three-argument form.
            mSniperDisposableList.add(RxBus.getDefault().register(IWebViewClient_closeActWindow_EventArgs.class, true).subscribe(mProjectConsumer));
        }
    }

    @Override
    public void projectEventConsume(Object event) {
        // Events that arrive while the flag is false are dropped without reaching the target.
        if (invoke.get()) {
            // The checks are separate ifs rather than else-if, so every event is tested against
            // each type.
            if (event instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                target.leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftUIShow_EventArgs) {
                target.onGiftUIShow((IGiftUIListener_onGiftUIShow_EventArgs) event);
            }
            if (event instanceof IGiftUIListener_onGiftUIHide_EventArgs) {
                target.onGiftUIHide((IGiftUIListener_onGiftUIHide_EventArgs) event);
            }
            if (event instanceof IEntIdentityClient_onNobleHonourChanged_EventArgs) {
                target.onNobleHonourChanged((IEntIdentityClient_onNobleHonourChanged_EventArgs) event);
            }
            if (event instanceof IEntIdentityClient_onNobelGrowupCardRsp_EventArgs) {
                target.onNobelGrowupCardRsp((IEntIdentityClient_onNobelGrowupCardRsp_EventArgs) event);
            }
            if (event instanceof IWebViewClient_closeActWindow_EventArgs) {
                target.closeActWindow((IWebViewClient_closeActWindow_EventArgs) event);
            }
        }
    }
}

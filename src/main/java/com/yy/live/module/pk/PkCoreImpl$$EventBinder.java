/*
 * Connects a PkCoreImpl to four RxBus event types. bindEvent stores the target and subscribes the
 * inherited mProjectConsumer to each type on the default bus. projectEventConsume hands an event
 * to the matching PkCoreImpl handler by its runtime type. The inherited invoke flag gates both
 * methods, so binding happens once while the flag is set, and events seen while it is clear are
 * dropped.
 */
package com.yy.live.module.pk;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelProgress_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;

public class PkCoreImpl$$EventBinder extends EventProxy<PkCoreImpl>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            // The checks are independent ifs, not else-ifs, so an object matching several types
            // would reach each matching handler in this order.
            if (className instanceof IChannelLinkClient_onJoinChannelProgress_EventArgs) {
                ((PkCoreImpl) target).onJoinChannelProgress((IChannelLinkClient_onJoinChannelProgress_EventArgs) className);
            }

            if (className instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                ((PkCoreImpl) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs) {
                ((PkCoreImpl) target).onChatEmotionComponentDismiss((IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onShowChatInputBroadcast_EventArgs) {
                ((PkCoreImpl) target).onShowChatInputBroadcast((IChatEmotionClient_onShowChatInputBroadcast_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(PkCoreImpl targetParmater) {

        // compareAndSet makes a repeated bindEvent a no-op while the flag stays true, so
        // subscriptions are not doubled.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelProgress_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // This type is registered with one flag instead of two; keep each registration's flags
            // as they are when editing.
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class, true).subscribe(mProjectConsumer));
        }

    }

}

/*
 * Routes channel join-success and leave events from the default RxBus to a PublicChatBaseModel.
 * bindEvent, on the call that flips invoke from false to true, sets target and subscribes
 * mProjectConsumer to both types. projectEventConsume calls onJoinChannelSuccess or
 * onLeaveCurrentChannel for a matching object while invoke is true.
 */
package com.yy.mobile.ui.publicchat.model;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;

public class PublicChatBaseModel$$EventBinder extends EventProxy<PublicChatBaseModel>{

    @Override
    public void projectEventConsume(Object className) {

        if (invoke.get()) {

            if (className instanceof IChannelLinkClient_onJoinChannelSuccess_EventArgs) {
                ((PublicChatBaseModel) target).onJoinChannelSuccess((IChannelLinkClient_onJoinChannelSuccess_EventArgs) className);
            }

            if (className instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                ((PublicChatBaseModel) target).onLeaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) className);
            }
        }

    }

    @Override
    public void bindEvent(PublicChatBaseModel targetParmater) {

        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onJoinChannelSuccess_EventArgs.class, true).subscribe(mProjectConsumer));
            // GiftBead's binder also subscribes to this leave type on the same bus, so one post
            // reaches both.
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true).subscribe(mProjectConsumer));
        }

    }

}

/*
 * Routes three event types from the default RxBus to a PublicChatEventReceiver: two channel-link
 * message events and the ChannelPubMsgBroadcast message class nested in PersonalInfoCardPro.
 * bindEvent, on the call that flips invoke from false to true, stores the receiver and subscribes
 * mProjectConsumer to each type, keeping the Disposables in mSniperDisposableList.
 * projectEventConsume tests an object against the same types and calls the receiver method that
 * takes it.
 */
package com.yy.mobile.ui.publicchat;

import com.yy.android.sniper.api.event.EventProxy;
import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelMessage_EventArgs;

public class PublicChatEventReceiver$$EventBinder extends EventProxy<PublicChatEventReceiver>{

    /**
     * The parameter named className holds the event object being dispatched, not a class name.
     */
    @Override
    public void projectEventConsume(Object className) {

        // Events arriving while invoke is false are dropped; the branches are separate ifs, so an
        // object matching two types would reach both methods.
        if (invoke.get()) {

            if (className instanceof IChannelLinkClient_updateCurrentChannelMessage_EventArgs) {
                ((PublicChatEventReceiver) target).updateCurrentChannelMessage((IChannelLinkClient_updateCurrentChannelMessage_EventArgs) className);
            }

            if (className instanceof IChannelLinkClient_onAppendChannelMsg_EventArgs) {
                ((PublicChatEventReceiver) target).onAppendChannelMsg((IChannelLinkClient_onAppendChannelMsg_EventArgs) className);
            }

            // ChannelPubMsgBroadcast is subscribed directly as an event type, so a posted instance
            // goes to onReceiveChannelMsg.
            if (className instanceof PersonalInfoCardPro.ChannelPubMsgBroadcast) {
                ((PublicChatEventReceiver) target).onReceiveChannelMsg((PersonalInfoCardPro.ChannelPubMsgBroadcast) className);
            }
        }

    }

    @Override
    public void bindEvent(PublicChatEventReceiver targetParmater) {

        // Only the call that changes invoke from false to true sets target and subscribes; later
        // calls are ignored, including ones passing a different receiver.
        if (invoke.compareAndSet(false, true)) {

            target = targetParmater;
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_updateCurrentChannelMessage_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onAppendChannelMsg_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(PersonalInfoCardPro.ChannelPubMsgBroadcast.class, true).subscribe(mProjectConsumer));
        }

    }

}

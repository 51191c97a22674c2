/*
 * Routes RxBus events to the matching handler methods of a ChatEmotionComponent. bindEvent works
 * only the first time invoke flips from false to true. It stores the component as target and
 * subscribes sixteen event types on the default RxBus to mProjectConsumer. When the
 * plugin_pluginunionlive bus exists and is an RxBus, it also subscribes two more types to
 * mPluginConsumer, keeping every subscription in mSniperDisposableList. projectEventConsume and
 * pluginEventConsume test each incoming event against those same types and call the handler taking
 * that type; both do nothing while invoke is false.
 */
package com.yy.mobile.ui.chatemotion;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs;
import com.duowan.mobile.entlive.events.IChatEmotionClient_onGetSpeechList_EventArgs;
import com.duowan.mobile.entlive.events.IChatEmotionClient_onSetNormalEmoIconCheckedChangeListener_EventArgs;
import com.duowan.mobile.entlive.events.INNobleClient_onNobleShoutingTimesChange_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.android.sniper.api.event.EventProxy;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onAppendTextToInput_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatPluginSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onDeleteInputMsg_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onRealNameCertificate_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetTextToInput_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onTypeCViolationNotice_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_setEmotionShownLayoutFragment_EventArgs;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basefunction.followguide.ShowFollowGuideEventArgs;

public class ChatEmotionComponent$$EventBinder extends EventProxy<ChatEmotionComponent>{

    @Override
    public void projectEventConsume(Object className) {

        // Events arriving while invoke is false, such as before bindEvent has stored target, are
        // dropped without any handler call.
        if (invoke.get()) {

            if (className instanceof IChatEmotionClient_onChatPluginSwitch_EventArgs) {
                ((ChatEmotionComponent) target).onChatPluginSwitch((IChatEmotionClient_onChatPluginSwitch_EventArgs) className);
            }

            // VideoStreamListSizeChangeEvent comes from the stream-management package rather than
            // the IChatEmotionClient family, but it is dispatched the same way.
            if (className instanceof VideoStreamListSizeChangeEvent) {
                ((ChatEmotionComponent) target).onVideoStreamSizeChange((VideoStreamListSizeChangeEvent) className);
            }

            if (className instanceof IChatEmotionClient_onShowChatInputBroadcast_EventArgs) {
                ((ChatEmotionComponent) target).onShowChatInputBroadcast((IChatEmotionClient_onShowChatInputBroadcast_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs) {
                ((ChatEmotionComponent) target).onSetNobleIconPanelCallBack((IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs) className);
            }

            // The two IChannelLinkClient event types share this project-bus dispatch with the
            // chat-emotion event types.
            if (className instanceof IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs) {
                ((ChatEmotionComponent) target).onCurrentChatSendMessageFeedbackTips((IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs) className);
            }

            if (className instanceof IChannelLinkClient_leaveCurrentChannel_EventArgs) {
                ((ChatEmotionComponent) target).leaveCurrentChannel((IChannelLinkClient_leaveCurrentChannel_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onSetNormalEmoIconCheckedChangeListener_EventArgs) {
                ((ChatEmotionComponent) target).onSetNormalEmoIconCheckedChangeListener((IChatEmotionClient_onSetNormalEmoIconCheckedChangeListener_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs) {
                ((ChatEmotionComponent) target).onSetNormalEmotionIconChecked((IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs) {
                ((ChatEmotionComponent) target).onSetNobleIconEntranceCallBack((IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_setEmotionShownLayoutFragment_EventArgs) {
                ((ChatEmotionComponent) target).setEmotionShownLayoutFragment((IChatEmotionClient_setEmotionShownLayoutFragment_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onAppendTextToInput_EventArgs) {
                ((ChatEmotionComponent) target).onAppendTextToInput((IChatEmotionClient_onAppendTextToInput_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onSetTextToInput_EventArgs) {
                ((ChatEmotionComponent) target).onSetTextToInput((IChatEmotionClient_onSetTextToInput_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onRealNameCertificate_EventArgs) {
                ((ChatEmotionComponent) target).onRealNameCertificate((IChatEmotionClient_onRealNameCertificate_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onDeleteInputMsg_EventArgs) {
                ((ChatEmotionComponent) target).onDeleteInputMsg((IChatEmotionClient_onDeleteInputMsg_EventArgs) className);
            }

            if (className instanceof IChatEmotionClient_onTypeCViolationNotice_EventArgs) {
                ((ChatEmotionComponent) target).onTypeCViolationNotice((IChatEmotionClient_onTypeCViolationNotice_EventArgs) className);
            }

            // Last project type. A new project event needs both a test here and a matching
            // register call in bindEvent; without the register call it is never received, and
            // without the test it is never dispatched.
            if (className instanceof IChatEmotionClient_onGetSpeechList_EventArgs) {
                ((ChatEmotionComponent) target).onGetSpeechList((IChatEmotionClient_onGetSpeechList_EventArgs) className);
            }
        }

    }


    @Override
    public void pluginEventConsume(Object className) {

        if (invoke.get()) {

            // These two types are tested only here and never in projectEventConsume.
            if (className instanceof INNobleClient_onNobleShoutingTimesChange_EventArgs) {
                ((ChatEmotionComponent) target).onNobleShoutingTimesChange((INNobleClient_onNobleShoutingTimesChange_EventArgs) className);
            }

            if (className instanceof ShowFollowGuideEventArgs) {
                ((ChatEmotionComponent) target).onShowFollowGuideEventArgs((ShowFollowGuideEventArgs) className);
            }

        }

    }

    @Override
    public void bindEvent(ChatEmotionComponent targetParmater) {

        // compareAndSet makes binding happen once: a second bindEvent call while invoke is true
        // registers nothing and keeps the earlier target.
        if (invoke.compareAndSet(false, true)) {

            // target is stored before subscribing, so events delivered through the new
            // subscriptions reach this component.
            target = targetParmater;
            // Each register call subscribes one event class to mProjectConsumer and keeps the
            // returned subscription in mSniperDisposableList. Some calls pass a third true
            // argument and some do not. Those flags go to RxBus.register as written, so keep each
            // class's flags unchanged when moving or adding lines.
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onChatPluginSwitch_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(VideoStreamListSizeChangeEvent.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onShowChatInputBroadcast_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onSetNobleIconPanelCallBack_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChannelLinkClient_leaveCurrentChannel_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onSetNormalEmoIconCheckedChangeListener_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_setEmotionShownLayoutFragment_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onAppendTextToInput_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onSetTextToInput_EventArgs.class, true, true).subscribe(mProjectConsumer));
            // onRealNameCertificate and onGetSpeechList events use the two-argument register form,
            // as do the first three types above.
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onRealNameCertificate_EventArgs.class, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onDeleteInputMsg_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onTypeCViolationNotice_EventArgs.class, true, true).subscribe(mProjectConsumer));
            mSniperDisposableList.add(RxBus.getDefault().register(IChatEmotionClient_onGetSpeechList_EventArgs.class, true).subscribe(mProjectConsumer));

            // The plugin bus is looked up by name. If it is absent or not an RxBus, the noble
            // shouting event is never subscribed, and onNobleShoutingTimesChange never runs
            // through this binder.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(INNobleClient_onNobleShoutingTimesChange_EventArgs.class, true, true).subscribe(mPluginConsumer));
            }

            // The same lookup and check are repeated for ShowFollowGuideEventArgs, which uses the
            // two-argument register form; without the bus, onShowFollowGuideEventArgs never runs.
            if (EventApi.getPluginBus("plugin_pluginunionlive") != null && EventApi.getPluginBus("plugin_pluginunionlive") instanceof RxBus) {
                mSniperDisposableList.add(((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).register(ShowFollowGuideEventArgs.class, true).subscribe(mPluginConsumer));
            }

        }

    }

}

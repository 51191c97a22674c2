/*
 * Live-room chat model that filters incoming messages, sends revenue-type messages to the revenue
 * controller, and manages the enter and history requests for the current channel. After a join it
 * requests the rule notices, and once they are posted, doAfterRequestNotice schedules the
 * enter-text request and the history request. It shares its settings preference, event receiver
 * and merge manager as singletons registered under the host activity's class name, and leaving or
 * tearing down unregisters them. Two static fields cache extend info across instances until a
 * channel is left.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.richtext.ChannelTicketFilter;
import com.yy.mobile.richtext.YGroupTicketFilter;
import com.yy.mobile.sdkwrapper.yylive.event.ReceiveChannelHistoryMsgEventArgs;
import com.yy.mobile.ui.gift.message.ArGiftUpgradeMessage;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.MergeChannelMessage;
import com.yy.mobile.ui.publicchat.MergeMessageManager;
import com.yy.mobile.ui.publicchat.PublicChatEventReceiver;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController;
import com.yy.mobile.ui.publicchat.TailManager;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCoreEx;
import com.yy.mobile.ui.publicchat.handler.ParserUtil;
import com.yy.mobile.ui.publicchat.handler.PublicChatSettingPref;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParser;
import com.yy.mobile.ui.sharebroadcast.ShareMessage;
import com.yy.mobile.ui.swivelChair.TurnChairMessage;
import com.yy.mobile.ui.turntable.info.TurnTableTurMessage;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.RxUtils;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.LiveRxBus;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.cavalier.TaskMessage;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.noble.NobleLevelUpgradeChannelMessage;
import com.yymobile.core.truelove.TrueLoveMessage;
import com.yymobile.liveapi.plugincenter.PluginPublicMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 直播公聊相关
 */
public class PublicChatLiveModel extends PublicChatBaseModel implements EventCompat {

    private static final String TAG = "PublicChatLiveModel";
    /**
     * Created on the thread that builds the model, which the no-argument Handler constructor
     * requires to have a looper; the delayed enter and history requests run there.
     */
    private Handler handler = new Handler();

    private PublicChatSettingPref settingPref;
    private MergeMessageManager enterMergeManager;
    private PublicChatEventReceiver publicChatEventReceiver;
    private Disposable mHistoryEventDisposable;
    /**
     * Static, so every instance shares these values; they are read from the channel extend info
     * once and reset on leave.
     */
    private static String tinyVideoResInfo = null;
    private static String from = null;
    /**
     * Separate from the base class's private list and holds only enter-text requests; it is
     * cleared when the channel is left.
     */
    private CompositeDisposable disposableList = new CompositeDisposable();

    public PublicChatLiveModel() {
        this(0);
    }

    public PublicChatLiveModel(int modelType) {
        this(modelType, 1);
    }

    public PublicChatLiveModel(int modelType, int chatType) {
        super(modelType, chatType);

        // All three collaborators are shared singletons, so they are registered and unregistered
        // per host name instead of being owned by this model.
        settingPref = PublicChatSettingPref.Companion.getInstance();

        publicChatEventReceiver = PublicChatEventReceiver.instance();
        enterMergeManager = MergeMessageManager.Companion.getInstance();
    }

    @Override
    @NonNull
    protected PublicChatBaseParser onCreateParser(){
        return new PublicChatParser();
    }

    @Override
    public void initModel(Context context) {
        // The parent call may already run the join hook and register with the merge manager, so it
        // happens before the preference and receiver below are registered.
        super.initModel(context);
        settingPref.onCreate(generateHostActivityName());
        //直播个文筛选使用
        publicChatEventReceiver.mChatFilterType = getChatFilterType();
        publicChatEventReceiver.mHistoryType = getHistoryType();
        publicChatEventReceiver.onCreate(generateHostActivityName());


        MLog.info(TAG, "post enter notice event");
    }

    private void requestHistoryMsgAndSendEnterMsg() {
        // Removing every pending callback first means repeated calls within the delay collapse
        // into a single run; for example, two notice outcomes 50 ms apart yield one request pair,
        // 100 ms after the second.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterChannelTextRequest();
                requestHistoryMsg();
            }
        }, 100);
    }

    @Override
    public void deInitModel() {
        // The parent unbinds events and cancels the notice request first, so no join or leave
        // handler can queue new work while the rest is released.
        super.deInitModel();
        if (mHistoryEventDisposable != null && !mHistoryEventDisposable.isDisposed()) {
            mHistoryEventDisposable.dispose();
        }

        handler.removeCallbacksAndMessages(null);
        settingPref.onDestroy(generateHostActivityName());
        publicChatEventReceiver.onDestroy(generateHostActivityName());
        enterMergeManager.onDestroy(generateHostActivityName());
    }

    @Override
    public boolean onInterceptBeforeShow(@NonNull ChannelMessage channelMessage) {
        if (channelMessage instanceof EnterChannelMessage) {

            return enterMergeManager.mergeMessage(channelMessage, MergeChannelMessage.MergeMessageType.ENTER);

        } else if (channelMessage instanceof TrueLoveMessage) {

        } else {
            return super.onInterceptBeforeShow(channelMessage);
        }

        return true;
    }

    @Override
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage channelMessage) {
        // Messages without text are rejected before any type check.
        if (channelMessage == null || channelMessage.text == null) {

            return true;
        }

        // Computed once and reused by every icon-gated branch below.
        final boolean isIconHidden = !ParserUtil.isShowIcon(channelMessage);

        // The branches test types in order, so a message matching an earlier class never reaches a
        // later one, and the subscribe-type check applies only when no class matched.
        if (channelMessage instanceof EnterChannelMessage) {

            if (TextUtils.isEmpty(channelMessage.nickname.trim())) {
                return true;
            }

            // Enter messages are dropped while the filter type is 2.
            if (getChatFilterType() == 2) {//横屏小屏
                return true;
            }

            if (!settingPref.getShowApproach()) {//隐藏的时候不接收

                return true;
            }

        } else if (channelMessage instanceof TurnTableTurMessage) {

            // The ticket checks read the raw text. A matching group-ticket text is dropped, a
            // channel ticket is sent with the plane turntable priority, and any other text with
            // the plain turntable priority; in both sent cases the method then returns false, so
            // the message is parsed as well.
            if (YGroupTicketFilter.isYGroupTicketMessage(channelMessage.text)) { // 企业票屏蔽
                return true;
            }

            if (isIconHidden) {
                return true;
            }

            if (ChannelTicketFilter.isChannelTicketMessage(channelMessage.text)) {
                PluginBus.INSTANCE.get().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(channelMessage, PublicChatRevenueController.Priority.PLANE_TURN_TABLE));
            } else {
                PluginBus.INSTANCE.get().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(channelMessage, PublicChatRevenueController.Priority.TURN_TABLE));
            }


        } else if (channelMessage instanceof NobleLevelUpgradeChannelMessage) {

            if (isIconHidden) {
                return true;
            }

        } else if (channelMessage instanceof TrueLoveMessage) {
            if (isIconHidden) {
                return true;
            }
            PluginBus.INSTANCE.get().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(channelMessage, PublicChatRevenueController.Priority.TRUE_LOVE));

        } else if (channelMessage instanceof TaskMessage) {
            if (isIconHidden) {
                return true;
            }
            PluginBus.INSTANCE.get().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(channelMessage, PublicChatRevenueController.Priority.TASK));
        } else if (channelMessage instanceof TurnChairMessage) {//转椅消息
            if (isIconHidden) {
                return true;
            }
            PluginBus.INSTANCE.get().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(channelMessage, PublicChatRevenueController.Priority.TURN_CHAIR));
        } else if (channelMessage instanceof PluginPublicMessage) {
            if (isIconHidden) {
                return true;
            }
            PluginBus.INSTANCE.get().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(channelMessage, PublicChatRevenueController.Priority.PLANE));
        } else if (channelMessage instanceof ShareMessage) {
            // Share and subscribe messages depend only on user settings, not on the icon flag.
            if (!settingPref.getShowShare()) {//隐藏的时候不接收
                return true;
            }
        } else if (channelMessage instanceof ArGiftUpgradeMessage) {
            if (isIconHidden) {
                return true;
            }
            PluginBus.INSTANCE.get().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(channelMessage, PublicChatRevenueController.Priority.PLANE));
        } else if (channelMessage.channelMessageType == ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE) {
            if (!settingPref.getShowFollow()) {//隐藏的时候不接收
                return true;
            }
        }

        // False lets every message that passed the checks go on to parsing.
        return false;

    }

    @Override
    public void onJoinChannelSuccess() {
        requestNotice();

        enterMergeManager.onCreate(generateHostActivityName());
    }

    @Override
    protected void doAfterRequestNotice() {
        // Runs after the notice outcome has been posted, so the enter text and history requests
        // follow it.
        requestHistoryMsgAndSendEnterMsg();
    }

    @Override
    public void onLeaveChannelSuccess() {
        // Besides the parent's cleanup, this drops the history subscription, the enter requests
        // and any pending delayed run, so nothing from the old channel arrives after leaving.
        if (mHistoryEventDisposable != null && !mHistoryEventDisposable.isDisposed()) {
            mHistoryEventDisposable.dispose();
        }
        disposableList.clear();
        handler.removeCallbacksAndMessages(null);
        enterMergeManager.onDestroy(generateHostActivityName());
        // Resetting the static caches makes the next channel read its own extend info.
        tinyVideoResInfo = null;
        from = null;

    }

    private void enterChannelTextRequest() {
        // Nothing is requested when the logged-in user is a mobile live broadcaster.
        if (!ICoreManagerBase.getCore(IMobileLiveCore.class).isLoginUserMobileLive()) {
            HashMap<String, String> extendMap = ICoreManagerBase.getChannelLinkCore().getExtendInfo();
            // Each value is read only while its cache is null, so the first channel that supplies
            // it sets it until the next leave.
            if (tinyVideoResInfo == null && extendMap.containsKey("TinyVideoData")) {
                tinyVideoResInfo = extendMap.get("TinyVideoData");
            }
            if (from == null && extendMap.containsKey("channel_from")) {
                from = extendMap.get("channel_from");
            }

            // Song-privilege channels send a fixed greeting text, and other channels pass null.
            if (TailManager.getInstatnce().isSongPrivilegeChannel()) {
                disposableList.add(((IPublicChatBroadcastCoreEx) ICoreManagerBase.
                        getCore(IPublicChatBroadcastCore.class)).
                        enterChannelTextRequest("点歌特权用户，欢迎来到直播间", tinyVideoResInfo, from));
            } else {
                disposableList.add(((IPublicChatBroadcastCoreEx) ICoreManagerBase.
                        getCore(IPublicChatBroadcastCore.class)).enterChannelTextRequest(null, tinyVideoResInfo, from));
            }

        }
    }

    private void requestHistoryMsg() {
        // History is requested only for REPLAY models, that is history type 1, so the default LIVE
        // model skips it.
        if (getHistoryType() == ModelType.REPLAY.type) {
            IChannelLinkCore channelLinkCore = ICoreManagerBase.getChannelLinkCore();
            IChatEmotionCore chatEmotionCore = ICoreManagerBase.getCore(IChatEmotionCore.class);
            if (channelLinkCore != null && chatEmotionCore != null) {
                chatEmotionCore.requestHistoryMsg(channelLinkCore.getCurrentChannelInfo().topSid, channelLinkCore.getCurrentChannelInfo().subSid);

                // The subscription is made after the request call; the guard inside keeps repeated
                // requests from adding more subscribers.
                subscribeHistoryEvent();
            }
        }
    }

    private void subscribeHistoryEvent() {
        // While an earlier subscription is still active, it keeps receiving history and no second
        // one is added.
        if (mHistoryEventDisposable != null && !mHistoryEventDisposable.isDisposed()) {
            return;
        }

        mHistoryEventDisposable = LiveRxBus.getInstance().register(ReceiveChannelHistoryMsgEventArgs.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ReceiveChannelHistoryMsgEventArgs>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull ReceiveChannelHistoryMsgEventArgs receiveChannelMsgEventArgs) throws Exception {
                        // An empty or missing history list posts nothing.
                        if (FP.empty(receiveChannelMsgEventArgs.historyTexts)) {
                            return;
                        }
                        for (ReceiveChannelHistoryMsgEventArgs.MsgTextChat msgTextChat : receiveChannelMsgEventArgs.historyTexts) {
                            // Each history entry becomes a plain chat message with only uid, sid,
                            // nickname and text set, and goes through the same bus event the rule
                            // notices use.
                            PublicChatMessage channelMessage = new PublicChatMessage();
                            channelMessage.uid = msgTextChat.uid;
                            channelMessage.sid = msgTextChat.sid;
                            channelMessage.nickname = msgTextChat.nickname;
                            channelMessage.text = msgTextChat.text;
                            MLog.info(TAG, "history message = " + channelMessage.toString());
                            RxBus.getDefault().post(new AppendChannelMessageEvent(channelMessage));
                        }
                    }
                }, RxUtils.errorConsumer(TAG, "ReceiveChannelHistoryMsgEventArgs error"));
    }

}

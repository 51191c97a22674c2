/*
 * Base chat model that connects a parse manager and its parser to a display listener and reacts to
 * channel join and leave events. The constructor builds both through overridable factories and
 * copies the filter and history types onto the parser. initModel registers this object as the
 * parse listener, runs the join hook at once if the user is already in a channel, and then binds
 * bus events. Parsed batches reach the display through onParseResult. requestNotice fetches rule
 * notices, posts them onto the bus and then calls doAfterRequestNotice, which subclasses use to
 * chain further requests.
 */
package com.yy.mobile.ui.publicchat.model;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.unionyy.mobile.spdt.Spdt;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.richtext.NewChannelAirTicketFilter;
import com.yy.mobile.ui.publicchat.EnterRuleNoticeMessage;
import com.yy.mobile.ui.publicchat.model.event.AppendChannelMessageEvent;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatBaseParser;
import com.yy.mobile.ui.publicchat.model.parser.PublicChatParseManager;
import com.yy.mobile.util.log.MLog;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.NoticeMessage;
import com.yymobile.core.gift.GiftChannelMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;

public class PublicChatBaseModel implements EventCompat, PublicChatParseManager.ParseListener {
    private static final String TAG = "PublicChatBaseModel";
    public static final int PLAN_B_TEMPLATE_NOTICE_TEXT_SIZE = 11;
    /**
     * Posted as a single rule notice when the notice request fails.
     */
    protected static final String DEFAULT_NOTICE = "平台正对直播内容进行24小时巡查，任何传播违法、违规、低俗、色情、暴力等不良信息将会被封停账号；请勿轻信他人，谨防上当受骗。";

    /**
     * Pairs each mode with the int stored in the parser's history type; the no-argument
     * constructor passes 0, which is LIVE.
     */
    public enum ModelType {
        LIVE(0), REPLAY(1);

        public int type;

        private ModelType(int type) {
            this.type = type;
        }

        /**
         * Linear search over the values; of(1) returns REPLAY, and an unmatched value such as 2
         * throws NoSuchElementException rather than returning null.
         */
        public static ModelType of(int type) {
            for (ModelType t : ModelType.values()) {
                if (t.type == type) {
                    return t;
                }
            }
            throw new NoSuchElementException("No this type " + type + ".");
        }
    }

    protected Context mContext;

    protected IPublicChatFlushDataListener flushDataListener;

    protected final PublicChatParseManager parseManager;

    protected final PublicChatBaseParser parser;

    /**
     * Holds the notice subscription so that leaving the channel or deInitModel cancels it before
     * its callback fires.
     */
    private CompositeDisposable disposableList = new CompositeDisposable();

    /**
     * Created lazily on the first requestNotice call and reused after that.
     */
    private SpdtChatNotice noticeResp;

    public PublicChatBaseModel() {
        this(0, 1);
    }

    /**
     * The factory methods run here, before any subclass field initializers, so overrides must not
     * read subclass fields.
     */
    public PublicChatBaseModel(int modelType, int chatType) {
        parseManager = onCreateParserManager();
        parser = onCreateParser();
        parser.mChatFilterType = chatType;
        parser.mHistoryType = modelType;
    }

    @NotNull
    protected PublicChatBaseParser onCreateParser(){
        return new PublicChatBaseParser();
    }

    protected PublicChatParseManager onCreateParserManager(){
        return new PublicChatParseManager();
    }

    /**
     * Call once per host before use and pair it with deInitModel. When the user is already in a
     * channel, only the protected join hook runs: the parse manager is not reset and the display
     * is not cleared, unlike in the bus-driven join handler.
     */
    public void initModel(Context context) {
        mContext = context;
        MLog.info(TAG, "Model onCreate" + this);
        parser.initModel(context);
        parseManager.addParseListener(this, parser);
        IChannelLinkCore channelLinkCore = ICoreManagerBase.getChannelLinkCore();
        if (channelLinkCore != null && channelLinkCore.getCurrentChannelInfo() != null
                && channelLinkCore.getChannelState() == ChannelState.In_Channel) {
            onJoinChannelSuccess();
        }
        // Binding comes after the immediate join check, so a join event that arrives from now on
        // goes through the full handler.
        onEventBind();
    }

    public void deInitModel() {
        MLog.info(TAG, "Model onDestroy" + this);
        onEventUnBind();
        parseManager.removeParseListener(this);
        // Clearing disposes the pending notice request, so doAfterRequestNotice no longer runs for
        // this instance.
        disposableList.clear();
    }

    public void setFlushDataListener(IPublicChatFlushDataListener flushDataListener) {
        this.flushDataListener = flushDataListener;
    }

    @Override
    public boolean onInterceptBeforeParse(@NotNull ChannelMessage channelMessage) {
        onProcessBeforeParse(channelMessage);
        return false;
    }

    protected void onProcessBeforeParse(@NotNull ChannelMessage channelMessage){
        parser.decorateNickNameBeforeParse(channelMessage);
    }

    @Override
    public boolean onInterceptBeforeShow(@NonNull ChannelMessage channelMessage) {
        return false;
    }

    /**
     * Key under which subclasses register with shared managers; it is an empty string when
     * initModel has not yet supplied a context.
     */
    protected String generateHostActivityName() {
        return mContext != null ? mContext.getClass().getName() : "";
    }


    protected void onJoinChannelSuccess() {}

    protected void onLeaveChannelSuccess() {}

    /**
     * Builds a system-style notice with uid 0, an empty nickname and the current channel's top
     * sid, and colors its whole text with one span. This needs a current channel, so call it only
     * while in one.
     */
    protected NoticeMessage createRuleNoticeMessage(String notice) {
        NoticeMessage noticeMessage = new EnterRuleNoticeMessage();
        noticeMessage.channelMessageType = ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE;
        noticeMessage.uid = 0L;
        noticeMessage.sid = ICoreManagerBase.getChannelLinkCore().getCurrentChannelInfo().topSid;
        noticeMessage.nickname = "";
        noticeMessage.text = notice;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(noticeMessage.text);
        if (noticeMessage.text.length() <= spannableStringBuilder.length()) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#bae05d")),
                    0, noticeMessage.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        noticeMessage.spannable = spannableStringBuilder;
        return noticeMessage;
    }

    /**
     * The success path posts one message per returned string, so an empty list posts nothing but
     * still continues to doAfterRequestNotice. The error path posts DEFAULT_NOTICE. Both run on
     * the main thread.
     */
    protected void requestNotice() {
        if(noticeResp == null){
            noticeResp =  Spdt.of(SpdtChatNotice.class);
        }

        disposableList.add(noticeResp.getChatNotice()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> result) throws Exception {
                        MLog.info(TAG,"requestNotice: result = " + result);

                        for (String notice : result) {
                            RxBus.getDefault().post(new AppendChannelMessageEvent(createRuleNoticeMessage(notice)));
                        }
                        doAfterRequestNotice();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        MLog.info(TAG,"requestNotice: error = " + error.getMessage());
                        RxBus.getDefault().post(new AppendChannelMessageEvent(createRuleNoticeMessage(DEFAULT_NOTICE)));
                        doAfterRequestNotice();
                    }
                }));
    }

    /**
     * Hook that runs after the notice outcome has been posted, on success or failure; it is empty
     * here.
     */
    protected void doAfterRequestNotice(){}


    @BusEvent
    public final void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs eventArgs) {
        MLog.info(TAG, "onJoinChannelSuccess");
        parseManager.onJoinChannelSuccess();
        if (flushDataListener != null) {
            flushDataListener.setChatData(Collections.<ChannelMessage>emptyList());
        }
        onJoinChannelSuccess();
    }

    @BusEvent
    public final void onLeaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs eventArgs) {
        MLog.info(TAG, "onLeaveCurrentChannel");
        parseManager.onLeaveCurrentChannel();
        // Runs before the leave hook, so a notice request still pending when the channel is left
        // is dropped.
        disposableList.clear();
        onLeaveChannelSuccess();
    }

    @Override
    public final void onParseResult(@NotNull Collection<? extends ChannelMessage> resultMessages) {
        if (flushDataListener != null) {
            flushDataListener.setChatData(resultMessages);
        }
    }

    public PublicChatParseManager getParseManager() {
        return parseManager;
    }

    private EventBinder mPublicChatBaseModelSniperEventBinder;

    @Override
    public void onEventBind() {
        // The binder is created once and reused, so every initModel call rebinds the same
        // instance.
        if (mPublicChatBaseModelSniperEventBinder == null) {
            mPublicChatBaseModelSniperEventBinder = new PublicChatBaseModel$$EventBinder();
        }
        mPublicChatBaseModelSniperEventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (mPublicChatBaseModelSniperEventBinder != null) {
            mPublicChatBaseModelSniperEventBinder.unBindEvent();
        }
    }

    public SpannableStringBuilder parseMessageHeaderIcon(ChannelMessage channelMessage,
                                                         SpannableStringBuilder spannableString) {

        return parser.parseMessageHeaderIcon(channelMessage, spannableString);
    }

    public void parseLoadedGiftMessage(Context context, GiftChannelMessage message, String printWord, int start) {
        parser.parseLoadedGiftMessage(context, message, printWord, start);
    }

    /**
     * True only when the parser's filter type is 3 or 4.
     */
    public boolean isGameTypeOrETPlanBType() {
        return getChatFilterType() == 3 || getChatFilterType() == 4;
    }

    public int getChatFilterType() {
        return parser.mChatFilterType;
    }

    public int getHistoryType() {
        return parser.mHistoryType;
    }

    public NewChannelAirTicketFilter.AirSpanClickListener getAirSpanClickListener(){
        return parser.airSpanClickListener;
    }
}

/*
 * Tests PublicChatLiveModel under Robolectric. Host cores answer through HostRecorder, and channel
 * events arrive over RxBus and LiveRxBus. Each test calls start(), which builds the model, copies
 * every flushed list into shown and drains the main looper. idle() then advances the paused looper
 * clock so that delayed work runs, such as the welcome request and the history request that appear
 * after 100 ms. texts() and lastNick() read the rendered spannables of the last flush. setUp
 * places the user in channel 5/6 with a one-item notice, and single tests replace one answer
 * before start() to steer a path.
 */
package com.yy.mobile.ui.publicchat.model;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;

import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.live.statistic.LiveStatistic;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.sdkwrapper.yylive.event.ReceiveChannelHistoryMsgEventArgs;
import com.yy.mobile.ui.anchorInfoCard.uicore.IAnchorInfoCardCore;
import com.yy.mobile.ui.publicchat.EnterChannelMessage;
import com.yy.mobile.ui.publicchat.NickClickableSpan;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController.Priority;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCoreEx;
import com.yy.mobile.ui.publicchat.handler.PublicChatSettingPref;
import com.yy.mobile.ui.publicchat.model.data.ChatNoticeInfoWrapper;
import com.yy.mobile.ui.sharebroadcast.ShareMessage;
import com.yy.mobile.ui.turntable.info.TurnTableTurMessage;
import com.yy.mobile.util.pref.CommonPref;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.LiveRxBus;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.truelove.TrueLoveMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.processors.PublishProcessor;

@RunWith(RobolectricTestRunner.class)
public class PublicChatLiveModelTest {

    /**
     * Replaced wholesale on each flush, so it mirrors the model's current display list rather than
     * a history of everything seen.
     */
    private final List<ChannelMessage> shown = new ArrayList<>();
    private PublicChatLiveModel model;

    @Before
    public void setUp() {
        // Runs before the answers below so that each test begins from this same fixed set, with no
        // recorded calls carried over.
        HostRecorder.reset();
        LoginUtil.logIn(0);
        ChannelInfo info = new ChannelInfo();
        // Top 5 and sub 6 match the uid/sid given to most test messages, and they are the pair
        // expected in the replay test's requestHistoryMsg call.
        info.topSid = 5;
        info.subSid = 6;
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", info);
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.In_Channel);
        HostRecorder.answer(IChannelLinkCore.class, "getExtendInfo", new HashMap<String, String>());
        // No subscribed side channels by default; the nick test later swaps in a list holding 7 so
        // that a message from sid 7 counts as coming from another channel.
        HostRecorder.answer(IChannelLinkCoreEx.class, "getSubscribedMutiChannelSSidList", new ArrayList<Long>());
        // The notice source emits one list, and its single entry becomes the first row of every
        // flush in these tests.
        HostRecorder.answer(SpdtChatNotice.class, "getChatNotice", Flowable.just(Collections.singletonList("公告")));
        // The welcome request returns a Disposable; an empty one gives the model something to hold
        // and dispose when no real request is made.
        HostRecorder.answer(IPublicChatBroadcastCoreEx.class, "enterChannelTextRequest", Disposables.empty());
    }

    @After
    public void tearDown() {
        // Guarded because a test can fail before start() assigns model; the late-notice test has
        // already called deInitModel itself, so here it runs a second time.
        if (model != null) {
            model.deInitModel();
        }
    }

    private void start(int modelType) {
        // modelType 0 is used for live chat and 1 for the replay path that asks for history.
        model = new PublicChatLiveModel(modelType, 1);
        model.initModel(Robolectric.buildActivity(Activity.class).setup().get());
        model.setFlushDataListener(messages -> {
            // Cleared first because each flush hands over the whole list to display, not just the
            // new rows.
            shown.clear();
            shown.addAll(messages);
        });
        // Drains work queued during init, so the notice flush has reached shown by the time
        // start() returns.
        idle(0);
    }

    private static void idle(long millis) {
        // idle(0) runs only tasks due now; idle(100) also releases tasks posted with delays of up
        // to 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Generic so that callers keep the concrete subtype, e.g. an EnterChannelMessage whose tailMap
     * is filled in afterwards.
     */
    private static <T extends ChannelMessage> T message(T msg, long uid, long sid, String nick, String text) {
        msg.uid = uid;
        msg.sid = sid;
        msg.nickname = nick;
        msg.text = text;
        return msg;
    }

    private static void append(ChannelMessage msg) {
        // The model receives channel messages from this bus, so callers need idle(0) before they
        // read shown.
        RxBus.getDefault().post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(msg));
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (ChannelMessage msg : shown) {
            // The rendered text joins nick and content, e.g. nick "Tom" with text "hi" reads "Tom
            // hi".
            texts.add(msg.spannable.toString());
        }
        return texts;
    }

    private NickClickableSpan lastNick() {
        ChannelMessage last = shown.get(shown.size() - 1);
        // Takes the first nick span of the newest row; a row without one throws
        // ArrayIndexOutOfBoundsException.
        return last.spannable.getSpans(0, last.spannable.length(), NickClickableSpan.class)[0];
    }

    @Test
    public void theNoticeShowsThenTheWelcomeIsAskedForAndChatIsAdded() {
        start(0);
        assertEquals(asList("公告"), texts());
        // The first two characters of the notice row must carry this exact foreground colour.
        ForegroundColorSpan color = shown.get(0).spannable.getSpans(0, 2, ForegroundColorSpan.class)[0];
        assertEquals(0xFFBAE05D, color.getForegroundColor());
        // Nothing has been asked for at idle(0): the welcome request is delayed, and only the
        // idle(100) below releases it.
        assertTrue(HostRecorder.calls(IPublicChatBroadcastCoreEx.class, "enterChannelTextRequest").isEmpty());

        idle(100);
        // One welcome request, with all three arguments null.
        assertArrayEquals(new Object[]{null, null, null}, HostRecorder.calls(IPublicChatBroadcastCoreEx.class, "enterChannelTextRequest").get(0));
        // Live mode (type 0) asks for no chat history.
        assertTrue(HostRecorder.calls(IChatEmotionCore.class, "requestHistoryMsg").isEmpty());

        append(message(new PublicChatMessage(), 5, 6, "Tom", "hi"));
        idle(0);
        assertEquals(asList("公告", "Tom hi"), texts());

        // Joining a channel clears the chat and re-shows the notice, so "Tom hi" is gone.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        idle(0);
        assertEquals(asList("公告"), texts());
    }

    @Test
    public void aFailedNoticeGivesTheDefaultAndAMobileLiveAnchorAsksNoWelcome() {
        // A failing notice source must fall back to DEFAULT_NOTICE instead of leaving the list
        // empty.
        HostRecorder.answer(SpdtChatNotice.class, "getChatNotice", Flowable.error(new RuntimeException("timeout")));
        // A user who is live on mobile gets no welcome request, even after the 100 ms delay.
        HostRecorder.answer(IMobileLiveCore.class, "isLoginUserMobileLive", true);
        start(0);
        assertEquals(asList(PublicChatBaseModel.DEFAULT_NOTICE), texts());
        idle(100);
        assertTrue(HostRecorder.calls(IPublicChatBroadcastCoreEx.class, "enterChannelTextRequest").isEmpty());
    }

    @Test
    public void aNoticeAnsweredAfterTheModelIsGoneAsksNoWelcome() {
        // The processor keeps the notice pending until onNext, so the answer can arrive after
        // deInitModel and show that a late notice schedules no welcome.
        PublishProcessor<List<String>> notice = PublishProcessor.create();
        HostRecorder.answer(SpdtChatNotice.class, "getChatNotice", notice);
        start(0);
        model.deInitModel();
        notice.onNext(asList("公告"));
        idle(100);
        assertTrue(HostRecorder.calls(IPublicChatBroadcastCoreEx.class, "enterChannelTextRequest").isEmpty());
    }

    @Test
    public void aReplayAsksForTheHistoryAndShowsIt() {
        start(1);
        idle(100);
        // Replay mode asks for history with the current top and sub sid, 5 and 6.
        assertArrayEquals(new Object[]{5L, 6L}, HostRecorder.calls(IChatEmotionCore.class, "requestHistoryMsg").get(0));

        ReceiveChannelHistoryMsgEventArgs.MsgTextChat chat = new ReceiveChannelHistoryMsgEventArgs.MsgTextChat();
        chat.uid = 8;
        chat.sid = 6;
        chat.nickname = "Ann";
        chat.text = "old";
        // History arrives on LiveRxBus, not on RxBus, and its text chat is rendered like a live
        // message.
        LiveRxBus.getInstance().post(new ReceiveChannelHistoryMsgEventArgs(Collections.singletonList(chat)));
        idle(0);
        assertEquals(asList("公告", "Ann old"), texts());
    }

    @Test
    public void entersAreHiddenWhenSetOff() {
        // With enters switched off, the enter message is dropped while the share still shows.
        CommonPref.instance().putBoolean(PublicChatSettingPref.KEY_SHOW_APPROACH, false);
        start(0);
        append(message(new EnterChannelMessage(), 5, 6, "Tom", ""));
        append(message(new ShareMessage(), 5, 6, "Tom", "分享了直播"));
        idle(0);
        assertEquals(asList("公告", "Tom 分享了直播"), texts());
    }

    @Test
    public void aRepeatedOrNamelessEnterIsDroppedAndShareAndFollowFollowTheirSettings() {
        CommonPref.instance().putBoolean(PublicChatSettingPref.KEY_SHOW_SHARE, false);
        CommonPref.instance().putBoolean(PublicChatSettingPref.KEY_SHOW_FOLLOW, false);
        start(0);
        append(message(new EnterChannelMessage(), 5, 6, "Tom", ""));
        append(message(new EnterChannelMessage(), 5, 6, "Tom", ""));
        append(message(new EnterChannelMessage(), 8, 6, " ", ""));
        append(message(new ShareMessage(), 5, 6, "Tom", "分享了直播"));
        PublicChatMessage follow = message(new PublicChatMessage(), 5, 6, "Tom", "关注了主播");
        // Marks this public message as a follow, so the follow pref filters it rather than its
        // text.
        follow.channelMessageType = ChannelMessage.ChannelMsgType.SUBSCRIBE_MESSAGE_TYPE;
        append(follow);
        idle(0);
        assertEquals(asList("公告", "Tom 来了"), texts());
    }

    @Test
    public void trueLoveAndTurntableMessagesGoToTheMarquee() {
        List<Priority> marquee = new ArrayList<>();
        // Registered before start() so that no revenue event is posted before the listener exists.
        Disposable d = PluginBus.INSTANCE.get().register(IPublicChatBroadcastClient_appendRevenueMessage_EventArgs.class, false, true)
                .subscribe(e -> marquee.add(e.mPriority));
        start(0);
        append(message(new TrueLoveMessage(), 5, 6, "Tom", "完成了珍爱团任务"));
        append(message(new TurnTableTurMessage(), 5, 6, "Ann", "转出了头条"));
        idle(0);
        d.dispose();
        // Both messages reach the marquee in arrival order with their own priorities; only the
        // turntable one also stays in the chat list.
        assertEquals(asList(Priority.TRUE_LOVE, Priority.TURN_TABLE), marquee);
        assertEquals(asList("公告", "Ann 转出了头条"), texts());
    }

    @Test
    public void aNickOpensTheUserCardUnlessItIsFromAnotherChannel() {
        // A top mic id of 9 is the case for the second click, once the user logs in as 9.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 9L);
        start(0);
        append(message(new PublicChatMessage(), 5, 6, "Tom", "hi"));
        idle(0);
        lastNick().onClick(null);
        // Logged in as 0, a click opens the card for the sender's uid alone.
        assertArrayEquals(new Object[]{5L}, HostRecorder.calls(IAnchorInfoCardCore.class, "showPersonCard").get(0));

        LoginUtil.logIn(9);
        EnterChannelMessage enter = message(new EnterChannelMessage(), 5, 6, "Tom", "");
        enter.tailMap.put("hdid", "hd5");
        append(enter);
        idle(0);
        lastNick().onClick(null);
        // Logged in as the top mic user, the click also passes the message's hdid tail value.
        assertArrayEquals(new Object[]{5L, "hd5"}, HostRecorder.calls(IAnchorInfoCardCore.class, "showPersonCard").get(1));

        HostRecorder.answer(IChannelLinkCoreEx.class, "getSubscribedMutiChannelSSidList", asList(7L));
        append(message(new PublicChatMessage(), 8, 7, "Ann", "hello"));
        idle(0);
        lastNick().onClick(null);
        // A sender from subscribed sid 7 counts as another channel, so the third click opens no
        // card.
        assertEquals(2, HostRecorder.calls(IAnchorInfoCardCore.class, "showPersonCard").size());
        // Three statistic calls against three clicks: each click reports, including the one that
        // opened nothing.
        assertEquals(3, HostRecorder.calls(LiveStatistic.class, "liveChannelBaseProperty").size());
    }

    @Test
    public void theVivoNoticeKeepsTheNonBlankEnterNoticesOrTheDefault() {
        List<ChatNoticeInfoWrapper> notices = asList(new ChatNoticeInfoWrapper(10005, asList("a", "")),
                new ChatNoticeInfoWrapper(1, asList("b")));
        // From the wrapper of type 10005 only non-blank "a" survives, and "b" from type 1 is not
        // used.
        assertEquals(asList("a"), vivo(callback -> callback.onSuccess(notices)).blockingFirst());
        assertEquals(asList(PublicChatBaseModel.DEFAULT_NOTICE),
                vivo(callback -> callback.onSuccess(notices.subList(1, 2))).blockingFirst());
        // A failure callback becomes an error carrying the callback's message.
        vivo(callback -> callback.onResultFailure(1, "x")).test().assertErrorMessage("x");
    }

    /**
     * The answer runs when the Flowable is subscribed, so each blockingFirst() or test() drives
     * one callback and turns onSuccess or onResultFailure into an item or an error.
     */
    private static Flowable<List<String>> vivo(java.util.function.Consumer<VivoChatNoticeCallback> answer) {
        VivoChatNotice notice = new VivoChatNotice();
        return Flowable.create(emitter -> answer.accept(
                new VivoChatNoticeCallback(notice, emitter, ChatNoticeInfoWrapper.class)), BackpressureStrategy.BUFFER);
    }
}

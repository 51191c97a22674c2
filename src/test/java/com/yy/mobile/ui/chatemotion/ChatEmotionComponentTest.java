/*
 * Robolectric tests for ChatEmotionComponent, the chat input fragment with its emotion panel,
 * noble shouting, hot words, send-failure tips and embedded public chat. setUp resets
 * HostRecorder, logs in as uid 7, answers the host's channel queries with an entertainment channel
 * 5/6 and a "draft" input text, and subscribes to every event on both RxBus and PluginBus. Each
 * test calls open to attach the fragment, drives it by posting bus events, clicking views and
 * idling the main looper, then checks views, toasts and recorded host calls. tearDown disposes the
 * subscriptions and takes the activity through pause, stop and destroy.
 */
package com.yy.mobile.ui.chatemotion;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.duowan.mobile.basemedia.watchlive.template.Scene;
import com.duowan.mobile.entlive.events.IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs;
import com.duowan.mobile.entlive.events.IChatEmotionClient_onGetSpeechList_EventArgs;
import com.duowan.mobile.entlive.events.INNobleClient_onNobleShoutingTimesChange_EventArgs;
import com.yy.live.basic.module.event.ModuleInvisibleEvent;
import com.yy.live.basic.module.event.ModuleVisibleEvent;
import com.yy.live.module.giftmodule.event.FirstSpeakInPublicScreenEventArgs;
import com.yy.live.module.nobleemotion.NobleEmotionFragment;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.basechannel.TextChatSvcResult;
import com.yy.mobile.liveapi.chatemotion.data.ChatFastSpeech;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onAppendChannelMsg_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onAppendTextToInput_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onDeleteInputMsg_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onRealNameCertificate_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onSetTextToInput_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onTypeCViolationNotice_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.streamcompat.VideoStreamListSizeChangeEvent;
import com.yy.mobile.ui.basefunction.followguide.FollowGuideComponent;
import com.yy.mobile.ui.basefunction.followguide.ShowFollowGuideEventArgs;
import com.yy.mobile.ui.basicvideomodel.BasicChatPluginComponent;
import com.yy.mobile.ui.meidabasicvideoview.IMediaAuxiliaryVideoViewFrameCore;
import com.yy.mobile.ui.publicchat.core.IPublicChatBroadcastCoreEx;
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice;
import com.yy.mobile.ui.widget.labelView.Label;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.basechannel.IChannelLinkCoreEx;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelLoginUserPowerInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.channel.PublicChatMessage;
import com.yymobile.core.channelofficialInfo.IChannelOfficialInfoCore;
import com.yymobile.core.media.IMediaCore;
import com.yymobile.core.noble.INNobleCore;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.noble.event.NobleEvent;
import com.yymobile.core.sensitivewords.ISensitiveWordsCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;

@RunWith(RobolectricTestRunner.class)
public class ChatEmotionComponentTest {

    /**
     * Every event posted on the default RxBus during a test, in posting order; posted() filters it
     * by type.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * The same for PluginBus, which carries the module visibility events.
     */
    private final List<Object> pluginEvents = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * getCurrentChannelInfo answers with this same object. A test can therefore change channelType
     * or the waiting-time fields after open, and the component sees the new values on its next
     * query.
     */
    private final ChannelInfo channel = new ChannelInfo();
    private ActivityController<FragmentActivity> activity;
    private ChatEmotionComponent component;

    @Before
    public void setUp() {
        HostRecorder.reset();
        LoginUtil.logIn(7);
        channel.topSid = 5;
        channel.subSid = 6;
        channel.channelType = ChannelInfo.ChannelType.ENTERTAINMENT;
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.In_Channel);
        HostRecorder.answer(IChannelLinkCore.class, "getExtendInfo", new HashMap<String, String>());
        HostRecorder.answer(IChannelLinkCoreEx.class, "getSubscribedMutiChannelSSidList", new ArrayList<Long>());
        HostRecorder.answer(SpdtChatNotice.class, "getChatNotice", Flowable.just(Collections.<String>emptyList()));
        HostRecorder.answer(IPublicChatBroadcastCoreEx.class, "enterChannelTextRequest", Disposables.empty());
        HostRecorder.answer(IChatEmotionCore.class, "getTextFromInput", "draft");
        disposables.add(RxBus.getDefault().register(Object.class, false, true).subscribe(events::add));
        disposables.add(PluginBus.INSTANCE.get().register(Object.class, false, true).subscribe(pluginEvents::add));
    }

    @After
    public void tearDown() {
        disposables.clear();
        // activity is only assigned by open, so the guard skips the lifecycle calls if open was
        // never reached.
        if (activity != null) {
            activity.pause().stop().destroy();
        }
    }

    private void open(Bundle arguments) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        component = ChatEmotionComponent.newInstance();
        component.setArguments(arguments);
        activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, component).commitNow();
        // Idling right after attaching leaves nothing queued during attach still pending when a
        // test starts asserting.
        idle();
    }

    private void show(boolean show) {
        // The second event argument is always false in these tests.
        post(new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(show, false));
    }

    /**
     * Posting and then idling means handlers that hop onto the main looper have run by the time
     * post returns.
     */
    private static void post(Object event) {
        RxBus.getDefault().post(event);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        return (T) component.getView().findViewById(id);
    }

    private TextView input() {
        return view(R.id.input_box);
    }

    private int panel() {
        return view(R.id.ll_im_emotion_container).getVisibility();
    }

    /**
     * Keeps only events of the given type, in posting order, so get(0) is the first such event.
     */
    private <T> List<T> posted(List<Object> bus, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object event : bus) {
            if (type.isInstance(event)) {
                found.add(type.cast(event));
            }
        }
        return found;
    }

    /**
     * Collects the first argument of each recorded IChannelLinkCore.sendMessage call, which is the
     * text sent to the channel, in order.
     */
    private static List<Object> sent() {
        List<Object> texts = new ArrayList<>();
        for (Object[] call : HostRecorder.calls(IChannelLinkCore.class, "sendMessage")) {
            texts.add(call[0]);
        }
        return texts;
    }

    private static ChatFastSpeech speech(int classId, List<String> words) {
        ChatFastSpeech speech = new ChatFastSpeech();
        speech.classId = classId;
        speech.words = words;
        return speech;
    }

    /**
     * reason is the failure code. A non-null prop is stored as bytes under key 4 of props; the tip
     * tests use it for the server's text or JSON.
     */
    private static TextChatSvcResult failure(int reason, String prop) {
        TextChatSvcResult result = new TextChatSvcResult();
        result.reason = reason;
        if (prop != null) {
            result.props = new HashMap<>();
            result.props.put(4, prop.getBytes());
        }
        return result;
    }

    /**
     * Sets the noble type and the remaining shouting times that the component reads from
     * INNobleCore.
     */
    private static void noble(int type, int times) {
        NobleInfoBean bean = new NobleInfoBean();
        bean.type = type;
        HostRecorder.answer(INNobleCore.class, "getNobleInfoBean", bean);
        HostRecorder.answer(INNobleCore.class, "getNobleShoutingTimes", times);
    }

    @Test
    public void theInputOpensWithTheDraftAndClosesByEventBackTouchOrPause() {
        open(new Bundle());
        show(true);
        assertEquals(View.VISIBLE, panel());
        // While the input is open, the public chat is laid out above the emotion container.
        RelativeLayout.LayoutParams chat = (RelativeLayout.LayoutParams) view(R.id.basic_live_chat).getLayoutParams();
        assertEquals(R.id.ll_im_emotion_container, chat.getRules()[RelativeLayout.ABOVE]);
        assertEquals("draft", input().getText().toString());
        // By the time the input is shown, quick speech has been queried twice, and the input state
        // has been set to true before anything else.
        assertEquals(2, HostRecorder.calls(IChatEmotionCore.class, "getQuickSpeech").size());
        assertArrayEquals(new Object[]{true}, HostRecorder.calls(IChatEmotionCore.class, "setChatInputState").get(0));
        assertTrue(posted(events, IChatEmotionClient_onChatInputSwitch_EventArgs.class).get(0).getChatInputSwitch());
        // Outside an official program, showing the input posts one ModuleInvisibleEvent on
        // PluginBus and hiding it posts one ModuleVisibleEvent. The next test shows an official
        // program posts neither.
        assertEquals(1, posted(pluginEvents, ModuleInvisibleEvent.class).size());

        show(false);
        assertEquals(View.GONE, panel());
        assertFalse(posted(events, IChatEmotionClient_onChatInputSwitch_EventArgs.class).get(1).getChatInputSwitch());
        assertEquals(1, posted(pluginEvents, ModuleVisibleEvent.class).size());

        show(true);
        // The first back press closes the open input and reports it as consumed; the second finds
        // it closed and returns false.
        assertTrue(component.onBackPressed());
        assertFalse(component.onBackPressed());
        assertEquals(View.GONE, panel());

        show(true);
        View root = view(R.id.ime_root_container);
        // A down touch on the root container is consumed and closes the input. It writes the
        // current text back through setTextToInput and posts one dismiss event.
        assertTrue(shadowOf(root).getOnTouchListener().onTouch(root, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertEquals(View.GONE, panel());
        assertArrayEquals(new Object[]{"draft"}, HostRecorder.calls(IChatEmotionCore.class, "setTextToInput").get(0));
        assertEquals(1, posted(events, IChatEmotionClient_onChatEmotionComponentDismiss_EventArgs.class).size());

        // Pausing caches the current text with setInputMsgCache and empties the box.
        activity.pause();
        assertArrayEquals(new Object[]{"draft"}, HostRecorder.calls(IChatEmotionCore.class, "setInputMsgCache").get(0));
        assertEquals("", input().getText().toString());
    }

    @Test
    public void officialProgramsKeepTheirModulesAndASentDraftIsNotRestored() {
        // With an official program, showing and hiding posts no module events. With send state 1,
        // the "draft" answer is not put back into the box.
        HostRecorder.answer(IChannelOfficialInfoCore.class, "isOfficialProgram", true);
        HostRecorder.answer(IChatEmotionCore.class, "getMsgSendState", 1);
        open(new Bundle());
        show(true);
        show(false);
        assertTrue(pluginEvents.isEmpty());
        assertEquals("", input().getText().toString());
    }

    @Test
    public void sendingTheTypedTextSendsItOnceAndOnlyTheFirstSpeechIsAnnounced() {
        open(new Bundle());
        show(true);
        Button send = view(R.id.btn_send);
        input().setText("hi");
        // Non-empty text enables send and switches its background to the yellow selector. After a
        // send, the emptied box disables it again and restores bg_chat_input.
        assertTrue(send.isEnabled());
        assertEquals(R.drawable.btn_yellow_selector_corner_90, shadowOf(send.getBackground()).getCreatedFromResId());

        send.performClick();
        assertEquals(asList((Object) "hi"), sent());
        // The statistic carries the uid 7 logged in by setUp, followed by two fixed codes.
        assertArrayEquals(new Object[]{7L, "51001", "0015"}, HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic_Channel_5_2").get(0));
        assertEquals("", input().getText().toString());
        assertFalse(send.isEnabled());
        assertEquals(R.drawable.bg_chat_input, shadowOf(send.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, panel());
        assertEquals(1, posted(events, FirstSpeakInPublicScreenEventArgs.class).size());

        // Whitespace-only text is not sent, so only "hi" and "yo" reach sendMessage.
        // FirstSpeakInPublicScreenEventArgs is posted for the first send only.
        input().setText("  ");
        send.performClick();
        input().setText("yo");
        send.performClick();
        assertEquals(asList((Object) "hi", "yo"), sent());
        assertEquals(1, posted(events, FirstSpeakInPublicScreenEventArgs.class).size());
    }

    @Test
    public void aNobleShoutsWithinTheTimesAndLength() {
        // Shouting needs the ENTERTAINMENT scene and noble info; here that is type 3 with two
        // shouts left.
        HostRecorder.answer(ViewingRoomProcessor.class, "getCurrentScene", Scene.ENTERTAINMENT);
        noble(3, 2);
        open(new Bundle());
        show(true);
        CheckBox shout = view(R.id.chk_hanhua);
        assertEquals(View.VISIBLE, shout.getVisibility());
        shout.performClick();
        assertEquals("今日剩余喊话次数:2次", input().getHint().toString());
        input().setText("abc");
        // The counter shows the typed length over a 16-character limit: "abc" gives 3/16.
        assertEquals("3/16", ((TextView) view(R.id.noble_shouting_cal)).getText().toString());

        // With shouting checked, one send goes through sendNobleChatMsg and also through the
        // normal sendMessage.
        view(R.id.btn_send).performClick();
        assertArrayEquals(new Object[]{"abc"}, HostRecorder.calls(INNobleCore.class, "sendNobleChatMsg").get(0));
        assertEquals(asList((Object) "abc"), sent());

        // Each send below is refused and keeps the text: 17 characters exceed the limit of 16,
        // then a finance-sensitive word, then zero remaining shouts. The sensitive-word answer
        // stays true during the last send, yet the last toast is the used-up one.
        input().setText("12345678901234567");
        view(R.id.btn_send).performClick();
        assertEquals("已超出规定字数", ShadowToast.getTextOfLatestToast());
        assertEquals("12345678901234567", input().getText().toString());
        HostRecorder.answer(ISensitiveWordsCore.class, "containFinanceSensitiveWord", true);
        input().setText("abc");
        view(R.id.btn_send).performClick();
        assertEquals("您发言包含敏感字符", ShadowToast.getTextOfLatestToast());
        assertEquals("abc", input().getText().toString());
        HostRecorder.answer(INNobleCore.class, "getNobleShoutingTimes", 0);
        view(R.id.btn_send).performClick();
        assertEquals("喊话次数已使用完", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HostRecorder.calls(INNobleCore.class, "sendNobleChatMsg").size());
        assertEquals(1, sent().size());

        // A times-change event without error text updates the hint to the new count; one with text
        // shows that text as a toast.
        PluginBus.INSTANCE.get().post(new INNobleClient_onNobleShoutingTimesChange_EventArgs(1, 0, null));
        assertEquals("今日剩余喊话次数:1次", input().getHint().toString());
        PluginBus.INSTANCE.get().post(new INNobleClient_onNobleShoutingTimesChange_EventArgs(1, 1, "喊话失败"));
        assertEquals("喊话失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shoutingIsHiddenOutsideEntertainmentAndAskingWithoutNobilityOffersIt() {
        open(new Bundle());
        show(true);
        CheckBox shout = view(R.id.chk_hanhua);
        // Without the ENTERTAINMENT scene answer the checkbox is hidden. Clicking it anyway, with
        // no noble info, posts a NobleEvent with ids 3905 and 244, leaves it unchecked and closes
        // the input.
        assertEquals(View.GONE, shout.getVisibility());
        shout.performClick();
        NobleEvent offer = posted(events, NobleEvent.class).get(0);
        assertEquals(3905, offer.msgId);
        assertEquals(244, offer.message);
        assertFalse(shout.isChecked());
        assertEquals(View.GONE, panel());
    }

    @Test
    public void hotWordsFillTheSummaryAndThePanelAndSendWhenTapped() {
        // The summary starts with the one external label, followed by the fast speech words. The
        // list built below holds "主播好", "666", 28 generated words and an empty string, 31 entries
        // in all.
        HostRecorder.answer(IChatEmotionCore.class, "getExternalChatFastSpeech", new ArrayList<>(asList(new Label("外部"))));
        List<String> words = new ArrayList<>(asList("主播好", "666"));
        for (int i = 3; i <= 30; i++) {
            words.add("热词热词" + i);
        }
        words.add("");
        open(new Bundle());
        show(true);
        post(new IChatEmotionClient_onGetSpeechList_EventArgs(asList(speech(2, words))));
        ViewGroup summary = view(R.id.hot_words_summary);
        assertEquals("外部", ((TextView) summary.getChildAt(0)).getText().toString());
        // Index 0 is the external label and the words start at index 1, so index 2 is "666".
        assertEquals("666", ((TextView) summary.getChildAt(2)).getText().toString());
        int shown = summary.getChildCount();
        assertTrue(shown < words.size());

        summary.getChildAt(2).performClick();
        assertEquals(asList((Object) "666"), sent());
        // Once chooseChatFastSpeech answers true, tapping the summary word at index 1 sends
        // nothing.
        HostRecorder.answer(IChatEmotionCore.class, "chooseChatFastSpeech", true);
        summary.getChildAt(1).performClick();
        assertEquals(1, sent().size());

        // The hot words button toggles the frame. Its panel holds the words the summary could not
        // fit, which is why its size and first word are worked out from shown.
        view(R.id.btn_hot_words).performClick();
        ViewGroup frame = view(R.id.hot_words_frame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        ViewGroup panel = (ViewGroup) frame.getChildAt(0);
        assertEquals(words.size() - shown, panel.getChildCount());
        panel.getChildAt(0).performClick();
        assertEquals(asList((Object) "666", words.get(shown)), sent());
        panel.getChildAt(panel.getChildCount() - 1).performClick();
        assertEquals(2, sent().size());

        view(R.id.btn_hot_words).performClick();
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void emoticonsReplaceTheKeyboardAndTheNoblePanelFollowsTheNormalBox() {
        noble(3, 2);
        open(new Bundle());
        show(true);
        CheckBox shout = view(R.id.chk_hanhua);
        shout.performClick();
        // Opening emoticons unchecks shouting, restores the normal hint and shows the keyboard
        // button and the emotion layouts.
        view(R.id.btn_emoticon).performClick();
        assertFalse(shout.isChecked());
        assertEquals("请输入内容", input().getHint().toString());
        assertEquals(View.VISIBLE, view(R.id.btn_keyboard).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.emotion_layout).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.emoticon_layout).getVisibility());

        CheckBox normal = view(R.id.normal_emoticon);
        // An unchecked normal-emotion event shows the frame holding a NobleEmotionFragment child.
        post(new IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs(false));
        assertFalse(normal.isChecked());
        assertEquals(View.VISIBLE, view(R.id.emotion_frame).getVisibility());
        assertTrue(component.getChildFragmentManager().findFragmentById(R.id.emotion_frame) instanceof NobleEmotionFragment);

        post(new IChatEmotionClient_onSetNormalEmotionIconChecked_EventArgs(true));
        normal.performClick();
        assertTrue(normal.isChecked());
        assertEquals(View.VISIBLE, view(R.id.emoticon_layout).getVisibility());

        view(R.id.btn_keyboard).performClick();
        assertEquals(View.GONE, view(R.id.btn_keyboard).getVisibility());
        assertEquals(View.GONE, view(R.id.emotion_layout).getVisibility());

        View entrance = new View(RuntimeEnvironment.getApplication());
        // The lambda returns the same View every time, so the test can see it attached under
        // rl_emotion_select_layout. It is removed again when the shared channel turns FRIEND and
        // the input is shown.
        HostRecorder.answer(IChatEmotionCore.class, "getNobleIconEntraceCallBack", (IChatEmotionCore.NobleIconEntraceCallBack) () -> entrance);
        post(new IChatEmotionClient_onSetNobleIconEntranceCallBack_EventArgs());
        assertSame(view(R.id.rl_emotion_select_layout), entrance.getParent());
        channel.channelType = ChannelInfo.ChannelType.FRIEND;
        show(true);
        assertNull(entrance.getParent());
    }

    @Test
    public void otherModulesAppendSetAndDeleteInputText() {
        // An empty input answer keeps the box empty at open, so the appends start from nothing.
        HostRecorder.answer(IChatEmotionCore.class, "getTextFromInput", "");
        open(new Bundle());
        post(new IChatEmotionClient_onAppendTextToInput_EventArgs("ab"));
        post(new IChatEmotionClient_onAppendTextToInput_EventArgs("ab"));
        post(new IChatEmotionClient_onAppendTextToInput_EventArgs(""));
        assertEquals("abab", input().getText().toString());
        // Appending an empty string changes nothing, and the cursor ends after the appended text,
        // 2 + 2 = 4. Delete then removes the character before it, leaving "aba".
        assertEquals(4, input().getSelectionStart());
        post(new IChatEmotionClient_onDeleteInputMsg_EventArgs());
        assertEquals("aba", input().getText().toString());
        post(new IChatEmotionClient_onSetTextToInput_EventArgs("x"));
        assertEquals("x", input().getText().toString());
    }

    @Test
    public void refusedMessagesTellWhyAndRestoreTheText() {
        open(new Bundle());
        // Each failure reason picks its own toast. Reason 6 also restores the "draft" text and
        // sets the send state back to 0.
        post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(failure(6, null)));
        assertEquals(component.getString(R.string.str_chat_usr_disable_text_tip), ShadowToast.getTextOfLatestToast());
        assertEquals("draft", input().getText().toString());
        assertArrayEquals(new Object[]{0}, HostRecorder.calls(IChatEmotionCore.class, "setMsgSendState").get(0));

        // Reason 8 shows the waiting time left: a wait of 5 with entry 60 seconds ago gives 5 − 60
        // / 60 = 4 in the tip.
        channel.guestWaitingTime = 5;
        channel.enterChannelTime = System.currentTimeMillis() / 1000 - 60;
        post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(failure(8, null)));
        assertEquals(component.getString(R.string.str_chat_access_time_limit_tip, 4L), ShadowToast.getTextOfLatestToast());

        // Reason 24 shows the prop text itself. Reason 34 with resCode "1" formats disableSeconds
        // 60 as "00:01:00", and the unknown reason 99 falls back to the common failure text.
        post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(failure(24, "发言太频繁")));
        assertEquals("发言太频繁", ShadowToast.getTextOfLatestToast());
        post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(failure(34, "{\"resCode\":\"1\",\"disableSeconds\":\"60\"}")));
        assertEquals(component.getString(R.string.str_chat_character_two_value, "00:01:00"), ShadowToast.getTextOfLatestToast());
        post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(failure(99, null)));
        assertEquals(component.getString(R.string.str_chat_failed_common), ShadowToast.getTextOfLatestToast());

        int toasts = ShadowToast.shownToastCount();
        // The reset makes get(0) below read this failure's calls: reason 12 clears the cache with
        // null and sets send state 1. The unchanged toast count shows neither reason 12 nor a null
        // result toasts.
        HostRecorder.reset();
        post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(failure(12, null)));
        assertArrayEquals(new Object[]{null}, HostRecorder.calls(IChatEmotionCore.class, "setInputMsgCache").get(0));
        assertArrayEquals(new Object[]{1}, HostRecorder.calls(IChatEmotionCore.class, "setMsgSendState").get(0));
        post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(null));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aCharacterTipShowsAndItsLinkOpensThePageAndClosesTheInput() {
        open(new Bundle());
        show(true);
        // Reason 34 with resCode "0" shows the character value tip in the layout instead of a
        // toast. Tapping the tip opens the character value page in a web view and closes the
        // input.
        post(new IChannelLinkClient_onCurrentChatSendMessageFeedbackTips_EventArgs(failure(34, "{\"resCode\":\"0\"}")));
        TextView tip = (TextView) ((ViewGroup) view(R.id.rl_character_values_layout)).getChildAt(0);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(component.getString(R.string.str_chat_character_value), tip.getText().toString());

        tip.performClick();
        assertArrayEquals(new Object[]{activity.get(), LinkUriProvider.LINK_CHARACTER_VALUE_URL},
                HostRecorder.calls(NavigationUtilApi.class, "toJSSupportedWebView").get(0));
        assertEquals(View.GONE, panel());
    }

    @Test
    public void aMoralNoticeShowsWhenItIsTimeAndAnAdminIsAskedToBindAPhone() {
        open(new Bundle());
        TextView tip = (TextView) ((ViewGroup) view(R.id.rl_character_values_layout)).getChildAt(0);
        // The violation notice only shows when shouldShowMoralQualityToastTime answers true, so
        // the first post leaves the tip hidden.
        post(new IChatEmotionClient_onTypeCViolationNotice_EventArgs("扣分"));
        assertEquals(View.GONE, tip.getVisibility());
        HostRecorder.answer(IChatEmotionCore.class, "shouldShowMoralQualityToastTime", true);
        post(new IChatEmotionClient_onTypeCViolationNotice_EventArgs("扣分"));
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("扣分", tip.getText().toString());

        ChannelLoginUserPowerInfo power = new ChannelLoginUserPowerInfo();
        power.topSid = 5;
        // A real-name event appends a channel message for the power info's topSid. Its text
        // carries a clickable span over the phone binding phrase, which opens the bind-phone
        // screen with false.
        post(new IChatEmotionClient_onRealNameCertificate_EventArgs(power));
        ChannelMessage notice = (ChannelMessage) HostRecorder.calls(IChannelLinkCore.class, "appendChannelMsg").get(0)[0];
        assertEquals(5L, notice.sid);
        assertTrue(notice.text.startsWith("安全提示：") && notice.text.endsWith("手机绑定操作！"));
        Spanned text = notice.spannable;
        ClickableSpan bind = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("手机绑定", text.subSequence(text.getSpanStart(bind), text.getSpanEnd(bind)).toString());
        bind.onClick(null);
        assertArrayEquals(new Object[]{activity.get(), false}, HostRecorder.calls(NavigationUtilApi.class, "toBindPhoneNumberActivity").get(0));
    }

    @Test
    public void thePublicChatListsHostMessagesAndItsBackgroundFollowsTheVideo() {
        Bundle arguments = new Bundle();
        // anchorCardContribution and anchorCardNoble are forwarded to the child chat fragment.
        // anchorCardTrueLove also arrives as true, although it is not set here.
        arguments.putBoolean("anchorCardContribution", false);
        arguments.putBoolean("anchorCardNoble", true);
        open(arguments);
        Fragment chat = component.getChildFragmentManager().findFragmentByTag(ChatEmotionComponent.TAG_CHAT);
        assertTrue(chat instanceof BasicChatPluginComponent);
        assertSame(view(R.id.basic_live_chat), chat.getView().getParent());
        assertFalse(chat.getArguments().getBoolean("anchorCardContribution"));
        assertTrue(chat.getArguments().getBoolean("anchorCardTrueLove"));
        assertTrue(chat.getArguments().getBoolean("anchorCardNoble"));

        PublicChatMessage hi = new PublicChatMessage();
        hi.uid = 8;
        hi.sid = 6;
        hi.nickname = "Tom";
        hi.text = "hi";
        // A message posted on the host bus lands as one list row, formatted as nickname, a space,
        // then the text.
        post(new IChannelLinkClient_onAppendChannelMsg_EventArgs(hi));
        RecyclerView list = chat.getView().findViewById(R.id.public_chat_list);
        assertEquals(1, list.getChildCount());
        assertEquals("Tom hi", ((TextView) list.getChildAt(0)).getText().toString());

        View bg = view(R.id.public_chat_bg_view);
        // The background shows only when there is at least one stream and a non-null auxiliary
        // frame; its height is then 232 scaled by the display density. Dropping to zero streams
        // hides it again.
        HostRecorder.answer(IMediaCore.class, "getStreamListSize", 1);
        post(new VideoStreamListSizeChangeEvent(1));
        assertEquals(View.GONE, bg.getVisibility());
        HostRecorder.answer(IMediaAuxiliaryVideoViewFrameCore.class, "getAuxiliaryVideoViewFrame",
                HostRecorder.of(IMediaAuxiliaryVideoViewFrameCore.AuxiliaryVideoViewFrame.class));
        post(new VideoStreamListSizeChangeEvent(1));
        assertEquals(View.VISIBLE, bg.getVisibility());
        assertEquals((int) (232 * component.getResources().getDisplayMetrics().density), bg.getLayoutParams().height);
        HostRecorder.answer(IMediaCore.class, "getStreamListSize", 0);
        post(new VideoStreamListSizeChangeEvent(0));
        assertEquals(View.GONE, bg.getVisibility());
    }

    @Test
    public void theFollowGuideShowsInTheOpenInputAndItsClickClosesIt() {
        open(new Bundle());
        // Before getChatInputState answers true and the input is shown, a follow guide event adds
        // no fragment.
        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(true, 1));
        idle();
        assertNull(component.getChildFragmentManager().findFragmentById(R.id.rl_follow_guide_container));

        HostRecorder.answer(IChatEmotionCore.class, "getChatInputState", true);
        show(true);
        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(true, 1));
        idle();
        assertTrue(component.getChildFragmentManager().findFragmentById(R.id.rl_follow_guide_container) instanceof FollowGuideComponent);
        // A false event removes the guide. Clicking its container also removes it and closes the
        // input.
        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(false, 1));
        idle();
        assertNull(component.getChildFragmentManager().findFragmentById(R.id.rl_follow_guide_container));

        PluginBus.INSTANCE.get().post(new ShowFollowGuideEventArgs(true, 1));
        idle();
        view(R.id.rl_follow_guide_container).performClick();
        idle();
        assertEquals(View.GONE, panel());
        assertNull(component.getChildFragmentManager().findFragmentById(R.id.rl_follow_guide_container));
    }
}

/*
 * Robolectric tests that drive a PublicChatRevenueController placed into a real activity's
 * FrameLayout. Revenue messages are posted on PluginBus with a priority, the paused main looper's
 * clock is then advanced, and the results are read back. Those results are the marquee text the
 * controller shows, the show and hide events it posts on RxBus, and the events it hands on to
 * other buses. setUp records every bus event into events and every text change of the marquee view
 * into marquee, so each test only compares those lists with the expected order and timing.
 */
package com.yy.mobile.ui.publicchat;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.ChannelPKMvpMarqueeMsg;
import com.duowan.mobile.entlive.events.ChannelPkMarqueeMessage;
import com.duowan.mobile.entlive.events.IPublicChatBroadcastClient_appendRevenueMessage_EventArgs;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.commonnotice.event.EarnigCommonRxEvent;
import com.yy.mobile.liveapi.commonnotice.event.EarningRxEvent;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onShowRevenueMarque_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.noble.NobleShoutingQueueBean;
import com.yy.mobile.ui.publicchat.PublicChatRevenueController.Priority;
import com.yy.mobile.ui.publicchat.model.PublicChatLiveModel;
import com.yy.mobile.ui.turntable.info.TurnTableTurMessage;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.Proxy.LiveModuleManagerProxy;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.comfunctionnotice.CommonRevenueMessage;
import com.yymobile.core.noble.event.NobleEvent;
import com.yymobile.core.pluginsconfig.IPluginPropertyCore;
import com.yymobile.core.truelove.TrueLoveMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

@RunWith(RobolectricTestRunner.class)
public class PublicChatRevenueControllerTest {

    /**
     * Every marquee show flag and NobleEvent from RxBus, and every ChannelPkMarqueeMessage from
     * PluginBus, kept in arrival order; shows() and the hand-on test read it.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * The marquee text view's content after each change, so a test can check the order in which
     * messages were displayed.
     */
    private final List<String> marquee = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FrameLayout container;
    private PublicChatRevenueController controller;

    @Before
    public void setUp() {
        HostRecorder.reset();
        LoginUtil.logIn(7);
        // Recorded answers must be in place before create() runs, because the controller may ask
        // for them while building its views.
        HostRecorder.answer(IPluginPropertyCore.class, "getCustomerConfig", PublicChatRevenueController.MARQUE_SPEED);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        controller = new PublicChatRevenueController(new PublicChatLiveModel(0, 1));
        controller.attach(activity);
        // The controller's view goes into container; later lookups of R.id.public_chat_revenue and
        // container.getChildAt(0) depend on it being the first child.
        controller.create(null, container);
        for (Class<?> type : asList(IPublicChatBroadcastClient_onShowRevenueMarque_EventArgs.class, NobleEvent.class)) {
            disposables.add(RxBus.getDefault().register(type, false, true).subscribe(events::add));
        }
        disposables.add(PluginBus.INSTANCE.get().register(ChannelPkMarqueeMessage.class, false, true).subscribe(events::add));
        ((TextView) ((FrameLayout) container.findViewById(R.id.public_chat_revenue)).getChildAt(0)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                marquee.add(s.toString());
            }
        });
        // Runs work queued during create without advancing the clock, so every test starts from
        // the same state.
        idle(0);
    }

    @After
    public void tearDown() {
        // The controller is disposed before the subscriptions, so no event from this test reaches
        // the next one.
        controller.onDispose();
        disposables.dispose();
    }

    /**
     * The main looper is paused, so idleFor moves the fake clock forward by millis and runs every
     * task due by then; no real time passes.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Fills uid, nick, text and a plain spannable "nick text", e.g. ("Tom", "hi") gives "Tom hi";
     * the same instance is returned so subclasses keep their type.
     */
    private static <T extends ChannelMessage> T message(T msg, long uid, String nick, String text) {
        msg.uid = uid;
        msg.nickname = nick;
        msg.text = text;
        msg.spannable = new android.text.SpannableStringBuilder(nick + " " + text);
        return msg;
    }

    private static void append(ChannelMessage msg, Priority priority) {
        // Posted on PluginBus, where the controller listens; nothing is displayed until the looper
        // is idled.
        PluginBus.INSTANCE.get().post(new IPublicChatBroadcastClient_appendRevenueMessage_EventArgs(msg, priority));
    }

    /**
     * Show flags in arrival order, e.g. [true, false] means shown once and then hidden.
     */
    private List<Boolean> shows() {
        List<Boolean> shows = new ArrayList<>();
        for (Object e : events) {
            if (e instanceof IPublicChatBroadcastClient_onShowRevenueMarque_EventArgs) {
                shows.add(((IPublicChatBroadcastClient_onShowRevenueMarque_EventArgs) e).getIsShow());
            }
        }
        return shows;
    }

    @Test
    public void aTrueLoveShowsWithTheNickBoldForThreeToFiveSeconds() {
        append(message(new TrueLoveMessage(), 5, "Tom", "完成了珍爱团任务"), Priority.TRUE_LOVE);
        idle(0);
        TextView text = (TextView) ((FrameLayout) container.findViewById(R.id.public_chat_revenue)).getChildAt(0);
        // "<space15>" is nine characters, so the nick "Tom" sits at 9..12, the range checked for
        // the bold span.
        assertEquals("<space15>Tom 完成了珍爱团任务", text.getText().toString());
        StyleSpan bold = ((Spanned) text.getText()).getSpans(9, 12, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(asList(true), shows());
        // At 2900 ms the message is still shown; by 5000 ms a hide has followed, so it lasts
        // somewhere between the two.
        idle(2900);
        assertEquals(asList(true), shows());
        idle(2100);
        assertEquals(asList(true, false), shows());
    }

    @Test
    public void theTurntableGoesFirstAndAfterFiveFromOthersOnlyOnesOwnShows() {
        append(message(new TrueLoveMessage(), 5, "A", "a"), Priority.TRUE_LOVE);
        append(message(new TrueLoveMessage(), 5, "B", "b"), Priority.TRUE_LOVE);
        // Posted third but expected first in marquee, with the "[lft]" prefix; the true-love
        // messages keep their posting order behind it.
        append(message(new TurnTableTurMessage(), 5, "C", "c"), Priority.TURN_TABLE);
        append(message(new TrueLoveMessage(), 5, "D", "d"), Priority.TRUE_LOVE);
        append(message(new TrueLoveMessage(), 5, "E", "e"), Priority.TRUE_LOVE);
        // 26000 ms lets the queued messages play out before F is posted.
        idle(26000);
        append(message(new TrueLoveMessage(), 5, "F", "f"), Priority.TRUE_LOVE);
        idle(3000);
        append(message(new TrueLoveMessage(), 7, "G", "g"), Priority.TRUE_LOVE);
        idle(0);
        // F, from uid 5, is absent, while G, from uid 7 (the user logged in by setUp), is
        // displayed.
        assertEquals(asList("<space15>[lft]C c", "<space15>A a", "<space15>B b", "<space15>D d", "<space15>E e", "<space15>G g"), marquee);
    }

    @Test
    public void nobleShoutingAndChannelPkAreHandedOn() {
        // The text is left empty; the shouted words go in msg.
        NobleShoutingQueueBean shouting = message(new NobleShoutingQueueBean(), 5, "Tom", "");
        shouting.nobleLevel = 3;
        shouting.msg = "大家好";
        shouting.time = 1000;
        append(shouting, Priority.NOBLE_CHAT);
        RxBus.getDefault().post(new ChannelPKMvpMarqueeMsg("Ann", 2000));
        idle(0);
        NobleEvent noble = (NobleEvent) events.get(0);
        // The NobleEvent copies the name, noble level and words; its type is expected to be 244 as
        // it stands.
        assertEquals(asList("Tom", 3, "大家好", 244), asList(noble.bean.name, noble.bean.nobleType, noble.bean.msg, noble.type));
        // At time zero only the NobleEvent has arrived; the PK marquee message is handed on only
        // after another 1000 ms.
        assertEquals(1, events.size());
        idle(1000);
        assertEquals("Ann", ((ChannelPkMarqueeMessage) events.get(events.size() - 1)).message.nickname);
    }

    @Test
    public void aCommonMessageOpensItsCommandAndAnEarningEventCanHideTheMarquee() {
        CommonRevenueMessage common = message(new CommonRevenueMessage(), 5, "Tom", "活动开始了");
        common.command = "yymobile://Activity/Entry";
        common.duration = 3;
        append(common, Priority.PLUGIN_MESSAGE);
        idle(0);
        // The controller's own view, the first child of container, is what gets clicked and
        // hidden.
        View root = container.getChildAt(0);
        root.performClick();
        List<?> navigations = ARouter.getInstance().getHostNavigations();
        assertEquals(Uri.parse("yymobile://Activity/Entry"), ARouter.getInstance().getHostNavigations().get(navigations.size() - 1).getUri());
        // Clicking a message that carries a command opens its URI through ARouter and records one
        // statistic.
        assertEquals(1, HostRecorder.calls(CommonRevenueMessage.class, "sendEventStatistic").size());
        // This message has no command, so clicking after 3000 ms must leave the statistic count at
        // 1.
        append(message(new CommonRevenueMessage(), 5, "Ann", "活动结束了"), Priority.PLUGIN_MESSAGE);
        idle(3000);
        root.performClick();
        assertEquals(1, HostRecorder.calls(CommonRevenueMessage.class, "sendEventStatistic").size());

        HashMap<Integer, Object> earning = new HashMap<>();
        // Key 2 mapped to EarningRxEvent(true) is enough to set the root view to GONE; the earlier
        // show flag stays in the list.
        earning.put(2, new EarningRxEvent(true));
        RxBus.getDefault().post(new EarnigCommonRxEvent(earning));
        idle(0);
        assertEquals(View.GONE, root.getVisibility());
        assertTrue(shows().contains(true));
    }

    @Test
    public void bookModeTwoWithNoEarningEventYetStillBuildsTheMarquee() {
        // Book mode is answered before a second controller is created into the same container,
        // whose view therefore becomes its second child.
        HostRecorder.answer(LiveModuleManagerProxy.class, "isBookMode", true);
        PublicChatRevenueController booked = new PublicChatRevenueController(new PublicChatLiveModel(0, 1));
        booked.attach((Activity) container.getContext());
        booked.create(null, container);
        assertEquals(View.VISIBLE, container.getChildAt(1).getVisibility());
        // Disposed here because tearDown only disposes the controller built in setUp.
        booked.onDispose();
    }
}

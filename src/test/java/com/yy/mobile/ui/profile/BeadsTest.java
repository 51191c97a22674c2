/*
 * Robolectric tests for the gift bead, the more-menu bead, a configured bead, the send-gift route
 * and the encourage bubble. Most tests build LiveTemplateActivity and reach the bar and
 * InteractiveExpandComponent through enterRoom(); the route and bubble tests use a bare
 * FragmentActivity. setUp points RxJava's computation scheduler at a TestScheduler and its io
 * scheduler at trampoline, answers the channel core with a mic-queue channel and top mic 999, and
 * records every RxBus event. Time runs on two clocks: later() advances the main looper, and the
 * clock field advances RxJava computation work. tearDown undoes the scheduler hooks, the login and
 * the new-PK singleton status.
 */
package com.yy.mobile.ui.profile;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.*;

import com.duowan.mobile.entlive.events.*;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.live.module.giftmodule.event.*;
import com.yy.live.publicapi.PublicApiManager;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channel.core.AbsChannelControllerCore;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.liveapi.gift.IGiftServiceApi.GiftIconState;
import com.yy.mobile.liveapi.necklace.*;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.firstrecharge.core.MiPacketInfo;
import com.yy.mobile.ui.gift.*;
import com.yy.mobile.ui.gift.core.IGiftUICore;
import com.yy.mobile.ui.privatechat.*;
import com.yy.mobile.ui.profile.bead.*;
import com.yy.mobile.ui.profile.encouragegift.*;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.*;
import com.yymobile.core.channel.*;
import com.yymobile.core.gift.*;
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore;
import com.yymobile.core.noble.event.NobleEvent;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.*;
import com.yymobile.core.talentscout.ITalentScoutCore;
import com.yymobile.core.user.IUserCore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.*;

/** The beads of the room's bar, the send-gift route and the encourage-gift bubble. */
@RunWith(RobolectricTestRunner.class)
public class BeadsTest {

    /**
     * Delays scheduled on the computation scheduler, such as the 300 ms new-PK pick and the 500 ms
     * profile request, fire only when a test advances this clock; later() does not move it.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Every RxBus event of any type is appended here; posted(type) filters it, so counts include
     * events the code under test posts itself.
     */
    private final List<Object> posted = new ArrayList<>();
    private final ChannelInfo channel = new ChannelInfo();
    private Disposable listening;
    private ActivityController<? extends FragmentActivity> controller;
    private FragmentActivity activity;
    private InteractiveExpandComponent component;
    private ViewGroup bar;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // The icon state is a static field that one test changes to pkgift, so it is set back to
        // gift before every test.
        PublicApiManager.giftIconState = GiftIconState.gift;
        // The handlers ignore the default scheduler they are given: computation work waits on
        // clock, while io work runs at once on the calling thread.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        channel.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        // Uid 999 is the recipient that both sendGift and sendGiftWithResult are expected to
        // receive.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 999L);
        // With business support on, the gift button shows in a mic-queue channel; tests turn it
        // off to hide the button or to fail the gift checks.
        HostRecorder.answer(ChannelInfoSupportUtil.class, "isSupportBusinessId", true);
        HostRecorder.answer(IGiftCore.class, "getGiftContainer", HostRecorder.of(GiftContainer.class));
        listening = RxBus.getDefault().register(Object.class).subscribe(posted::add);
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Resetting removes the scheduler handlers so that other test classes get the normal
        // RxJava schedulers.
        RxJavaPlugins.reset();
        listening.dispose();
        LoginUtil.logIn(0);
        // The new-PK status lives on a shared singleton and one test sets it to 1, so it is
        // cleared here.
        NewPkActivitiesGiftDataCore.Companion.getInstance().setMStatus(0);
    }

    /** Opens the live room; its interactive-expand bar holds the gift bead, the more-menu bead and the configured ones. */
    private void enterRoom() {
        controller = Robolectric.buildActivity(LiveTemplateActivity.class).setup();
        activity = controller.get();
        // The cast fails if the container holds a different fragment type.
        component = (InteractiveExpandComponent) activity.getSupportFragmentManager().findFragmentById(R.id.basic_interactive_expand_component);
        bar = activity.findViewById(R.id.interactive_expand_bar);
    }

    private void plainActivity() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    /**
     * The gift bead is always the bar's first child; the more menu is child 1 and a configured
     * bead child 2.
     */
    private View giftBead() {
        enterRoom();
        return bar.getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Unlike idle(), this moves the looper's clock forward by ms and runs the tasks due by then,
     * e.g. the 5000 ms tip delay or the 250 ms result-page delay.
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void post(Object event) {
        RxBus.getDefault().post(event);
        idle();
    }

    private <T> List<T> posted(Class<T> type) {
        List<T> found = new ArrayList<>();
        posted.stream().filter(type::isInstance).forEach(event -> found.add(type.cast(event)));
        return found;
    }

    /**
     * Each argument array is turned into a list so assertEquals compares elements; arrays would
     * only match by identity.
     */
    private static List<List<Object>> calls(Class<?> type, String method) {
        List<List<Object>> found = new ArrayList<>();
        HostRecorder.calls(type, method).forEach(args -> found.add(asList(args)));
        return found;
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private int shown(int id) {
        return view(id).getVisibility();
    }

    private int icon() {
        // Returns the resource id the gift button's drawable was made from, so the icon can be
        // compared with a drawable id.
        return shadowOf(((ImageView) view(R.id.btn_gift)).getDrawable()).getCreatedFromResId();
    }

    private Fragment panel(String tag) {
        // Idling first commits pending fragment transactions, which would otherwise be missing
        // from the lookup.
        idle();
        return component.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The page the component's web dialog shows and its size in pixels, or null when none shows. */
    private String web() {
        CommonWebPopupComponent web = (CommonWebPopupComponent) panel(InteractiveExpandComponent.TAG_WEB_DIALOG);
        // A fragment that is found but no longer added counts as closed, so the result is null.
        if (web == null || !web.isAdded()) {
            return null;
        }
        WindowManager.LayoutParams size = web.getDialog().getWindow().getAttributes();
        return shadowOf((WebView) web.getView()).getLastLoadedUrl() + " " + size.width + "x" + size.height;
    }

    private String dp(int width, int height) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding, so it can be compared with the dialog window's
        // width and height in the string from web().
        return Math.round(width * density) + "x" + Math.round(height * density);
    }

    private PopupWindow tip() {
        // The latest popup created in the application; it is null before any popup exists, as the
        // first private-message check asserts.
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private static IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs chat(long from, long to) {
        ChannelOneChat0neMessage message = new ChannelOneChat0neMessage();
        message.formUid = from;
        message.toUid = to;
        // Only the sender and receiver uids are set, and the message list is null; the tip logic
        // needs no more than that.
        return new IPrivateChatClient_updateChannelOneChat0neMessage_EventArgs(message, null);
    }

    @Test
    public void theRoomsBarShowsTheGiftButtonInAMicQueueChannelWithTheChatClosedAndTheMoreMenu() {
        View gift = giftBead();
        // With no configured beads the bar has two children; showing the gift bead calls
        // setGiftIconVisible(true) once and posts a visible change event.
        assertEquals(2, bar.getChildCount());
        assertEquals(View.VISIBLE, gift.getVisibility());
        assertNotNull(gift.findViewById(R.id.btn_gift));
        assertEquals(View.VISIBLE, bar.getChildAt(1).getVisibility());
        assertEquals(asList(asList(true)), calls(IGiftUICore.class, "setGiftIconVisible"));
        assertTrue(posted(IGiftUIListener_onGiftIconVisibleChanged_EventArgs.class).get(0).getVisible());
        assertEquals(R.drawable.ic_gift_mi, icon());

        post(new IGiftUIListener_onHideGiftIcon_EventArgs());
        assertEquals(View.GONE, gift.getVisibility());
        assertEquals(asList(false), calls(IGiftUICore.class, "setGiftIconVisible").get(1));
        post(new IGiftUIListener_onShowGiftIcon_EventArgs());
        assertEquals(View.VISIBLE, gift.getVisibility());
        // An open chat input hides the gift bead once a channel update makes it check again.
        HostRecorder.answer(IChatEmotionCore.class, "getChatInputState", true);
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channel));
        assertEquals(View.GONE, gift.getVisibility());
    }

    @Test
    public void theGiftButtonHidesOutsideAMicQueueWithTheEmotionsOpenOrInAnotherBusiness() {
        View gift = giftBead();
        // Only the answered channel object changes; the show event makes the bead check again, and
        // Free_Mode keeps it hidden.
        channel.channelMode = ChannelInfo.ChannelMode.Free_Mode;
        post(new IGiftUIListener_onShowGiftIcon_EventArgs());
        assertEquals(View.GONE, gift.getVisibility());
        channel.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        HostRecorder.answer(IGiftCore.class, "isChatEmotionShown", true);
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channel));
        assertEquals(View.GONE, gift.getVisibility());
        HostRecorder.answer(IGiftCore.class, "isChatEmotionShown", false);
        HostRecorder.answer(ChannelInfoSupportUtil.class, "isSupportBusinessId", false);
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(channel));
        assertEquals(View.GONE, gift.getVisibility());
    }

    @Test
    public void aClickOpensTheGiftPanelWithTheHostsGiftsAndTheUsersBag() {
        // Two paid gifts are answered, so the second one, 玫瑰, sits at position 1 of the first
        // pager page.
        HostRecorder.answer(GiftConfigParser.class, "getPaidGiftConfigs", asList(GiftGridTest.paid(20, "荧光棒"), GiftGridTest.paid(21, "玫瑰")));
        GiftConfigParser.FreeGiftConfigItem prop = new GiftConfigParser.FreeGiftConfigItem();
        prop.type = 340001;
        prop.name = "小心心";
        GiftConfigParser.FreeGiftConfigItem star = new GiftConfigParser.FreeGiftConfigItem();
        star.type = 350002;
        star.name = "幸运星";
        star.num = 5;
        star.isAvaliable = true;
        // The bag holds prop at index 0 and star at index 1; only star has a count (5) and is
        // marked available.
        HostRecorder.answer(GiftContainer.class, "getFreePropsList", new ArrayList<>(asList(prop, star)));
        giftBead();
        // One click hides other things at once, posts the button click with the button view, sends
        // two statistics and adds GiftComponent into the expand panel.
        view(R.id.btn_gift).performClick();
        assertEquals(1, posted(IGiftUIListener_onHideImmediately_EventArgs.class).size());
        assertSame(view(R.id.btn_gift), posted(IGiftUIListener_onGiftButtonClick_EventArgs.class).get(0).getView());
        List<String> labels = new ArrayList<>();
        // Each label joins statistic arguments 1 and 2, so the two clicks' codes can be compared
        // in order.
        HostRecorder.calls(IHiidoStatisticNewCore.class, "sendEventStatistic").forEach(a -> labels.add(a[1] + "/" + a[2]));
        assertEquals(asList("10202/0001", "10202/0002"), labels);
        Fragment panel = panel(GiftBead.GIFT_COMPONET);
        assertEquals(GiftComponent.class, panel.getClass());
        assertSame(view(R.id.interactive_expand_panel), panel.getView().getParent());
        assertEquals(1, posted(IGiftUIListener_onGiftUIShow_EventArgs.class).size());
        // One millisecond of looper time is enough for the pager to build its first page.
        later(1);
        ViewGroup page = (ViewGroup) ((ViewGroup) view(R.id.gift_view_pager)).getChildAt(0);
        assertEquals("玫瑰", ((TextView) page.getChildAt(1).findViewById(R.id.tv_gift_name)).getText().toString());

        ((RadioButton) view(R.id.tab_bag)).setChecked(true);
        assertEquals(View.VISIBLE, shown(R.id.gift_bag_layout));
        ViewGroup bag = (ViewGroup) ((ViewGroup) view(R.id.gift_bag_layout)).getChildAt(0);
        assertEquals("小心心", ((TextView) bag.getChildAt(0).findViewById(R.id.tv_gift_name)).getText().toString());
        assertTrue(view(R.id.tv_send_gift).isEnabled());
        // Picking star and sending calls sendGift with star's type, top mic 999, count 1 and an
        // empty map.
        bag.getChildAt(1).performClick();
        view(R.id.tv_send_gift).performClick();
        assertEquals(asList(asList(350002, 999L, 1, new HashMap<>())), calls(IGiftCore.class, "sendGift"));

        // The hide event keeps the panel fragment but hides it; the show event brings back the
        // same instance and posts a second onGiftUIShow.
        post(new IGiftUIListener_onHideGiftComponentImmediately_EventArgs(true));
        assertTrue(panel(GiftBead.GIFT_COMPONET).isHidden());
        post(new ShowGiftCompoentEventArgs(true));
        assertFalse(panel.isHidden());
        assertEquals(2, posted(IGiftUIListener_onGiftUIShow_EventArgs.class).size());
    }

    @Test
    public void theWebOpensThePanelOnItsGiftWithTheTurntableBanner() {
        HostRecorder.answer(GiftConfigParser.class, "getPaidGiftConfigs", asList(GiftGridTest.paid(20000, "a"), GiftGridTest.paid(20001, "b")));
        giftBead();
        view(R.id.btn_gift).performClick();
        idle();
        GiftItemPagerAdapter gifts = (GiftItemPagerAdapter) ((android.support.v4.view.ViewPager) view(R.id.gift_view_pager)).getAdapter();
        post(new IGiftUIListener_onHideGiftComponent_EventArgs());
        assertTrue(panel(GiftBead.GIFT_COMPONET).isHidden());

        // Opening from the web with the turntable source posts a leave-turntable event and unhides
        // the panel; after 100 ms gift 20001 is selected and the turntable extension shows.
        post(new WebOpenGiftComponentEventArgs(20001, WebOpenGiftComponentEventArgs.SourceType.Turntabel));
        assertEquals(1, posted(IChannelTurntableClient_onLeaveTurnTable_EventArgs.class).size());
        assertFalse(panel(GiftBead.GIFT_COMPONET).isHidden());
        later(100);
        assertEquals(Integer.valueOf(20001), gifts.getSelectedItem().type);
        assertEquals(View.VISIBLE, shown(R.id.turntable_extend_container));
    }

    @Test
    public void theRoomPicksThePanelAndItsChecksStopIt() {
        giftBead();
        NewPkActivitiesGiftDataCore newPk = NewPkActivitiesGiftDataCore.Companion.getInstance();
        // Status 1 with a left anchor routes the show event to the new-PK panel, and 300 ms on
        // clock later it posts a choose change for uid 123.
        newPk.setMStatus(1);
        Activity.AnchorPickInfo anchor = new Activity.AnchorPickInfo();
        anchor.aid = 123;
        anchor.nick = "A";
        newPk.setMLeftInfo(anchor);
        post(new NewPkShowGiftEvent(anchor));
        assertTrue(panel("gift_new_pk_component") instanceof NewPkGiftComponent);
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        idle();
        assertEquals(123L, posted(NewPkCurrentPersonChooseChangeEvent.class).get(0).getUid());
        newPk.setMStatus(0);
        HostRecorder.answer(ITalentScoutCore.class, "isTalentScoutMode", true);
        post(new ISongChooseClient_loadGiftByEvent_EventArgs());
        assertTrue(panel("gift_talent_scout_componet") instanceof TalentScoutGiftComponent);

        // Each check below stops the panel with its own toast, tried in this order: no network,
        // channel police, channel type NULL_TYPE and then FRIEND without business support; none of
        // them ever adds the gift panel.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        post(new IFirstRechargeClient_loadGiftCompnont_EventArgs());
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        HostRecorder.answer(IChannelLinkCore.class, "isChannelPOLICE", true);
        post(new IFirstRechargeClient_loadGiftCompnont_EventArgs());
        assertEquals("频道警察身份不能送礼物", ShadowToast.getTextOfLatestToast());
        HostRecorder.answer(IChannelLinkCore.class, "isChannelPOLICE", false);
        HostRecorder.answer(ChannelInfoSupportUtil.class, "isSupportBusinessId", false);
        channel.channelType = ChannelInfo.ChannelType.NULL_TYPE;
        post(new IFirstRechargeClient_loadGiftCompnont_EventArgs());
        assertEquals("未获取到频道信息，暂时不能送礼物", ShadowToast.getTextOfLatestToast());
        channel.channelType = ChannelInfo.ChannelType.FRIEND;
        post(new IFirstRechargeClient_loadGiftCompnont_EventArgs());
        assertEquals("当前频道不支持送礼物", ShadowToast.getTextOfLatestToast());
        assertNull(panel(GiftBead.GIFT_COMPONET));
    }

    @Test
    public void theIconStateIsKeptAndShownAndLeavingTheChannelResetsIt() {
        giftBead();
        // pkgift shows the support button instead of btn_gift and stores the static state. Posting
        // the same state again adds no state notify but does add a second icon-change notify.
        post(new IGiftUIListener_onChangeGiftIconState_EventArgs(GiftIconState.pkgift));
        assertEquals(View.VISIBLE, shown(R.id.btn_gift_support));
        assertEquals(View.GONE, shown(R.id.btn_gift));
        assertEquals(GiftIconState.pkgift, PublicApiManager.giftIconState);
        post(new IGiftUIListener_onChangeGiftIconState_EventArgs(GiftIconState.pkgift));
        assertEquals(1, posted(IGiftUIListener_onGiftStateIconChangeNotify_EventArgs.class).size());
        assertEquals(2, posted(IGiftUIListener_onGiftIconChangeNotify_EventArgs.class).size());

        // Leaving the channel puts the static state back to gift and restores the normal icon.
        post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(channel));
        assertEquals(GiftIconState.gift, PublicApiManager.giftIconState);
        assertEquals(View.GONE, shown(R.id.btn_gift_support));
        assertEquals(R.drawable.ic_gift_mi, icon());
    }

    @Test
    public void thePkFirstChargePacketShowsItsIconAndTipOnceADayThenItsResultPage() {
        giftBead();
        // With PK showing, a default packet switches to the PK first-charge icon and its tip opens
        // after 5000 ms; a vertical swipe closes it, and a second packet does not show it again.
        HostRecorder.answer(IPkCore.class, "isPkShow", true);
        MiPacketInfo.PkPacketResultWebUrl = "https://pk/result";
        post(new MiPacketInfo());
        assertEquals(R.drawable.ico_firstcharge_pk, icon());
        later(5000);
        assertTrue(tip().isShowing());
        post(new ITouchComponentClient_onSwipeVertical_EventArgs());
        assertFalse(tip().isShowing());
        post(new MiPacketInfo());
        later(5000);
        assertFalse(tip().isShowing());

        MiPacketInfo result = new MiPacketInfo();
        // messageType 1 restores the normal icon and opens the result page 250 ms later at 260×316
        // dp.
        result.messageType = 1;
        post(result);
        assertEquals(R.drawable.ic_gift_mi, icon());
        later(250);
        assertEquals("https://pk/result " + dp(260, 316), web());
        MiPacketInfo failed = new MiPacketInfo();
        failed.result = 1;
        // A failed packet of messageType 2 toasts its errmsg and closes the result page.
        failed.messageType = 2;
        failed.extendInfo = Collections.singletonMap("errmsg", "x");
        post(failed);
        assertEquals("x", ShadowToast.getTextOfLatestToast());
        assertNull(web());
    }

    @Test
    public void thePkResultPageWaitsForTheResumeShowsOnceAndNotAfterTheBarIsGone() {
        giftBead();
        MiPacketInfo.PkPacketResultWebUrl = "https://pk/result";
        MiPacketInfo result = new MiPacketInfo();
        result.messageType = 1;
        // While paused the result page waits; resume shows it without more looper time. Later the
        // component is removed before its 250 ms delay, and advancing the looper must not throw.
        controller.pause();
        post(result);
        later(250);
        assertNull(web());
        controller.resume();
        assertEquals("https://pk/result " + dp(260, 316), web());
        controller.pause();
        post(result);
        controller.resume();
        later(250);
        assertEquals("https://pk/result " + dp(260, 316), web());
        post(result);
        activity.getSupportFragmentManager().beginTransaction().remove(component).commitNow();
        later(250);
    }

    @Test
    public void theFirstRechargePageHidesThePanelAndClosesWithoutAFrom() {
        giftBead();
        view(R.id.btn_gift).performClick();
        // The first-recharge page hides the gift panel and opens at 260×336 dp; a close carrying a
        // "from" field leaves it open, and one without it closes it.
        post(new IFirstRechargeClient_showFirstRechargeDialog_EventArgs("https://first"));
        assertTrue(panel(GiftBead.GIFT_COMPONET).isHidden());
        assertEquals("https://first " + dp(260, 336), web());
        post(new IWebViewClient_closeActWindow_EventArgs("{\"from\":\"noble\"}"));
        assertNotNull(web());
        post(new IWebViewClient_closeActWindow_EventArgs("{}"));
        assertNull(web());
    }

    @Test
    public void theRedDotShowsOnlyOnAVisibleIconWithThePanelClosed() {
        giftBead();
        // The red dot needs the icon to be reported visible: before that answer a show event
        // leaves it hidden.
        post(new IGiftUIListener_onShowFirstChargeRedhot_EventArgs(1));
        assertEquals(View.GONE, shown(R.id.btn_gift_red_dot));
        HostRecorder.answer(IGiftUICore.class, "isGiftIconVisible", true);
        post(new IGiftUIListener_onShowFirstChargeRedhot_EventArgs(1));
        assertEquals(View.VISIBLE, shown(R.id.btn_gift_red_dot));
        post(new IGiftUIListener_onHideFirstChargeRedhot_EventArgs(1));
        assertEquals(View.GONE, shown(R.id.btn_gift_red_dot));
        // Two noble events with the same first value and different second values give opposite
        // results for the dot.
        post(new NobleEvent(3921, 0x10));
        assertEquals(View.GONE, shown(R.id.btn_gift_red_dot));
        post(new NobleEvent(3921, 0x11));
        assertEquals(View.VISIBLE, shown(R.id.btn_gift_red_dot));
        post(new IFirstRechargeClient_hideFirstReChargeRedHot_EventArgs());
        // Even after the hide-red-hot event, the icon animation shows the dot again 300 ms later.
        post(new IGiftUIListener_showGiftIconAnim_EventArgs(1));
        later(300);
        assertEquals(View.VISIBLE, shown(R.id.btn_gift_red_dot));
        // Hiding the icon hides the dot, and while the gift panel counts as shown a new show event
        // leaves the dot hidden.
        post(new IGiftUIListener_onGiftIconVisibleChanged_EventArgs(false));
        assertEquals(View.GONE, shown(R.id.btn_gift_red_dot));
        HostRecorder.answer(IGiftUICore.class, "isGiftComponentShow", true);
        post(new IGiftUIListener_onShowFirstChargeRedhot_EventArgs(1));
        assertEquals(View.GONE, shown(R.id.btn_gift_red_dot));
    }

    @Test
    public void theMoreMenuShowsInPortraitAndOpensTheSlideMenuUnlessIntercepted() {
        // The slide-menu red-dot list is answered with a name that makes the more menu show its
        // red dot as soon as the room opens.
        HostRecorder.answer(IBasicFunctionCore.class, "getSlideMenuRedDotList", asList("WEEKSTARCARD_REDDOT"));
        enterRoom();
        View menu = bar.getChildAt(1);
        assertEquals(1, calls(IDataReportCore.class, "reportMenuBeadShow").size());
        assertEquals(View.VISIBLE, shown(R.id.btn_more_menu_red_dot));
        // Only the first click opens the slide menu, because the second is intercepted; both
        // clicks still report and remove the "MenuBead" red dot.
        menu.performClick();
        HostRecorder.answer(AbsChannelControllerCore.class, "isInterceptShowSlideFunctionsComponent", true);
        menu.performClick();
        assertEquals(1, calls(IBasicFunctionCore.class, "showSlideFunctionsComponent").size());
        assertEquals(2, calls(IDataReportCore.class, "reportMenuBeadOnClick").size());
        assertEquals(asList(asList("MenuBead"), asList("MenuBead")), calls(IBasicFunctionCore.class, "removeSlideMenuRedDot"));

        // Passing true hides the menu bead and its red dot.
        component.onOrientationChanged(true);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.GONE, shown(R.id.btn_more_menu_red_dot));
    }

    @Test
    public void aPrivateMessageShowsTheTipWhoseClickOpensTheWhisperDialogOrTheLogin() {
        LoginUtil.logIn(11);
        enterRoom();
        PluginBus.INSTANCE.get().post(chat(11, 42));
        idle();
        assertNull(tip());
        PluginBus.INSTANCE.get().post(chat(42, 11));
        idle();
        assertTrue(tip().isShowing());
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        assertEquals(asList(asList(42L)), calls(IProfileCore.class, "requestProfile"));
        later(10000);
        assertFalse(tip().isShowing());

        PluginBus.INSTANCE.get().post(chat(42, 11));
        idle();
        // Clicking the tip while logged out opens the login dialog for this activity and closes
        // the tip.
        LoginUtil.logIn(0);
        tip().getContentView().performClick();
        assertEquals(asList(asList(activity)), calls(BaseFragmentApi.class, "showLoginDialog"));
        assertFalse(tip().isShowing());
        LoginUtil.logIn(11);
        PluginBus.INSTANCE.get().post(chat(42, 11));
        idle();
        // Logged in, the click opens the private chat for 42, which requests its user info and
        // sends one statistic with uid 11.
        tip().getContentView().performClick();
        assertTrue(panel(AbstractPrivateChatComponent.TAG) instanceof PrivateChatComponent);
        assertEquals(42L, HostRecorder.calls(IUserCore.class, "requestDetailUserInfo").get(0)[0]);
        assertEquals(asList(asList(11L, "51032", "0010")), calls(IHiidoStatisticCore.class, "sendEventStatistic"));
    }

    @Test
    public void theHostsConfiguredBeadShowsItsPictureAndOpensItsLink() {
        // One configured bead with a null first value and a link becomes the bar's third child: an
        // ImageView 36 dp wide whose click navigates to the link.
        HostRecorder.answer(Necklace.class, "getBeadsConfigs", asList(new BeadsConfig(null, "yymobile://Live/Foo")));
        enterRoom();
        View dynamic = bar.getChildAt(2);
        assertEquals(View.VISIBLE, dynamic.getVisibility());
        assertEquals(1, calls(IDataReportCore.class, "reportDefaulMenuShow").size());
        assertTrue(dynamic instanceof ImageView);
        assertEquals(Math.round(36 * activity.getResources().getDisplayMetrics().density), dynamic.getLayoutParams().width);
        dynamic.performClick();
        List<Postcard> navigations = ARouter.getInstance().getHostNavigations();
        assertEquals("yymobile://Live/Foo", navigations.get(navigations.size() - 1).getUri().toString());
        assertEquals(1, calls(IDataReportCore.class, "reportDefaulMenuOnclick").size());
    }

    @Test
    public void theSendGiftRouteBuysTheGiftForTheTopMic() {
        plainActivity();
        SendGiftService service = new SendGiftService();
        service.init(activity);
        // giftId is read as a number; the gift goes to top mic 999 with 1 and 1.
        service.run(Uri.parse("yymobile://Gift/Send?giftId=20001"), activity, null);
        idle();
        assertEquals(1, calls(IDataReportCore.class, "reportSpecialGiftOnClick").size());
        assertEquals(asList(asList(20001, 999L, 1, 1)), calls(IGiftCore.class, "sendGiftWithResult"));
        // A null uri, a missing giftId and a non-numeric giftId each send nothing, so there is
        // still one call.
        service.run(null, activity, null);
        service.run(Uri.parse("yymobile://Gift/Send"), activity, null);
        service.run(Uri.parse("yymobile://Gift/Send?giftId=rose"), activity, null);
        assertEquals(1, calls(IGiftCore.class, "sendGiftWithResult").size());
    }

    @Test
    public void theEncourageBubbleShowsBottomRightWithItsGiftAndOpensThePanel() {
        plainActivity();
        RelativeLayout room = new RelativeLayout(activity);
        activity.setContentView(room);
        // The presenter adds the bubble as the room's first child, which is where the test later
        // reads it from.
        new EncourageGiftForActPresenter().init(room);
        EncourageGiftViewModule model = ViewModelProviders.of(activity).get(EncourageGiftViewModule.class);
        model.getGiftConfigInfo().setValue(new EncourageGiftInfo(null, 100, null));
        model.isShowView().setValue(true);
        // Setting show twice still reports the show only once.
        model.isShowView().setValue(true);
        View bubble = room.getChildAt(0);
        TextView text = bubble.findViewById(R.id.tvEncourage);
        RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) bubble.getLayoutParams();
        float dp = activity.getResources().getDisplayMetrics().density;
        // Margins are cast with (int), which truncates, unlike dp() in this class, which rounds.
        assertEquals(asList(RelativeLayout.TRUE, RelativeLayout.TRUE, (int) (6 * dp), (int) (8 * dp)), asList(place.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT],
                place.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM], place.rightMargin, place.bottomMargin));
        assertEquals(1, calls(IDataReportCore.class, "reportOnShowGift").size());
        assertEquals("发消息记录，送100金豆", text.getText().toString());
        // The text depends on the info: with no gift name, 100 and 0 give two different bean
        // texts, and a gift name replaces the amount.
        model.getGiftConfigInfo().setValue(new EncourageGiftInfo(null, 0, null));
        assertEquals("发消息记录，送0银豆", text.getText().toString());
        model.getGiftConfigInfo().setValue(new EncourageGiftInfo("玫瑰", 100, null));
        assertEquals("发消息记录，送玫瑰", text.getText().toString());

        // Logged out, a click opens a dialog; logged in, it posts ShowGiftCompoentEventArgs with
        // loadBagFirst false. Once a gift is marked sent, the bubble hides.
        text.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LoginUtil.logIn(11);
        text.performClick();
        assertFalse(posted(ShowGiftCompoentEventArgs.class).get(0).loadBagFirst);
        model.isGiftSent().setValue(true);
        assertEquals(View.GONE, bubble.getVisibility());
    }
}

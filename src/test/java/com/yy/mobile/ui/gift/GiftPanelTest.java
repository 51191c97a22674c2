/*
 * Robolectric tests for the gift panel fragments GiftComponent, NewPkGiftComponent and
 * TalentScoutGiftComponent, each hosted in a FragmentActivity. HostRecorder is reset for every
 * test, answers host core calls with fixed values, and records calls so a test can read back their
 * arguments. The RxJava computation scheduler is swapped for a TestScheduler, so delayed work runs
 * only when a test advances the clock; the main looper is idled to run posted UI work. Each test
 * opens a panel, drives it through clicks and RxBus events, then checks the recorded sendGift
 * arguments, visible views or fragments.
 */
package com.yy.mobile.ui.gift;

import static com.yy.mobile.ui.gift.GiftGridTest.paid;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IGiftClient_onSendPaidGift_EventArgs;
import com.duowan.mobile.entlive.events.IPKClient_onPKStart_EventArgs;
import com.yy.ent.mobile.activitytemplate.dto.pb.nano.Activity;
import com.yy.live.module.giftmodule.event.*;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.help.WebViewEventListener;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.turntable.core.ITurnTableCore;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ylink.bridge.coreapi.*;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.*;
import com.yymobile.core.newpk.NewPkActivitiesGiftDataCore;
import com.yymobile.core.noble.*;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.pay.*;
import com.yymobile.core.scenepacket.*;
import com.yymobile.core.talentscout.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {

    /**
     * Installed as the computation scheduler in setUp, so Rx timers fire only on advanceTimeBy,
     * for example the 300 ms step in the first test.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Process-wide singleton shared by every test; setUp gives it a status and two anchors, and
     * tearDown puts it back to STATUS_NONE so PK state does not leak into the next test.
     */
    private final NewPkActivitiesGiftDataCore newPk = NewPkActivitiesGiftDataCore.Companion.getInstance();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * A plain panel used by the noble, turntable and scene-banner tests; JUnit makes a new test
     * instance per test, so each test gets a fresh one.
     */
    private final GiftComponent giftPanel = new GiftComponent();
    /**
     * Collects every banner status event posted while the subscription is live; scene-banner tests
     * read the shown flag by position and check the count to prove no extra event was posted.
     */
    private final List<Object> banners = new ArrayList<>();
    private Disposable subscription;

    /** The host's web fragment. */
    public static class Web extends BaseLinkFragment implements IWebViewFragmentInterface {
        /**
         * Kept so a test can call onPageFinished directly, as the page-load callback the panel
         * registered.
         */
        WebViewEventListener listener;

        public void setEnablePullRefresh(boolean enable) { }

        public void setWebViewEventLister(WebViewEventListener listener) { this.listener = listener; }

        /**
         * Returns no WebView; the tests only need the listener and the fragment's own view.
         */
        public WebView getWebView() { return null; }

        public void setUrl(String url, boolean reload) { }

        /**
         * A bare View gives the fragment a real view, whose width and visibility the scene-banner
         * tests check after layout.
         */
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return new View(getContext()); }
    }

    @Before
    public void setUp() {
        // Reset must come first; the answers below would otherwise be cleared or mixed with the
        // previous test's recordings.
        HostRecorder.reset();
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", new ChannelInfo());
        // Top mic uid 999 is the recipient the panels fall back to; the tests expect 999L in
        // sendGift when no one else is chosen.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 999L);
        HostRecorder.answer(IGiftCore.class, "getGiftContainer", HostRecorder.of(GiftContainer.class));
        // Every request for the computation scheduler now returns clock; RxJavaPlugins.reset in
        // tearDown undoes this.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // The PK tests run under status 1 with anchors 123 "A" and 456 "B"; tests outside PK set
        // STATUS_NONE themselves.
        newPk.setMStatus(1);
        newPk.setMLeftInfo(anchor(123, "A", 0));
        newPk.setMRightInfo(anchor(456, "B", 0));
        // A fresh growth record, so the values one noble test writes do not carry into another
        // test.
        EntIdentity.currentNobleGrowthInfo = new EntIdentity.NobleGrowthInfo();
        // Registered before the activity exists so the panel's first banner event is already
        // captured.
        subscription = RxBus.getDefault().register(Gift_OnGiftBannerStatusListener_args.class).subscribe(banners::add);
        // setup() takes the activity through create, start and resume, so fragments added later
        // are attached to a resumed host.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The activity is destroyed first so its fragments tear down while the test scheduler is
        // still installed.
        controller.destroy();
        RxJavaPlugins.reset();
        newPk.setMStatus(newPk.getSTATUS_NONE());
        subscription.dispose();
        // Puts the login uid back to 0 after a test that logged in as uid 7.
        LoginUtil.logIn(0);
    }

    /**
     * The sign is always "s", which the send test expects as prop_recipient_sign; giftType is the
     * gift a pull-up should preselect, such as 20001.
     */
    private static Activity.AnchorPickInfo anchor(long aid, String nick, long giftType) {
        Activity.AnchorPickInfo info = new Activity.AnchorPickInfo();
        info.aid = aid;
        info.nick = nick;
        info.sign = "s";
        info.giftType = giftType;
        return info;
    }

    private <T extends GiftComponent> T open(T panel) {
        // The paid gift list has to be answered before the commit, because the panel reads it
        // while building its pages; gift 20000 is first and is the default selection.
        HostRecorder.answer(GiftConfigParser.class, "getPaidGiftConfigs", Arrays.asList(paid(20000, "a"), paid(20001, "b")));
        // commitNow adds the panel synchronously, so its view exists when the next line runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        // Runs work the panel posted to the main looper during creation.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /** The recipient button the panel adds to its bottom bar. */
    private static View chooser(GiftComponent panel) {
        ViewGroup bar = (ViewGroup) panel.mBottomView;
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /**
     * The button is either a single TextView or a group whose first and third children hold a
     * label and a name. They are joined with a space, so "送给" and "A" give "送给 A", and an empty
     * label gives the leading space in " 请选择赠送对象".
     */
    private static String chooserText(GiftComponent panel) {
        View button = chooser(panel);
        if (button instanceof TextView) {
            return ((TextView) button).getText().toString();
        }
        ViewGroup box = (ViewGroup) button;
        return ((TextView) box.getChildAt(0)).getText() + " " + ((TextView) box.getChildAt(2)).getText();
    }

    private void send() {
        activity.findViewById(R.id.tv_send_gift).performClick();
    }

    /**
     * Consecutive arguments are paired as key then value; an odd count throws
     * ArrayIndexOutOfBoundsException on keyValues[i + 1], and no arguments give an empty map.
     */
    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Turns the argument array of the index-th recorded sendGift call into a list: gift type,
     * recipient uid, count, extras map.
     */
    private static List<Object> sent(int index) {
        return Arrays.asList(HostRecorder.calls(IGiftCore.class, "sendGift").get(index));
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int progress() {
        return ((SeekBar) activity.findViewById(R.id.noble_progress)).getProgress();
    }

    /**
     * Goal honour is fixed at 2000. With the test's curLevelHonour of 1000, a current value of
     * 1800 gives the 80 progress the test asserts, (1800 - 1000) / (2000 - 1000).
     */
    private static IEntIdentityClient_onNobleHonourChanged_EventArgs honour(long uid, long cur) {
        NobleProtocol.PMobNobelCardHonour rsp = new NobleProtocol.PMobNobelCardHonour();
        rsp.myuid = new Uint32(uid);
        rsp.curHonour = new Uint32(cur);
        rsp.goalHonour = new Uint32(2000);
        return new IEntIdentityClient_onNobleHonourChanged_EventArgs(rsp);
    }

    @Test
    public void aNewPkPullUpChoosesTheAnchorAndGiftSendsWithTheSignAndShowsTheBalance() {
        List<Object> chosen = new ArrayList<>();
        // Captures the recipient-change events the pull-up triggers.
        Disposable listening = RxBus.getDefault().register(NewPkCurrentPersonChooseChangeEvent.class).subscribe(chosen::add);
        NewPkGiftComponent panel = new NewPkGiftComponent();
        // The pull-up names uid 123 and gift 20001 but has an empty nick; the "A" shown later
        // comes from the PK left anchor set in setUp.
        panel.setPullUpEvent(new NewPkShowGiftEvent(anchor(123, "", 20001)));
        open(panel);
        // Before the clock moves the preselection has not yet run, so the prompt still shows.
        assertEquals(" 请选择赠送对象", chooserText(panel));

        // 300 ms on the Rx clock releases the delayed choice, and 200 ms of main looper time lets
        // the UI update that follows it run.
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        listening.dispose();
        assertEquals("送给 A", chooserText(panel));
        assertEquals(123L, ((NewPkCurrentPersonChooseChangeEvent) chosen.get(0)).getUid());
        assertEquals(Integer.valueOf(20001), panel.mGiftItemPagerAdapter.getSelectedItem().type);
        send();
        // Gift 20001 goes to uid 123, count 1, with extras "7" set to "true" and the anchor's
        // sign.
        assertEquals(Arrays.<Object>asList(20001, 123L, 1, map("7", "true", "prop_recipient_sign", "s")), sent(0));

        PluginBus.INSTANCE.get().post(new IGiftClient_onSendPaidGift_EventArgs());
        // The paid-gift event triggers a second balance query; the first was made while the panel
        // opened.
        assertEquals(2, HostRecorder.calls(IPayCore.class, "queryMoneyBalance").size());
        MoneyBalance balance = new MoneyBalance();
        // 1500 is shown as "1.5", the amount divided by 1000.
        balance.amount = 1500;
        RxBus.getDefault().post(new IPayClient_onQueryMoneyBalance_EventArgs(0, balance));
        assertEquals("1.5", ((TextView) activity.findViewById(R.id.talent_scout_y_currency)).getText().toString());
    }

    @Test
    public void withoutARecipientTheNewPkPanelAsksForOneAndALonePkGoesToTheTopMicWithoutExtras() {
        NewPkGiftComponent panel = open(new NewPkGiftComponent());
        send();
        // With no pull-up and two PK anchors, sending only asks for a recipient.
        assertEquals("请选择赠送对象", ShadowToast.getTextOfLatestToast());

        // With only one anchor left, whose uid matches the top mic 999, the panel picks that
        // anchor by itself.
        newPk.setMLeftInfo(anchor(999, "Top", 0));
        newPk.setMRightInfo(null);
        // Hiding and then showing the panel makes it read the PK anchors again.
        activity.getSupportFragmentManager().beginTransaction().hide(panel).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(panel).commitNow();
        assertEquals("送给 Top", chooserText(panel));
        send();
        // This send carries an empty extras map, unlike the pull-up send in the first test.
        assertEquals(Arrays.<Object>asList(20000, 999L, 1, map()), sent(0));

        HostRecorder.answer(GiftConfigParser.class, "isArGift", true);
        send();
        assertEquals("抱歉,星探连麦时无法赠送AR礼物～", ShadowToast.getTextOfLatestToast());
        // The AR gift was refused with a toast, so sendGift still has only the one earlier call.
        assertEquals(1, HostRecorder.calls(IGiftCore.class, "sendGift").size());
    }

    @Test
    public void theTalentScoutPanelSendsToThePickedPersonAndAFreeGiftForcesTheScout() {
        // Not in PK mode, so the talent scout branch applies.
        newPk.setMStatus(newPk.getSTATUS_NONE());
        TalentScoutInfo info = new TalentScoutInfo();
        info.scoutName = "S";
        info.scoutUid = 999;
        info.talentName = "T";
        info.talentUid = 22;
        info.talentTopid = 300;
        info.talentSubid = 400;
        info.signature = "sig";
        HostRecorder.answer(ITalentScoutCore.class, "isTalentScoutChannel", true);
        HostRecorder.answer(ITalentScoutCore.class, "getCurrentTalentScoutState", info);
        TalentScoutGiftComponent panel = open(new TalentScoutGiftComponent());
        assertEquals("送 S", chooserText(panel));
        // The first balance query passes uid 0 and a one-element list holding 10.
        assertEquals(Arrays.<Object>asList(0L, Collections.singletonList(10)), Arrays.asList(HostRecorder.calls(IPayCore.class, "queryMoneyBalance").get(0)));

        chooser(panel).performClick();
        ((ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 0);
        assertEquals("送 T", chooserText(panel));
        send();
        // Sending to the talent adds its sign and its top and sub channel ids as strings, along
        // with the style tag and "7".
        assertEquals(Arrays.<Object>asList(20000, 22L, 1, map("client_show_style_tag", "1", "prop_recipient_sign", "sig",
                "prop_recipient_topcid", "300", "prop_recipient_subcid", "400", "7", "true")), sent(0));

        // A free gift switches the recipient back to the scout and disables the chooser.
        panel.mGiftItemPagerAdapter.setSelectedGiftItem(new GiftConfigParser.FreeGiftConfigItem());
        assertEquals("送 S", chooserText(panel));
        assertFalse(chooser(panel).isEnabled());
        // Selecting a free gift twice in a row and then a paid gift restores the talent chosen
        // before.
        panel.mGiftItemPagerAdapter.setSelectedGiftItem(new GiftConfigParser.FreeGiftConfigItem());
        panel.mGiftItemPagerAdapter.setSelectedGiftItem(paid(20000, "a"));
        assertEquals("送 T", chooserText(panel));

        HostRecorder.answer(ITalentScoutCore.class, "isTalentScoutAnchorChannel", true);
        send();
        // In the anchor's own channel the extras shrink to the style tag alone.
        assertEquals(map("client_show_style_tag", "1"), sent(1).get(3));
        chooser(panel).performClick();
        closes(panel, shadowOf(activity.getApplication()).getLatestPopupWindow());
    }

    /**
     * Checks that removing the panel dismisses a popup it opened.
     */
    private void closes(GiftComponent panel, PopupWindow popup) {
        assertTrue(popup.isShowing());
        activity.getSupportFragmentManager().beginTransaction().remove(panel).commitNow();
        assertFalse(popup.isShowing());
    }

    @Test
    public void outsideATalentScoutChannelItsPanelSendsArGiftsAndTurnsWithoutItsChooser() {
        newPk.setMStatus(newPk.getSTATUS_NONE());
        HostRecorder.answer(GiftConfigParser.class, "isArGift", true);
        TalentScoutGiftComponent panel = open(new TalentScoutGiftComponent());
        send();
        // Outside a talent scout channel an AR gift is sent, to the top mic with empty extras.
        assertEquals(Arrays.<Object>asList(20000, 999L, 1, map()), sent(0));
        HostRecorder.answer(ITalentScoutCore.class, "isTalentScoutChannel", true);
        // No assertion follows; the orientation change after the channel type changes only has to
        // finish without throwing.
        panel.onOrientationChanged(true);
    }

    @Test
    public void aNewPkPanelMadeBeforeTheModeTurnsAndHidesThenBuildsOnShowAndTurnsToPortrait() {
        newPk.setMStatus(newPk.getSTATUS_NONE());
        NewPkGiftComponent panel = open(new NewPkGiftComponent());
        // The PK mode begins after the panel was built, so the PK chooser appears only once hide
        // and show rebuild it.
        newPk.setMStatus(1);
        panel.onOrientationChanged(true);
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().hide(panel).commitNow();
        fm.beginTransaction().show(panel).commitNow();
        assertEquals(" 请选择赠送对象", chooserText(panel));
        panel.onOrientationChanged(false);
        // After onOrientationChanged(false) the gift tab layout sits inside talent_scout_layout.
        assertSame(activity.findViewById(R.id.talent_scout_layout), activity.findViewById(R.id.talent_scout_gift_tab_layout).getParent());
    }

    @Test
    public void theNewPkPersonListFollowsAnAnchorLeavingAndClosesWithThePanel() {
        NewPkGiftComponent panel = open(new NewPkGiftComponent());
        // 500 ms on the clock plus an idle opens the recipient list popup on its own.
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_amount);
        // The list gets a size so it creates row views, since an unmeasured ListView has no
        // children to count.
        list.measure(0, 0);
        list.layout(0, 0, 100, 100);
        // The right anchor leaves; hide and show refresh the list, and the next layout leaves one
        // row.
        newPk.setMRightInfo(null);
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.beginTransaction().hide(panel).commitNow();
        fm.beginTransaction().show(panel).commitNow();
        list.layout(0, 0, 100, 50);
        assertEquals(1, list.getChildCount());
        closes(panel, popup);
    }

    @Test
    public void theNobleStripShowsMyHonourProgressAndFollowsOnlyMyChanges() {
        LoginUtil.logIn(7);
        HostRecorder.answer(EntIdentity.class, "isEffectiveNoble", true);
        EntIdentity.NobleGrowthInfo growth = EntIdentity.currentNobleGrowthInfo;
        growth.nobelLevel = 1;
        growth.honourLevel = 5;
        growth.curLevelHonour = 1000;
        growth.curHonour = 1500;
        growth.goalHonour = 2000;
        open(giftPanel);
        assertEquals(View.VISIBLE, shown(R.id.noble_layout));
        // 1500 honour within a level starting at 1000 and ending at 2000 gives the asserted 50.
        assertEquals(50, progress());
        assertEquals("5", text(R.id.noble_lv));
        // The next level label is the current honour level plus one.
        assertEquals("6", text(R.id.noble_next_lv));

        RxBus.getDefault().post(honour(7, 1800));
        assertEquals(80, progress());
        // An honour change for uid 8 is not the logged-in uid 7, so the progress stays at 80.
        RxBus.getDefault().post(honour(8, 1900));
        assertEquals(80, progress());
    }

    @Test
    public void expAndCommonerNoblesShowTheirViewsAndALoggedOutTapAsksLogin() {
        open(giftPanel);
        assertEquals(View.VISIBLE, shown(R.id.not_noble));
        activity.findViewById(R.id.not_noble).performClick();
        // A logged-out tap on the non-noble view asks the host to show the login dialog, passing
        // the activity as its first argument.
        assertSame(activity, HostRecorder.calls(BaseFragmentApi.class, "showLoginDialog").get(0)[0]);

        NobleInfoBean bean = new NobleInfoBean();
        bean.expNoble = 1;
        HostRecorder.answer(INNobleCore.class, "getNobleInfoBean", bean);
        // Each growth card response makes the panel reread the noble info bean answered above.
        RxBus.getDefault().post(new IEntIdentityClient_onNobelGrowupCardRsp_EventArgs(new NobleProtocol.PMobNobelGrowupCardRsp()));
        assertEquals(View.VISIBLE, shown(R.id.exp_noble_container));
        assertEquals(View.GONE, shown(R.id.not_noble));

        bean.expNoble = 0;
        // expNoble back at 0 with type 1 shows the commoner layout and turns the experience view
        // INVISIBLE rather than GONE.
        bean.type = 1;
        RxBus.getDefault().post(new IEntIdentityClient_onNobelGrowupCardRsp_EventArgs(new NobleProtocol.PMobNobelGrowupCardRsp()));
        assertEquals(View.VISIBLE, shown(R.id.vulgar_layout));
        assertEquals(View.INVISIBLE, shown(R.id.exp_noble_container));
    }

    @Test
    public void theTurntableBannerOpensItsHelpAndStartsTheTurntable() {
        giftPanel.setNeedShowTurntableBanner(true);
        open(giftPanel);
        assertEquals(View.VISIBLE, shown(R.id.turntable_extend_container));
        // The banner text is read from the panel's resources.
        assertEquals("单笔赠送66-187个幸运之星，可获2张抽奖券", text(R.id.banner_tips));

        FragmentManager fm = activity.getSupportFragmentManager();
        activity.findViewById(R.id.turntable_banner_help).performClick();
        fm.executePendingTransactions();
        assertTrue(fm.findFragmentByTag("TurnTableHolder") instanceof CommonWebPopupComponent);
        // A close request from "turntable" leaves the help popup in place, while the bare "{}"
        // below removes it.
        RxBus.getDefault().post(new IWebViewClient_closeActWindow_EventArgs("{\"from\":\"turntable\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("TurnTableHolder").isAdded());
        RxBus.getDefault().post(new IWebViewClient_closeActWindow_EventArgs("{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("TurnTableHolder"));

        // Starting the turntable hides the gift panel, adds a loading fragment, loads the
        // turntable once and hides the banner.
        activity.findViewById(R.id.turntable_banner_star_tb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(giftPanel.isHidden());
        assertTrue(fm.findFragmentByTag("TurnTableLoading").isAdded());
        assertEquals(1, HostRecorder.calls(ITurnTableCore.class, "loadTurnTable").size());
        assertEquals(View.GONE, shown(R.id.turntable_extend_container));
    }

    @Test
    public void theSceneBannerShowsTheWebPageOfTheSceneTypeAndRemovesIt() {
        HostRecorder.answer(Temp.class, "getCurrentBussinessId", "entertainment");
        // A scene type of -1 is answered before opening; the panel then queries scene packet info
        // once.
        HostRecorder.answer(IScenePacketCore.class, "getWillShownSceneType", -1);
        HostRecorder.answer(IScenePacketCore.class, "getRechargeBannerUrl", "https://web.yy.com/banner");
        Web web = new Web();
        HostRecorder.answer(WebViewFragmentApi.class, "createWebViewFragment", web);
        open(giftPanel);
        assertEquals(1, HostRecorder.calls(IScenePacketCore.class, "queryScenePacketInfo").size());

        // Notify type 1 adds the web fragment under tag WEB_BANNER in the star_task container and
        // posts a shown banner event.
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(1));
        giftPanel.getChildFragmentManager().executePendingTransactions();
        assertSame(web, giftPanel.getChildFragmentManager().findFragmentByTag("WEB_BANNER"));
        assertEquals(R.id.star_task, web.getId());
        assertTrue(((Gift_OnGiftBannerStatusListener_args) banners.get(0)).isShown());
        web.listener.onPageFinished(null, "https://web.yy.com/banner");
        // A second page-finished call is not counted again; the shown count is recorded once.
        web.listener.onPageFinished(null, "https://web.yy.com/banner");
        assertEquals(1, HostRecorder.calls(IScenePacketCore.class, "recordFirstRechargePacketAccessShownCount1DayOnce").size());
        View panel = giftPanel.getView();
        // An exact 480 px width and at most 800 px height, so the banner's width can be checked
        // after layout.
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, 480, panel.getMeasuredHeight());
        assertEquals(480, web.getView().getWidth());

        // Notify type 0 removes the web fragment, hides star_task and posts a hidden banner event.
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(0));
        giftPanel.getChildFragmentManager().executePendingTransactions();
        assertFalse(web.isAdded());
        assertEquals(View.GONE, shown(R.id.star_task));
        assertFalse(((Gift_OnGiftBannerStatusListener_args) banners.get(1)).isShown());

        // With an empty banner URL, type 2 creates no new web fragment and posts no banner event.
        HostRecorder.answer(IScenePacketCore.class, "getRechargeBannerUrl", "");
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(2));
        assertEquals(1, HostRecorder.calls(WebViewFragmentApi.class, "createWebViewFragment").size());
        assertEquals(2, banners.size());
    }

    @Test
    public void theSceneBannerAttachesOnceItsPlaceIsInThePanelAndTakesNoRoomWhileAPkHidesIt() {
        HostRecorder.answer(Temp.class, "getCurrentBussinessId", "entertainment");
        HostRecorder.answer(IScenePacketCore.class, "getRechargeBannerUrl", "https://web.yy.com/banner");
        Web web = new Web();
        HostRecorder.answer(WebViewFragmentApi.class, "createWebViewFragment", web);
        open(giftPanel);
        View star = activity.findViewById(R.id.star_task);
        ViewGroup parent = (ViewGroup) star.getParent();
        // While star_task is detached from the panel, the first notify cannot attach the banner;
        // after it is added back, the second notify does.
        parent.removeView(star);
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(1));
        parent.addView(star);
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(1));
        giftPanel.getChildFragmentManager().executePendingTransactions();
        assertTrue(web.isAdded());
        // With a PK started, a finished page keeps the banner view GONE so it takes no room.
        RxBus.getDefault().post(new IPKClient_onPKStart_EventArgs());
        web.listener.onPageFinished(null, "https://web.yy.com/banner");
        assertEquals(View.GONE, web.getView().getVisibility());
    }
}

/*
 * Robolectric tests drive PluginEntryPoint.INSTANCE through its startup, its mainEntry action
 * dispatch and the "/Live/Template" business service. They check the effects through
 * HostRecorder's recorded host calls, ARouter navigation, started activities, toasts and dialogs.
 * setUp resets HostRecorder, logs in as uid 0, builds a fresh FragmentActivity and re-initializes
 * the entry point with PluginManager.INSTANCE, so every test starts from a registered plugin.
 * tearDown resets the shared singletons the tests touch so state does not carry into the next
 * test. The mainEntry helpers turn flat key/value varargs into Intent extras, and idle advances
 * the main looper's clock to reach delayed work.
 */
package com.yy.mobile.plugin.pluginunionlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.android.small.plugin.PluginManager;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channeltokenutil.JoinChannelTokenUtil;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.plugin.PluginEntryEvent;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.mobilelive.smallvideo.SmallVideoActivity;
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.PersonalSmallVideoQueueRepoService;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueuePresenter;
import com.yy.mobile.ui.profile.bead.SendGiftService;
import com.yy.mobile.ui.programinfo.DefaultSecondVideoInfoFactory;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.turntable.TurnTableAttachedActivity;
import com.yy.mobile.ui.utils.rest.base.INavRestCore;
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.NetworkWarningDialogState;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyapi.RevenueActApiImpl;
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu.GetShortVideoAndShenquReq;
import com.yy.yyapi.MI2YYSmallVideoActionImpl;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.ent.IEntClient;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.live.LiveCore.ILiveCore;
import com.yymobile.core.live.LiveCore.JoinChannelIntent;
import com.yymobile.core.live.basedata.BaseNetDataUtil;
import com.yymobile.core.otherAppJoinYY.OtherAPPJoinYYConfig;
import com.yymobile.core.parentsmode.IParentsModeCore;
import com.yymobile.core.sticker.MobileLiveStickerCoreImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class PluginEntryPointTest {

    /**
     * The entry point is a process-wide singleton, so isolation between tests comes from setUp and
     * tearDown rather than from a fresh instance.
     */
    private final PluginEntryPoint entry = PluginEntryPoint.INSTANCE;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Clearing recorded calls and canned answers first means every count asserted later only
        // includes calls made during this test.
        HostRecorder.reset();
        // Every test starts from uid 0; the startup test switches to 42 before the clock moves so
        // the delayed host queries see a non-zero login.
        LoginUtil.logIn(0);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Initialization runs after the reset and after the activity exists, so the routes, APIs,
        // cores and match lists it registers are exactly what the startup test counts.
        entry.initialize(PluginManager.INSTANCE);
    }

    @After
    public void tearDown() {
        // Unregisters the IPkCore instance that initialize installed. Together with the resets
        // below, this lets the next test's initialize register from scratch.
        ICoreManagerBase.removeClient(ICoreManagerBase.getCore(IPkCore.class));
        DartsApi.reset();
        ARouter.getInstance().reset();
        CoreApiManager.getInstance().reset();
        LoginUtil.logIn(0);
        // The mobile-data dialog test sets the continue flag on this singleton. Without clearing
        // it, a later entry would join without asking.
        NetworkWarningDialogState.INSTANCE.setContinueClicked(false);
    }

    /**
     * Shorthand for an action-only Intent; extras are alternating key, value pairs.
     */
    private void mainEntry(String action, Object... extras) {
        mainEntry(new Intent(action), extras);
    }

    /**
     * Keys must be Strings at even positions with values right after them. An odd-length extras
     * array throws ArrayIndexOutOfBoundsException when extras[i + 1] is read.
     */
    private void mainEntry(Intent intent, Object... extras) {
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            // The value's type picks the putExtra overload: String, long, int, and otherwise
            // long[]. Any other value type reaches the long[] cast and throws ClassCastException.
            if (value instanceof String) {
                intent.putExtra((String) extras[i], (String) value);
            } else if (value instanceof Long) {
                // The unboxing cast matters: passing the Long itself would bind to
                // putExtra(String, Serializable), and getLongExtra on the other side would not
                // find a long.
                intent.putExtra((String) extras[i], (long) (Long) value);
            } else if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (int) (Integer) value);
            } else {
                intent.putExtra((String) extras[i], (long[]) value);
            }
        }
        // Each call gets a new FrameLayout as its container, while the activity is shared by all
        // calls within a test.
        entry.mainEntry(intent, activity, new FrameLayout(activity));
    }

    /**
     * Pops the next started activity from the shadow's queue, so each call consumes one start and
     * returns null when none is pending.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Argument arrays of every recorded JoinChannelIntent.joinChannel call, in call order.
     */
    private List<Object[]> joins() {
        return HostRecorder.calls(JoinChannelIntent.class, "joinChannel");
    }

    /**
     * Moves the main looper's clock forward by the given seconds and runs the tasks due by then;
     * idle(0) runs only tasks that are already due.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startUpRegistersRoutesApisAndCoresAndAsksTheHostThreeSecondsLater() {
        assertSame(PluginManager.INSTANCE, entry.pluginManager());
        // Two navigations to "/Gift/Send" must return the same object, so the route hands out one
        // shared SendGiftService rather than one per lookup.
        Object gift = ARouter.getInstance().build("/Gift/Send").navigation();
        assertTrue(gift instanceof SendGiftService);
        assertSame(gift, ARouter.getInstance().build("/Gift/Send").navigation());
        assertTrue(CoreApiManager.getInstance().getApi(IRevenueActApi.class) instanceof RevenueActApiImpl);
        assertTrue(ICoreManagerBase.getCore(IPkCore.class) instanceof PkCoreImpl);
        // Initialize registers exactly four match lists with the navigation rest core.
        assertEquals(4, HostRecorder.calls(INavRestCore.class, "addMatchList").size());
        assertArrayEquals(new Object[]{AudienceLiveViewingRoom.class},
                HostRecorder.calls(ViewingRoomProcessor.class, "upgradeRoomClz").get(0));

        // A ready service state and a non-zero login are both set before the clock moves;
        // withoutAReadyServiceAndALoginNothingIsAsked shows that without them nothing is sent.
        HostRecorder.answer(IEntCore.class, "getSvcConnectState", IEntClient.SvcConnectState.STATE_READY);
        LoginUtil.logIn(42);
        // The queries are delayed three seconds from initialize. At two seconds reportDeviceId has
        // not been called; at three seconds it has been called once, along with onAppStar and
        // queryIsParentMode.
        idle(2);
        assertTrue(HostRecorder.calls(ICavalierCore.class, "reportDeviceId").isEmpty());
        idle(1);
        assertEquals(1, HostRecorder.calls(ICavalierCore.class, "reportDeviceId").size());
        assertEquals(1, HostRecorder.calls(ICavalierCore.class, "onAppStar").size());
        assertEquals(1, HostRecorder.calls(IParentsModeCore.class, "queryIsParentMode").size());

        // terminate drops the plugin manager reference, so pluginManager() returns null
        // afterwards.
        entry.terminate(PluginManager.INSTANCE);
        assertNull(entry.pluginManager());
    }

    @Test
    public void withoutAReadyServiceAndALoginNothingIsAsked() {
        // With no service state answer and only the uid 0 login from setUp, neither query is
        // recorded even after the full three-second delay.
        idle(3);
        assertTrue(HostRecorder.calls(ICavalierCore.class, "reportDeviceId").isEmpty());
        assertTrue(HostRecorder.calls(IParentsModeCore.class, "queryIsParentMode").isEmpty());
    }

    @Test
    public void entGetCorePostsTheEntryEventAndClearCacheDeletesTheStickers() throws IOException {
        List<PluginEntryEvent> events = new ArrayList<>();
        // Subscribing before the action collects every PluginEntryEvent posted on the default
        // RxBus during this test.
        RxBus.getDefault().register(PluginEntryEvent.class).subscribe(events::add);
        mainEntry("ENT_GET_CORE");
        assertEquals(1, events.size());
        assertEquals("pluginunionlive", events.get(0).pluginId);
        assertTrue(events.get(0).isReady);

        // The sticker directory gets a nested folder and file, so the clear-cache action must
        // delete a non-empty tree, not just an empty folder.
        File stickers = new File(MobileLiveStickerCoreImpl.EMOTION_STICKER_PATH);
        assertTrue(new File(stickers, "group1").mkdirs());
        assertTrue(new File(stickers, "group1/a.png").createNewFile());
        mainEntry("MSG_CLEAR_CACHE_BY_USER");
        assertFalse(stickers.exists());
    }

    @Test
    public void aNewMainIntentJoinsTheChannelItNames() {
        mainEntry("MAIN_ACTIVITY_ON_NEW_INTENT", "KEY", "x", "channel_sid", 123L, "channel_ssid", 456L,
                "channel_templateId", "16777217", "token", "t");
        // The join arguments are sid, ssid, the from value, template id, token, then 0, null and
        // null. The from value is "0" here because other_channel_from is absent; the next test
        // shows it carrying "app".
        assertEquals(Arrays.asList(123L, 456L, "0", "16777217", "t", 0, null, null), Arrays.asList(joins().get(0)));
    }

    @Test
    public void anotherAppsJoinFinishesTheActivityAndAUriGivesTheDefaultTemplate() {
        // mainflag "1" with other_channel_from marks a join from another app. The flag is stored
        // in OtherAPPJoinYYConfig, the source becomes the third join argument, and the activity is
        // finished.
        mainEntry("MAIN_ACTIVITY_ON_NEW_INTENT", "KEY", "x", "mainflag", "1", "other_channel_from", "app",
                "channel_sid", 123L, "channel_ssid", 456L);
        assertEquals("1", OtherAPPJoinYYConfig.getInstance().flag);
        assertEquals(Arrays.asList(123L, 456L, "app"), Arrays.asList(joins().get(0)).subList(0, 3));
        assertTrue(activity.isFinishing());

        // With a Uri, sid and ssid come from its query parameters, the from argument is null, and
        // the template id falls back to "16777217".
        mainEntry(new Intent("MAIN_ACTIVITY_ON_NEW_INTENT", Uri.parse("yy://c?sid=1&ssid=2")), "KEY", "x");
        assertEquals(Arrays.asList(1L, 2L, null, "16777217"), Arrays.asList(joins().get(1)).subList(0, 4));

        // Neither of these two calls joins, so the count stays at two: this one carries
        // EXTRA_START_FROM_ANCHOR_PER, and the next one lacks KEY.
        mainEntry("MAIN_ACTIVITY_ON_NEW_INTENT", "KEY", "x", "EXTRA_START_FROM_ANCHOR_PER", 111,
                "channel_sid", 1L, "channel_ssid", 2L);
        mainEntry("MAIN_ACTIVITY_ON_NEW_INTENT", "channel_sid", 1L, "channel_ssid", 2L);
        assertEquals(2, joins().size());

        // stdout is captured so the test can check that no "E/PluginEntryPoint" line is written
        // when mainEntry gets a null activity and container.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        try {
            entry.mainEntry(new Intent("MAIN_ACTIVITY_ON_NEW_INTENT").putExtra("KEY", "x").putExtra("mainflag", "1")
                    .putExtra("other_channel_from", "app").putExtra("channel_sid", 3L), null, null);
        } finally {
            // Restoring in finally keeps System.out from staying redirected for later tests if
            // mainEntry throws.
            System.setOut(out);
        }
        // The join still goes through with no activity, no container and no ssid extra.
        assertEquals(3, joins().size());
        assertFalse(log.toString(), log.toString().contains("E/PluginEntryPoint"));
    }

    @Test
    public void screenActionsStartTheirScreensWithTheirExtras() {
        mainEntry("LIVE_ACTION_TURN_CHAIR", "KEY", "ToSwivelChairActivity");
        assertEquals(SwivelChairActivity.class.getName(), started().getComponent().getClassName());

        mainEntry("START_ACTION_REPLAY", "KEY", "MOBILE_LIVE_REPLAY_WITH_TYPE", "replayId", "rp1", "uid", 1001L,
                "playurl", "http://v/1", "imgUrl", "http://i/c", "title", "T", "toMobileLiveReplayPath", 3,
                "MOBILE_LIVE_REPLAY_TYPE_KEY", 1);
        // The replay action renames its extras: replayId to data_replay_id, uid to
        // data_replay_uid, title to data_replay_title, toMobileLiveReplayPath to
        // to_mobile_live_replay_path, and MOBILE_LIVE_REPLAY_TYPE_KEY to data_replay_type.
        Intent replay = started();
        assertEquals(MobileLiveReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("rp1", replay.getStringExtra("data_replay_id"));
        assertEquals(1001L, replay.getLongExtra("data_replay_uid", 0));
        assertEquals("T", replay.getStringExtra("data_replay_title"));
        assertEquals(3, replay.getIntExtra("to_mobile_live_replay_path", 0));
        assertEquals(1, replay.getIntExtra("data_replay_type", 0));
        mainEntry("START_ACTION_REPLAY", "KEY", "toMobileLiveReplayWithTitle", "replayId", "rp2", "uid", 7L);
        assertEquals("rp2", started().getStringExtra("data_replay_id"));
        // Each replay start also sends a play record with uid first and replay id second, so two
        // starts give two records in order.
        List<Object[]> records = HostRecorder.calls(ILiveCore.class, "sendPlayRecord");
        assertEquals(Arrays.asList(1001L, "rp1", 7L, "rp2"), Arrays.asList(records.get(0)[0], records.get(0)[1],
                records.get(1)[0], records.get(1)[1]));

        // The long[] extras reach mainEntry's fallback branch and arrive unchanged on the template
        // screen. That screen also gets template type 6, channel_from "14" and functionName
        // "lianmai".
        mainEntry("START_ACTION_MULTI_MIC", "KEY", "toMobileLiveMultiMicActivity",
                "channel_sid", new long[]{1, 2}, "channel_ssid", new long[]{3, 4});
        Intent multiMic = started();
        assertEquals(LiveTemplateActivity.class.getName(), multiMic.getComponent().getClassName());
        assertEquals(6, multiMic.getIntExtra("TemplateManager_type", 0));
        assertArrayEquals(new long[]{1, 2}, multiMic.getLongArrayExtra("channel_sid"));
        assertArrayEquals(new long[]{3, 4}, multiMic.getLongArrayExtra("channel_ssid"));
        assertEquals("14", multiMic.getStringExtra("channel_from"));
        assertEquals("lianmai", multiMic.getStringExtra("functionName"));

        mainEntry("START_ACTION_REVENUE", "KEY", "toTurnTableAttachedActivity");
        assertEquals(TurnTableAttachedActivity.class.getName(), started().getComponent().getClassName());

        // While this static flag is set, the turn-chair action starts nothing. The flag is cleared
        // before the assertion so a failing assert cannot leave it set for other tests.
        SwivelChairActivity.isCreateTurnChairAttachedActivity = true;
        mainEntry("LIVE_ACTION_TURN_CHAIR", "KEY", "ToSwivelChairActivity");
        SwivelChairActivity.isCreateTurnChairAttachedActivity = false;
        assertNull(started());
    }

    @Test
    public void theRoutesGiveTheirProvidersAndScreens() {
        assertTrue(ARouter.getInstance().build("/SecondVideo/UserInfo/Default").navigation()
                instanceof DefaultSecondVideoInfoFactory);
        String personal = "yymobile://TinyVideo/Queue/Personal";
        Object queue = ARouter.getInstance().build(Uri.parse(personal)).navigation();
        assertTrue(queue instanceof PersonalSmallVideoQueueRepoService);
        assertSame(queue, ARouter.getInstance().build("/TinyVideo/Queue/Personal").navigation());

        // sendAsSingle answers with a Single that never emits, so the presenter's request is
        // recorded but no response ever arrives.
        HostRecorder.answer(IEntCore.class, "sendAsSingle", Single.never());
        SmallVideoInfo video = new SmallVideoInfo("http://video/1", 100L, "video 1", "http://cover/1", "1", "720p");
        // Building the presenter with the personal queue path sends a request whose aid is the
        // video's second constructor value, 100.
        new SmallVideoQueuePresenter(activity, activity.getSupportFragmentManager(), video, Collections.emptyList(), personal);
        assertEquals(100L, ((GetShortVideoAndShenquReq) HostRecorder.calls(IEntCore.class, "sendAsSingle").get(0)[0]).aid);

        // The video travels as JSON through the shared Gson and comes back as an equal parcelable
        // extra, while the list JSON is forwarded as the same raw string.
        MI2YYSmallVideoActionImpl.INSTANCE.toSmallVideoPage(activity, BaseNetDataUtil.getMGson().toJson(video), "[]");
        Intent page = started();
        assertEquals(SmallVideoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(video, page.getParcelableExtra("SmallVideoInfo"));
        assertEquals("[]", page.getStringExtra("SmallVideoInfoList"));

        // An unknown path returns null here and is handed to the host, where it shows up as the
        // last recorded host navigation.
        assertNull(ARouter.getInstance().build("/Live/Unknown").navigation());
        List<Postcard> navigations = ARouter.getInstance().getHostNavigations();
        assertEquals(Uri.parse("/Live/Unknown"), navigations.get(navigations.size() - 1).getUri());
    }

    /**
     * Builds a bundle with the keys the template service reads. The extend-info map goes in as a
     * Serializable and is expected back as the fourth joinChannel argument.
     */
    private Bundle channel() {
        Bundle bundle = new Bundle();
        bundle.putLong("channel_sid", 1);
        bundle.putLong("channel_ssid", 2);
        bundle.putString("channel_templateId", "16777217");
        bundle.putSerializable("channel_mobile_extend_info", new HashMap<>(Collections.singletonMap("k", "v")));
        return bundle;
    }

    /**
     * Looks up the "/Live/Template" BusinessService and runs it with a null first argument, so
     * each entry below goes through the route.
     */
    private void enter(Context context, Bundle bundle) {
        ((BusinessService) ARouter.getInstance().build("/Live/Template").navigation()).run(null, context, bundle);
    }

    @Test
    public void enteringAChannelJoinsItAndStartsTheTemplate() {
        Context app = RuntimeEnvironment.getApplication();
        // Entering from the application context still joins and starts the template, with
        // FLAG_ACTIVITY_NEW_TASK set.
        enter(app, channel());
        List<Object[]> joins = HostRecorder.calls(IChannelLinkCore.class, "joinChannel");
        assertEquals(Arrays.<Serializable>asList(1L, 2L, "16777217", new HashMap<>(Collections.singletonMap("k", "v"))),
                Arrays.asList(joins.get(0)));
        Intent template = started();
        assertEquals(LiveTemplateActivity.class.getName(), template.getComponent().getClassName());
        assertEquals(2L, template.getLongExtra("channel_ssid", 0));
        assertTrue((template.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // A null bundle joins nothing, which is why the join count is still one at the end.
        enter(app, null);
        // Under the VIVO flavour with no active network, entering shows the toast and does not
        // join. The flavour is cleared before asserting so a failure cannot leak it.
        Spdt.setCurrentFlavor(new VIVO());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        enter(app, channel());
        Spdt.setCurrentFlavor(null);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HostRecorder.calls(IChannelLinkCore.class, "joinChannel").size());
    }

    @Test
    public void inAnotherChannelOnMobileDataTheUserIsAskedFirst() {
        // The current channel 9/9 differs from the requested 1/2. With the In_Channel state and a
        // mobile connection, entering asks before joining.
        ChannelInfo current = new ChannelInfo();
        current.topSid = 9;
        current.subSid = 9;
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.In_Channel);
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", current);
        HostRecorder.answer(IChannelLinkCore.class, "getReToken", "re");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        enter(activity, channel());
        assertTrue(HostRecorder.calls(IChannelLinkCore.class, "joinChannel").isEmpty());
        // The negative button does not join, because the count only reaches one after the positive
        // click below. It does pass getReToken's "re" to createOrSetJoinChannelToken once the
        // looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertArrayEquals(new Object[]{"re"}, HostRecorder.calls(JoinChannelTokenUtil.class, "createOrSetJoinChannelToken").get(0));

        enter(activity, channel());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button joins and sets the continue flag in NetworkWarningDialogState, which
        // tearDown clears.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, HostRecorder.calls(IChannelLinkCore.class, "joinChannel").size());

        // After continuing once, a further entry joins directly: no new dialog appears, and the
        // latest dialog is still the earlier one.
        enter(activity, channel());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, HostRecorder.calls(IChannelLinkCore.class, "joinChannel").size());
    }
}

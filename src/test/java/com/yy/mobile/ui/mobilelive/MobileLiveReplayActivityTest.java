/*
 * Drives MobileLiveReplayActivity from navigation through playback to leaving, with host services
 * answered or recorded through HostRecorder. The record query sent through IEntCore.sendAsFlowable
 * returns the server processor, so each test decides when and how the server replies. Every event
 * posted on the default RxBus or the plugin bus is kept in posted, and every opened activity is
 * collected so tearDown can destroy whichever ones are still alive. The player comes from
 * SmallVideoPlayer.MADE, and its callback is called directly to stand for the player's reports.
 * The fixed qualifiers, 360dp wide at xxhdpi, make the screen 1080 px wide; the size assertions
 * depend on that width.
 */
package com.yy.mobile.ui.mobilelive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardBuilder;
import com.yy.mobile.plugin.main.events.IAuthVClient_onGetAuthVList_EventArgs;
import com.yy.mobile.plugin.main.events.IBasicFunctionClient_onShowScreenElementsView_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_notifyReplayViewCount_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayNormalEnd_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPause_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayPlaying_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayTimeChanged_EventArgs;
import com.yy.mobile.plugin.main.events.IMobileLiveReplayClient_onReplayVideoSize_EventArgs;
import com.yy.mobile.plugin.main.events.IPublicChatBroadcastClient_onTouchPublicChat_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.player.vod.PlayerCallback;
import com.yy.mobile.sdkwrapper.player.vod.SmallVideoPlayer;
import com.yy.mobile.ui.LiveNavigationUtils;
import com.yy.mobile.ui.mobilelive.replay.ReplayLeaveInfo;
import com.yy.mobile.ui.mobilelive.replay.bean.ReplayUrlInfo;
import com.yy.mobile.ui.mobilelive.replay.bean.event.HideLoadingViewEvent;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayControlFragment_onClickClose_EventArgs;
import com.yy.mobile.ui.mobilelive.replay.bean.event.ReplayVideoFragment_VideoAreaClick_EventArgs;
import com.yy.mobile.ui.swivelChair.SwivelChairActivity;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.live.LiveCore;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.IMobileLiveReplayCore;
import com.yymobile.core.mobilelive.MobileLiveInfo;
import com.yymobile.core.mobilelive.MobileLiveProtocol;
import com.yymobile.core.profile.IProfileCore;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.processors.PublishProcessor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MobileLiveReplayActivityTest {

    /**
     * One replay segment as the server returns it. The two viewer fields, 5 and 7, add up to the
     * view count 12 that is checked later.
     */
    private static final Map<String, String> RECORD = record("cid", "10", "sid", "20", "t_begin", "1600000000",
            "flowflag", "1", "ex_viewer", "5", "ex_record_viewer", "7", "videoUrl", "http://v/a");

    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private final List<Object> posted = new ArrayList<>();
    private final List<ActivityController<MobileLiveReplayActivity>> opened = new ArrayList<>();
    /**
     * A fresh processor each test; once it has been given onError, new subscribers receive only
     * the error, so a test that errors it must make a new one.
     */
    private PublishProcessor<MobileLiveProtocol.QueryLiveSetRecordRsp> server;
    private ActivityController<MobileLiveReplayActivity> controller;
    private MobileLiveReplayActivity activity;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Clears the players made in earlier tests, so player() returns one built in this test.
        SmallVideoPlayer.MADE.clear();
        server = PublishProcessor.create();
        HostRecorder.answer(IEntCore.class, "sendAsFlowable", server);
        // Registering for Object.class catches every event on both buses, so posted() can find any
        // event type later.
        subscriptions.add(RxBus.getDefault().register(Object.class, true, true).subscribe(posted::add));
        subscriptions.add(PluginBus.INSTANCE.get().register(Object.class, true, true).subscribe(posted::add));
    }

    @After
    public void tearDown() {
        subscriptions.clear();
        // A test may open several activities; those that already finished on their own are
        // skipped, since destroying them again would fail.
        for (ActivityController<MobileLiveReplayActivity> each : opened) {
            if (!each.get().isDestroyed()) {
                each.destroy();
            }
        }
    }

    /**
     * Builds a map from alternating keys and values; an odd number of arguments throws when
     * pairs[i + 1] runs past the end.
     */
    private static Map<String, String> record(String... pairs) {
        Map<String, String> record = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            record.put(pairs[i], pairs[i + 1]);
        }
        return record;
    }

    /**
     * Uses the real navigation helper from a throwaway activity and returns the intent it started,
     * so tests open the replay with exactly the extras navigation writes.
     */
    private Intent navigate() {
        Activity from = Robolectric.setupActivity(Activity.class);
        LiveNavigationUtils.toMobileLiveReplayWithType(from, "rp1", 1001, "http://v/1", "http://i/c", "T", 3, 1);
        return shadowOf(from).getNextStartedActivity();
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(MobileLiveReplayActivity.class, intent).setup();
        opened.add(controller);
        activity = controller.get();
    }

    /**
     * Emits one response with the given result code and segments, then idles so subscribers that
     * run on the main thread handle it before the test asserts.
     */
    private void reply(int result, Map<String, String>... records) {
        MobileLiveProtocol.QueryLiveSetRecordRsp rsp = new MobileLiveProtocol.QueryLiveSetRecordRsp();
        rsp.result = new Uint32(result);
        rsp.recordlist = Arrays.asList(records);
        server.onNext(rsp);
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the last posted event of the type, because the loop keeps overwriting found; it
     * returns null if none was posted.
     */
    private <T> T posted(Class<T> type) {
        T found = null;
        for (Object event : posted) {
            found = type.isInstance(event) ? type.cast(event) : found;
        }
        return found;
    }

    /**
     * Arguments of the most recent recorded call; at least one call must have been recorded.
     */
    private Object[] lastCall(Class<?> type, String method) {
        List<Object[]> calls = HostRecorder.calls(type, method);
        return calls.get(calls.size() - 1);
    }

    private void assertVideoSize(int width, int height) {
        // The video area is the parent of the loading container, and its layout size is what
        // onPlayVideoSize sets.
        View video = (View) view(R.id.loading_container).getParent();
        assertEquals(Arrays.asList(width, height), Arrays.asList(video.getLayoutParams().width, video.getLayoutParams().height));
    }

    private SmallVideoPlayer player() {
        return SmallVideoPlayer.MADE.get(SmallVideoPlayer.MADE.size() - 1);
    }

    @Test
    public void navigationRecordsThePlayAndStartsTheReplayAndOneSwivelChair() {
        Intent intent = navigate();
        // Navigation records the play with the anchor uid and replay id before starting the
        // activity.
        assertArrayEquals(new Object[]{1001L, "rp1"}, lastCall(LiveCore.ILiveCore.class, "sendPlayRecord"));
        assertEquals(MobileLiveReplayActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(Arrays.asList("rp1", 1001L, "http://v/1", "http://i/c", "T", 3, 1), Arrays.asList(
                intent.getStringExtra("data_replay_id"), intent.getLongExtra("data_replay_uid", 0),
                intent.getStringExtra("data_replay_url"), intent.getStringExtra("data_replay_imgurl"),
                intent.getStringExtra("data_replay_title"), intent.getIntExtra("to_mobile_live_replay_path", 0),
                intent.getIntExtra("data_replay_type", 0)));

        Activity from = Robolectric.setupActivity(Activity.class);
        // While a SwivelChairActivity exists, navigating to it starts nothing; after it is
        // destroyed, one is started.
        ActivityController<SwivelChairActivity> chair = Robolectric.buildActivity(SwivelChairActivity.class).setup();
        LiveNavigationUtils.toSwivelChairActivity(from);
        assertNull(shadowOf(from).getNextStartedActivity());
        chair.destroy();
        LiveNavigationUtils.toSwivelChairActivity(from);
        assertEquals(SwivelChairActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openingAReplayAsksItsRecordsAndPlaysTheFirst() {
        open(navigate());
        // The replay type extra (1) is passed to the replay core as soon as the activity opens,
        // and the loading cover is visible before any server reply.
        assertEquals(1, lastCall(IMobileLiveReplayCore.class, "setReplayType")[0]);
        assertEquals(View.VISIBLE, view(R.id.rl_load_live_stream).getVisibility());
        // The swipe view's landscape thresholds are pinned for this screen configuration.
        assertEquals(Arrays.asList(108, 1180), Arrays.asList(ReflectionHelpers.getField(view(R.id.swipe_loading), "mMinimumLandScapeThreshold"),
                ReflectionHelpers.getField(view(R.id.swipe_loading), "mMaximumLandScapeThreshold")));
        ReplayControlFragment control = (ReplayControlFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.basic_replay_control_component);
        Object[] ask = lastCall(IEntCore.class, "sendAsFlowable");
        assertEquals("rp1", ((MobileLiveProtocol.QueryLiveSetRecordReq) ask[1]).programId);

        // Only after a good reply does the video fragment exist and get wired into the control
        // fragment as its play proxy.
        reply(0, RECORD);
        ReplayVideoFragment video = (ReplayVideoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.basic_replay_video_component);
        assertSame(video, control.mVideoPlayComponentProxy);
        // Arguments come from RECORD: id, cid 10, sid 20, t_begin, flowflag 1 and 5 + 7 = 12
        // viewers.
        assertArrayEquals(new Object[]{"rp1", 10L, 20L, 1600000000L, 1, 12L}, lastCall(IMobileLiveReplayCore.class, "initReplayData"));
        // The first segment is played with its videoUrl, the cover image from navigation, and the
        // same view count.
        ReplayUrlInfo played = player().played.get(0);
        assertEquals(Arrays.asList("http://v/a", "http://i/c", "rp1", 12L), Arrays.asList(played.mPlayUrl, played.loadingBackgroundImgUrl, played.programId, played.viewCount));
        assertEquals("playing", player().state());
    }

    @Test
    public void theAnchorBarShowsTheViewersAndAuthVOfTheAnchorAndItsClickOpensTheAnchorsCard() {
        HostRecorder.answer(IMobileLiveReplayCore.class, "getReplayViewCount", 42L);
        open(navigate());
        TextView bar = (TextView) view(R.id.replay_anchor_info);
        // The viewer count answered by the replay core is shown first; 12345 from a later event is
        // shortened to one decimal place with a ten-thousand unit.
        assertEquals("42人观看", bar.getText().toString());
        assertArrayEquals(new Object[]{1001L}, lastCall(IProfileCore.class, "requestProfile"));
        RxBus.getDefault().post(new IMobileLiveReplayClient_notifyReplayViewCount_EventArgs(12345));
        assertEquals("1.2万人观看", bar.getText().toString());
        HashMap<Long, Uint32> authV = new HashMap<>();
        authV.put(1001L, new Uint32(1));
        RxBus.getDefault().post(new IAuthVClient_onGetAuthVList_EventArgs(0, authV, null));
        // An authV level of 1 for the anchor's uid puts the matching badge as the left drawable of
        // the bar.
        assertEquals(R.drawable.common_portrait_auth_v_1, shadowOf(bar.getCompoundDrawables()[0]).getCreatedFromResId());
        bar.performClick();
        PersonalInfoCardBuilder card = PersonalInfoCardBuilder.SHOWN.get(PersonalInfoCardBuilder.SHOWN.size() - 1);
        // Clicking the bar opens the anchor's personal card marked as a replay.
        assertEquals(Arrays.asList(1001L, true), Arrays.asList(card.uid, card.isReplay));
    }

    @Test
    public void withoutIdUidNetworkOrAGoodTimelyAnswerNothingPlays() {
        open(navigate());
        // Missing fields read as 0, and missing viewer fields give -1 instead of a sum.
        reply(0, record("videoUrl", "http://v/a"));
        assertArrayEquals(new Object[]{"rp1", 0L, 0L, 0L, 0, -1L}, lastCall(IMobileLiveReplayCore.class, "initReplayData"));

        // A zero uid or a missing replay id makes the activity finish at once.
        open(navigate().putExtra("data_replay_uid", 0L));
        assertTrue(activity.isFinishing());
        Intent noId = navigate();
        noId.removeExtra("data_replay_id");
        open(noId);
        assertTrue(activity.isFinishing());

        open(navigate());
        // A non-zero result code shows a toast and finishes; a failed stream finishes too.
        reply(1);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        open(navigate());
        server.onError(new RuntimeException());
        idle();
        assertTrue(activity.isFinishing());

        // The errored processor cannot be reused, so a new one is answered for the remaining
        // opens.
        server = PublishProcessor.create();
        HostRecorder.answer(IEntCore.class, "sendAsFlowable", server);
        open(navigate());
        // A good result with no segments shows a different toast and finishes.
        reply(0);
        assertEquals("该视频已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        open(navigate());
        // A reply arriving while the activity is paused creates no video fragment and does not
        // finish it.
        controller.pause();
        reply(0, RECORD);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.basic_replay_video_component));
        assertFalse(activity.isFinishing());

        // Reset clears the answered processor and earlier calls, so the empty check below covers
        // only this open. With no active network, a toast shows and no request is sent, but the
        // activity stays open.
        HostRecorder.reset();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        open(navigate());
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertTrue(HostRecorder.calls(IEntCore.class, "sendAsFlowable").isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCoverFadesAndTapsToggleTheProgressUnlessTheScreenIsSwipedClear() {
        open(navigate());
        reply(0, RECORD);
        View progress = view(R.id.replay_progress_layout);
        // Taps do not bring the progress bar back while the loading cover is still up.
        PluginBus.INSTANCE.get().post(new ReplayVideoFragment_VideoAreaClick_EventArgs());
        idle();
        assertEquals(View.GONE, progress.getVisibility());

        PluginBus.INSTANCE.get().post(new HideLoadingViewEvent());
        // HideLoadingViewEvent fades the cover out within 600 ms and then shows the progress bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, view(R.id.rl_load_live_stream).getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());
        PluginBus.INSTANCE.get().post(new ReplayVideoFragment_VideoAreaClick_EventArgs());
        idle();
        assertEquals(View.GONE, progress.getVisibility());
        RxBus.getDefault().post(new IPublicChatBroadcastClient_onTouchPublicChat_EventArgs());
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Touching public chat shows the progress bar, and a tap on the swipe area hides it.
        view(R.id.swipe_loading).performClick();
        assertEquals(View.GONE, progress.getVisibility());

        // After a swipe to state 2 the screen is cleared: the restore button shows and a tap on
        // the swipe area leaves the progress bar hidden.
        activity.onSwipeLandScape(2);
        assertEquals(View.VISIBLE, view(R.id.img_show_screen_elements).getVisibility());
        view(R.id.swipe_loading).performClick();
        assertEquals(View.GONE, progress.getVisibility());
        // The restore button asks the host once to show the screen elements and hides itself.
        view(R.id.img_show_screen_elements).performClick();
        assertEquals(1, HostRecorder.calls(IBasicFunctionCore.class, "showScreenElementsView").size());
        assertEquals(View.GONE, view(R.id.img_show_screen_elements).getVisibility());
        RxBus.getDefault().post(new IBasicFunctionClient_onShowScreenElementsView_EventArgs());
        // The show event starts the template 1080 px off to the side, the full screen width, and
        // slides it back to 0 within 500 ms.
        assertEquals(1080f, view(R.id.channel_template).getTranslationX(), 0f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0f, view(R.id.channel_template).getTranslationX(), 0f);
        view(R.id.swipe_loading).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Swiping to 2 and then back to 0 hides the restore button again.
        activity.onSwipeLandScape(2);
        activity.onSwipeLandScape(0);
        assertEquals(View.GONE, view(R.id.img_show_screen_elements).getVisibility());

        view(R.id.btn_leave_mobile_live_loading).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingClearsTheTemplateAndLeavingSendsTheWatchStatistics() {
        open(navigate());
        // The close event removes the control fragment; onClickClose and the teardown that follows
        // must still work.
        PluginBus.INSTANCE.get().post(new ReplayControlFragment_onClickClose_EventArgs());
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.basic_replay_control_component));
        activity.onClickClose();
        controller.pause().stop().destroy();
        // Destroying the activity disposes its subscription to the record query.
        assertFalse(server.hasSubscribers());
        Object[] sent = lastCall(IHiidoStatisticCore.class, "sendEventStatistic");
        assertEquals(Arrays.asList(0L, "50403", "0001"), Arrays.asList(sent).subList(0, 3));
        // The statistic map carries the replay id, two numeric fields, the path extra 3 and the
        // anchor uid.
        assertTrue(sent[3].toString().matches("\\{key1=rp1, key2=\\d+, key3=\\d+, key4=3, key5=1001}"));

        open(navigate());
        controller.pause().stop().destroy();
        // An activity closed without the close event still sends its own statistic, for a total of
        // two.
        assertEquals(2, HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic").size());
    }

    @Test
    public void thePlayerReportsDriveTheReplayCoreTheLoadingViewAndTheHostEvents() {
        open(navigate());
        reply(0, RECORD);
        SmallVideoPlayer player = player();
        PlayerCallback sdk = player.callback;
        // Load start pauses the replay core and shows the loading container; load finished hides
        // it.
        sdk.onVideoLoadStart();
        assertArrayEquals(new Object[]{false}, lastCall(IMobileLiveCore.class, "replayPlayOrPause"));
        assertEquals(View.VISIBLE, view(R.id.loading_container).getVisibility());
        sdk.onVideoLoadFinished();
        assertEquals(View.GONE, view(R.id.loading_container).getVisibility());

        player.length = 90000;
        sdk.onVideoPlayStart();
        // A 90000 ms length is given to the core in seconds (90) and posted unchanged in the
        // playing event.
        assertArrayEquals(new Object[]{90L}, lastCall(IMobileLiveCore.class, "setReplayTotalTime"));
        assertArrayEquals(new Object[]{true}, lastCall(IMobileLiveCore.class, "replayPlayOrPause"));
        assertEquals(90000, posted(IMobileLiveReplayClient_onReplayPlaying_EventArgs.class).getLength());
        sdk.onVideoPlaying();
        assertNotNull(posted(HideLoadingViewEvent.class));
        sdk.onVideoPlayPause();
        assertNotNull(posted(IMobileLiveReplayClient_onReplayPause_EventArgs.class));
        player.time = 5000;
        sdk.onCacheUpdate(40);
        // The time event takes the player's current time (5000) and the last cache percentage
        // (40).
        sdk.onProgressUpdate(5, 0);
        IMobileLiveReplayClient_onReplayTimeChanged_EventArgs time = posted(IMobileLiveReplayClient_onReplayTimeChanged_EventArgs.class);
        assertEquals(Arrays.asList("rp1", 5000, 40), Arrays.asList(time.getProgramId(), time.getTime(), time.getCacheProgress()));

        // Resuming checks the replay data again with the same arguments as init, and keeps a
        // playing player playing.
        controller.pause().resume();
        assertArrayEquals(new Object[]{"rp1", 10L, 20L, 1600000000L, 1, 12L}, lastCall(IMobileLiveReplayCore.class, "checkReplayData"));
        assertEquals("playing", player.state());
        // A pause passed as true keeps the player paused across pause and resume.
        player.pausePlayer(true);
        controller.pause().resume();
        assertEquals("paused", player.state());

        // 1280x720 fits the 1080 px width: 1080 × 720 / 1280 = 607.5, kept as 607. Portrait
        // 720x1280 gives 1080x1920 without the full-screen flag.
        sdk.onPlayVideoSize(1280, 720);
        assertVideoSize(1080, 607);
        assertEquals(607, posted(IMobileLiveReplayClient_onReplayVideoSize_EventArgs.class).getSize().videoHeight);
        sdk.onPlayVideoSize(720, 1280);
        assertVideoSize(1080, 1920);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A video fragment created with an empty segment list finishes the activity.
        activity.getSupportFragmentManager().beginTransaction()
                .add(ReplayVideoFragment.newInstance(new ArrayList<Map<String, String>>(), "u", "rp1"), "empty").commitNow();
        assertTrue(activity.isFinishing());
    }

    /**
     * This screen is 640dp by 360dp at xxhdpi, 1920x1080 px, so a square 1000x1000 video is
     * limited by the 1080 px height.
     */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void aLandscapeScreenGoesFullScreen() {
        open(navigate());
        reply(0, RECORD);
        player().callback.onPlayVideoSize(1000, 1000);
        assertVideoSize(1080, 1080);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    @Test
    public void segmentsPlayInTurnErrorsRetryOrEndAndTheLastEndOpensTheLeavePage() {
        open(navigate());
        // A second segment without viewer fields follows RECORD.
        reply(0, RECORD, record("cid", "11", "sid", "21", "t_begin", "1600000100", "videoUrl", "http://v/b"));
        MobileLiveInfo live = new MobileLiveInfo();
        live.title = "Live";
        HostRecorder.answer(IMobileLiveCore.class, "getCurrentMobileLiveInfo", live);
        SmallVideoPlayer player = player();
        // One retry left: error 3 restarts playback, and the player is playing again.
        player.mRetryPlayTimes = SmallVideoPlayer.RETRY_TIME - 1;
        player.pausePlayer(false);
        player.callback.onError(3);
        assertEquals("playing", player.state());
        // Ending segment one posts the normal end event and initializes segment two with flowflag
        // 0 and -1 viewers, then stops and restarts the player on its URL.
        player.callback.onPlayEnd();
        assertNotNull(posted(IMobileLiveReplayClient_onReplayNormalEnd_EventArgs.class));
        assertArrayEquals(new Object[]{"rp1", 11L, 21L, 1600000100L, 0, -1L}, lastCall(IMobileLiveReplayCore.class, "initReplayData"));
        assertEquals("http://v/b", player.played.get(1).mPlayUrl);
        assertEquals(Arrays.asList("stopped", "playing"), player.states.subList(player.states.size() - 2, player.states.size()));
        assertFalse(activity.isFinishing());

        // With no retries left, error 20 shows its toast and finishes; error 3 shows a different
        // toast.
        player.mRetryPlayTimes = SmallVideoPlayer.RETRY_TIME;
        player.callback.onError(20);
        assertEquals("视频播放异常!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        player.callback.onError(3);
        assertEquals("网络异常，播放失败!", ShadowToast.getTextOfLatestToast());
        // The end of the last segment opens the leave page with the anchor uid, replay id, last
        // URL and the current live title.
        player.callback.onPlayEnd();
        Intent leave = shadowOf(activity).getNextStartedActivity();
        ReplayLeaveInfo info = (ReplayLeaveInfo) leave.getSerializableExtra(MobileLiveReplayLeaveActivity.MOBILE_LIVE_LEAVE_INFO_KEY);
        assertEquals(Arrays.asList(1001L, "rp1", "http://v/b", "Live"), Arrays.asList(info.mAnchorUid, info.mProgamId, info.mPlayUrl, info.mMobileLiveTitle));
    }
}

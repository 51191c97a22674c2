/*
 * Robolectric tests for AudienceVideoViewFragment inside a FragmentActivity, with HostRecorder
 * answering host calls such as isVideoEnable and isOpenMic and recording calls for later checks.
 * They cover which video controller the fragment builds, audience or anchor mode, and how mic-open
 * and channel-slide events swap it. They also cover the stop-switch event and the video view's
 * visibility, the loading snapshot, rotation of the mic card, and the cleanup done when the
 * fragment is removed. Events go out through RxBus, and the main looper is idled so their handlers
 * run before assertions.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.mobile.entlive.events.IChannelLinkClient_onPowerUserOpenMic_EventArgs;
import com.duowan.mobile.entlive.events.SlideChannelEvent;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.main.events.IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.playstatus.VideoPlayStatusEventHandler;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatusListener;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yy.mobile.ui.meidabasicvideoview.compat.loading.AudienceVideoLoadingController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AnchorModeVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.AudienceVideoViewController;
import com.yy.mobile.ui.meidabasicvideoview.compat.video.IVideoViewController;
import com.yy.mobile.ui.programinfo.DefaultSecondVideoInfoFactory;
import com.yy.mobile.ui.programinfo.SecondVideoUserInfoController;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.flowmanagement.compatiblecore.audience.TimeCostStatistics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class AudienceVideoViewFragmentTest {

    /**
     * A base64 PNG data URI passed as a slide's screenshot URL, so the loading view has a real
     * image to decode.
     */
    private static final String PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private ActivityController<FragmentActivity> activity;
    private AudienceVideoViewFragment fragment;
    /**
     * Every stop-switch event seen since setUp; the default build posts one with video disabled.
     */
    private final List<IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs> stopSwitches = new ArrayList<>();
    private Disposable stopSwitchWatch;

    @Before
    public void setUp() {
        // Cleared before anything is answered or recorded, so each test sees only its own calls.
        HostRecorder.reset();
        stopSwitchWatch = RxBus.getDefault()
                .register(IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs.class, true, true)
                .subscribe(stopSwitches::add);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
    }

    @After
    public void tearDown() {
        stopSwitchWatch.dispose();
        activity.destroy();
    }

    private void addFragment(Bundle args) {
        // The screenshot URL is always set to "t1", overwriting any value the caller put in args.
        args.putString("channel_screenshot_url", "t1");
        fragment = new AudienceVideoViewFragment();
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its controller and views exist when the
        // test continues.
        activity.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private View videoView() {
        // Exactly one child is required, so a controller swap has to replace the video view, not
        // add a second one.
        assertEquals(1, fragment.mVideoParent.getChildCount());
        return fragment.mVideoParent.getChildAt(0);
    }

    private void post(Object event) {
        RxBus.getDefault().post(event);
        // Idling runs handlers that the event's subscribers posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String lastLookup() {
        // The latest route the host resolved through ARouter; the tests use it to see which
        // second-video controller was requested.
        List<Postcard> navigations = ARouter.getInstance().getHostNavigations();
        return navigations.get(navigations.size() - 1).getUri().toString();
    }

    private void assertTheSnapshotShows() throws InterruptedException {
        ImageView snapshot = fragment.getRootView().findViewById(R.id.iv_audience_video_loading);
        // Polls up to 500 times with a 10 ms sleep, about 5 seconds at most, idling the looper
        // each time until the image view holds a BitmapDrawable.
        for (int i = 0; i < 500 && !(snapshot.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(snapshot.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void buildsTheAudienceVideoInAudioMode() {
        addFragment(new Bundle());
        assertTrue(fragment.mVideoViewController instanceof AudienceVideoViewController);
        // With no video enabled the fragment builds the audience controller and hides the video
        // view for audio mode.
        assertEquals(View.GONE, videoView().getVisibility());
        assertEquals(1, stopSwitches.size());
        assertFalse(stopSwitches.get(0).isVideoEnable);
        // Without a controller route in the arguments, the default user-info route is looked up.
        assertEquals("/SecondVideo/UserInfo/Default", lastLookup());
    }

    @Test
    public void buildsTheAnchorModeVideoWhenTheMicIsOpen() {
        // Video enabled and the mic open together select the anchor-mode controller, keep the view
        // visible and post no stop-switch event.
        HostRecorder.answer(AudienceVideoEnableManager.class, "isVideoEnable", true);
        HostRecorder.answer(IChannelLinkCore.class, "isOpenMic", true);
        Bundle args = new Bundle();
        // A route passed in the arguments replaces the default one in the lookup.
        args.putString("channel_second_video_controller", "/SecondVideo/UserInfo/Other");
        addFragment(args);
        assertTrue(fragment.mVideoViewController instanceof AnchorModeVideoViewController);
        assertEquals(View.VISIBLE, videoView().getVisibility());
        assertTrue(stopSwitches.isEmpty());
        assertEquals("/SecondVideo/UserInfo/Other", lastLookup());
    }

    @Test
    public void openMicAndSlidesSwitchTheController() throws InterruptedException {
        addFragment(new Bundle());
        View audienceView = videoView();
        // A mic-open event replaces the audience controller and its view with anchor mode.
        post(new IChannelLinkClient_onPowerUserOpenMic_EventArgs());
        IVideoViewController anchor = fragment.mVideoViewController;
        assertTrue(anchor instanceof AnchorModeVideoViewController);
        View anchorView = videoView();
        assertNotSame(audienceView, anchorView);
        // A second mic-open event keeps the same controller and view.
        post(new IChannelLinkClient_onPowerUserOpenMic_EventArgs());
        assertSame(anchor, fragment.mVideoViewController);
        assertSame(anchorView, videoView());

        HostRecorder.answer(IChannelLinkCore.class, "isOpenMic", true);
        // A slide while the mic is still open keeps the anchor view.
        post(new SlideChannelEvent("t2"));
        assertSame(anchorView, videoView());
        HostRecorder.answer(IChannelLinkCore.class, "isOpenMic", false);
        // A slide with the mic closed goes back to an audience controller, carrying the PNG as the
        // new channel's screenshot.
        post(new SlideChannelEvent(PNG));
        assertTrue(fragment.mVideoViewController instanceof AudienceVideoViewController);
        assertNotSame(anchorView, videoView());

        // The listener the fragment first placed at the head of the play-status listeners; a
        // LOADING status on it must show the slid-to channel's snapshot.
        VideoPlayStatusListener overlay = (VideoPlayStatusListener) HostRecorder
                .calls(VideoPlayStatusEventHandler.class, "addVideoPlayStatusListenerToHead").get(0)[0];
        overlay.onPlayStatusChanged(new VideoPlayInfo(), VideoPlayStatus.LOADING);
        assertTheSnapshotShows();
    }

    @Test
    public void aLoadingControllerSetAfterASlideShowsTheNewChannelsThumb() throws InterruptedException {
        addFragment(new Bundle());
        post(new SlideChannelEvent(PNG));
        // A loading controller set after the slide still picks up the new channel's thumbnail.
        AudienceVideoLoadingController loading = new AudienceVideoLoadingController(fragment.getRootView());
        fragment.setLoadingController(loading);
        loading.onPlayStatusChanged(new VideoPlayInfo(), VideoPlayStatus.LOADING);
        assertTheSnapshotShows();
    }

    @Test
    public void audioModeRotationAndLifecycle() {
        addFragment(new Bundle());
        // Stop-switch events drive the video view: true shows it, false hides it.
        post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(true));
        assertEquals(View.VISIBLE, videoView().getVisibility());
        post(new IMediaVideoBasicClient_onMediaVideoBasicStopSwitch_EventArgs(false));
        assertEquals(View.GONE, videoView().getVisibility());

        View micCard = fragment.getRootView().findViewById(R.id.fl_audience_mic_card);
        Configuration config = new Configuration(fragment.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Landscape hides the mic card and portrait shows it again; hideMicCard hides it whatever
        // the orientation.
        fragment.onConfigurationChanged(config);
        assertEquals(View.GONE, micCard.getVisibility());
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        fragment.onConfigurationChanged(config);
        assertEquals(View.VISIBLE, micCard.getVisibility());
        fragment.hideMicCard();
        assertEquals(View.GONE, micCard.getVisibility());
        // Loading starts a time-cost task named "loadVideoComponentTimeCost".
        assertEquals("loadVideoComponentTimeCost", HostRecorder.calls(TimeCostStatistics.class, "startTask").get(0)[0]);

        Object overlay = HostRecorder.calls(VideoPlayStatusEventHandler.class, "addVideoPlayStatusListenerToHead").get(0)[0];
        ViewGroup container = fragment.mVideoParent;
        View loadingRoot = fragment.getRootView().findViewById(R.id.ll_audience_video_loading_root);
        // Removing the fragment empties the video container and removes the same play-status
        // listener that was added at the head.
        activity.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertEquals(0, container.getChildCount());
        assertSame(overlay, HostRecorder.calls(VideoPlayStatusEventHandler.class, "removeVideoPlayStatusListener").get(0)[0]);

        ChannelInfo micQueue = new ChannelInfo();
        micQueue.channelMode = ChannelInfo.ChannelMode.MicQueue_Mode;
        // After removal, a mic-open event in mic-queue mode and a no-stream event add no view and
        // leave the loading root GONE.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", micQueue);
        post(new IChannelLinkClient_onPowerUserOpenMic_EventArgs());
        post(new NoVideoStreamEvent());
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, loadingRoot.getVisibility());
    }

    @Test
    public void theDefaultSecondVideoFactoryMakesTheUserInfoController() {
        // The default factory builds a SecondVideoUserInfoController from a fragment manager.
        assertTrue(new DefaultSecondVideoInfoFactory().createSecondVideoController(
                activity.get().getSupportFragmentManager()) instanceof SecondVideoUserInfoController);
    }
}

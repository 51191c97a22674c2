/*
 * Tests when AudienceVideoLoadingController shows its loading overlay, using a real audience video
 * layout under Robolectric. Host services are answered through HostRecorder before start() builds
 * the controller, so each answer must be set before that call. Play-status changes go in directly,
 * and bus events are posted on the default RxBus or on named plugin buses. Time moves only when
 * later() advances the paused main looper, so the 5000 ms hide timers fire only inside later().
 * Every test must call start(), because tearDown releases the controller.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.duowan.mobile.entlive.events.IMediaVideoBasicClient_showContentRecommendComponent_EventArgs;
import com.yy.android.sniper.api.event.EventApi;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.sdkwrapper.flowmanagement.api.audience.videoenable.AudienceVideoEnableManager;
import com.yy.mobile.sdkwrapper.flowmanagement.base.audience.playstatus.VideoPlayStatus;
import com.yy.mobile.sdkwrapper.flowmanagement.base.entity.VideoPlayInfo;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.FirstFrameRenderNotifyEvent;
import com.yy.mobile.sdkwrapper.flowmanagement.event.audience.NoVideoStreamEvent;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.media.ILiveConfigCore;
import com.yymobile.core.media.LiveConfigType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AudienceVideoLoadingControllerTest {

    private ActivityController<FragmentActivity> activity;
    private View root;
    private View overlay;
    private AudienceVideoLoadingController loading;

    @Before
    public void setUp() {
        // Answers and recorded calls from a previous test are cleared first, and video is then
        // reported as enabled for every test.
        HostRecorder.reset();
        HostRecorder.answer(AudienceVideoEnableManager.class, "isVideoEnable", true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The layout is inflated without a parent and then made the activity's content, so the
        // overlay and image views are attached to a window.
        root = LayoutInflater.from(activity.get()).inflate(R.layout.fragment_audience_videoview, null);
        activity.get().setContentView(root);
        overlay = root.findViewById(R.id.ll_audience_video_loading_root);
    }

    @After
    public void tearDown() {
        // If a test never called start(), loading is still null here and tearDown throws.
        loading.release();
        activity.destroy();
    }

    /**
     * A null mode leaves getCurrentChannelInfo unanswered, which gives the case where the channel
     * is not in mic-queue mode.
     */
    private void start(ChannelInfo.ChannelMode mode) {
        if (mode != null) {
            ChannelInfo info = new ChannelInfo();
            info.channelMode = mode;
            HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", info);
        }
        loading = new AudienceVideoLoadingController(root, null);
    }

    private void play(VideoPlayStatus status) {
        loading.onPlayStatusChanged(new VideoPlayInfo(), status);
    }

    /**
     * Runs every main-looper task due within the given span, including delayed hide timers;
     * later(0) runs only work that is already due.
     */
    private void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The event is posted on the default RxBus, and later(0) lets any main-looper work it queued
     * run before the test asserts.
     */
    private void noVideoStream() {
        RxBus.getDefault().post(new NoVideoStreamEvent());
        later(0);
    }

    @Test
    public void theOverlayFollowsStartPlayStatusAndEvents() {
        start(ChannelInfo.ChannelMode.MicQueue_Mode);
        // In mic-queue mode the overlay appears as soon as the controller is built and hides by
        // itself 5000 ms later.
        assertEquals(View.VISIBLE, overlay.getVisibility());
        later(5000);
        assertEquals(View.GONE, overlay.getVisibility());

        AnimationDrawable drawable = new AnimationDrawable();
        // Two frames make the drawable animatable, so the test can check that LOADING starts it
        // and PLAYING stops it.
        drawable.addFrame(new ColorDrawable(1), 100);
        drawable.addFrame(new ColorDrawable(2), 100);
        loading.updateLoadingDrawable(drawable);
        ImageView image = root.findViewById(R.id.iv_audience_video_loading);
        play(VideoPlayStatus.LOADING);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertSame(drawable, image.getDrawable());
        assertTrue(drawable.isRunning());
        // PLAYING hides the overlay, removes the drawable from the image and stops its animation.
        play(VideoPlayStatus.PLAYING);
        assertEquals(View.GONE, overlay.getVisibility());
        assertNull(image.getDrawable());
        assertFalse(drawable.isRunning());

        // STOP and a missing video stream each show the overlay again, and each hides it after its
        // own 5000 ms timer.
        play(VideoPlayStatus.STOP);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        later(5000);
        assertEquals(View.GONE, overlay.getVisibility());
        noVideoStream();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        later(5000);
        assertEquals(View.GONE, overlay.getVisibility());

        // A first rendered frame on the FlowRxBus plugin bus, or a content-recommendation event on
        // the unionlive plugin bus, hides an overlay that LOADING had just shown.
        play(VideoPlayStatus.LOADING);
        ((RxBus) EventApi.getPluginBus("FlowRxBus")).post(new FirstFrameRenderNotifyEvent());
        assertEquals(View.GONE, overlay.getVisibility());
        play(VideoPlayStatus.LOADING);
        ((RxBus) EventApi.getPluginBus("plugin_pluginunionlive")).post(new IMediaVideoBasicClient_showContentRecommendComponent_EventArgs());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void withoutAMicQueueChannelOnlyThePlayerShowsIt() {
        // Without mic-queue mode, neither construction nor a missing video stream shows the
        // overlay; only play-status changes can.
        start(null);
        assertEquals(View.GONE, overlay.getVisibility());
        noVideoStream();
        assertEquals(View.GONE, overlay.getVisibility());

        // A stream at mic position 1 is ignored while it is part of a mixed layout, but the same
        // STOP shows the overlay once isMixLayout is false.
        VideoPlayInfo secondMic = new VideoPlayInfo();
        secondMic.micPos = 1;
        secondMic.isMixLayout = true;
        loading.onPlayStatusChanged(secondMic, VideoPlayStatus.STOP);
        assertEquals(View.GONE, overlay.getVisibility());
        secondMic.isMixLayout = false;
        loading.onPlayStatusChanged(secondMic, VideoPlayStatus.STOP);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void aLianMaiUserSeesNoLoading() {
        // With the live type answered as LianMai, the overlay stays hidden both at start and on
        // LOADING.
        HostRecorder.answer(ILiveConfigCore.class, "getLiveType", LiveConfigType.LianMai);
        start(ChannelInfo.ChannelMode.MicQueue_Mode);
        assertEquals(View.GONE, overlay.getVisibility());
        play(VideoPlayStatus.LOADING);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void aLoadingVideoOutlastsEarlierTimers() {
        // The start timer is armed at 0 ms and would fire at 5000 ms. LOADING arrives at 3000 ms,
        // and at 6000 ms the overlay is still visible, so a pending start timer does not hide a
        // loading video.
        start(ChannelInfo.ChannelMode.MicQueue_Mode);
        later(3000);
        play(VideoPlayStatus.LOADING);
        later(3000);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // The same holds for the no-stream timer: after LOADING the overlay survives 6000 ms, past
        // that timer's 5000 ms.
        noVideoStream();
        play(VideoPlayStatus.LOADING);
        later(6000);
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }
}

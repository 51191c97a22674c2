/*
 * Tests the small-video queue presenter, which wraps a queue repo in a SlideFragmentAdapter.
 * canSlideTo allows or refuses a slide depending on the repo's state and shows a toast when it
 * refuses. finishSlide moves the queue, and onCreateFragment builds the page for the current
 * video. The server's reply or failure is driven by the static helpers of
 * SmallVideoQueueRepoServiceTest, which answer the first recorded HTTP request. A fresh
 * FragmentActivity is built before each test and destroyed after it.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.queue;

import static com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueueRepoServiceTest.fail;
import static com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueueRepoServiceTest.httpRequests;
import static com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueueRepoServiceTest.reply;
import static com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueueRepoServiceTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.mobilelive.smallvideo.SmallVideoActivity;
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;
import com.yy.mobile.widget.SlideDirection;
import com.yy.mobile.widget.SlideFragmentAdapter;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.live.basedata.BaseNetDataUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoQueuePresenterTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        HostRecorder.reset();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Every presenter starts from video 1. The scheme argument is passed through to the presenter,
     * and the tests below use null or an unknown scheme.
     */
    private SmallVideoQueuePresenter presenter(List<SmallVideoInfo> list, String scheme) {
        return new SmallVideoQueuePresenter(activity, activity.getSupportFragmentManager(), video(1), list, scheme);
    }

    /** Shows the page that the adapter makes, as the host's slide view does after a slide. */
    private String page(SlideFragmentAdapter adapter) {
        Fragment fragment = adapter.onCreateFragment(activity);
        // Replacing into android.R.id.content with commitNow creates the fragment's view at once,
        // so getView() is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        // The page is expected to be a bare TextView that holds the video's title.
        return ((TextView) fragment.getView()).getText().toString();
    }

    @Test
    public void theSlideQueueWaitsForTheServerThenSlidesThroughThePlayableVideos() {
        // An entry with a blank address is expected to be skipped, so none of the slides below
        // lands on it.
        SmallVideoInfo noAddress = new SmallVideoInfo(" ", 100L, "video 9", null, "9", null);
        SmallVideoQueuePresenter presenter = presenter(Arrays.asList(video(1), video(2), noAddress), null);
        SlideFragmentAdapter adapter = (SlideFragmentAdapter) presenter.getAdapter();
        // Before the server replies, the queue is still loading, so both directions are refused
        // with a please-wait toast.
        assertFalse(adapter.canSlideTo(SlideDirection.Next));
        assertEquals("正在加载下一个，请稍后", ShadowToast.getTextOfLatestToast());
        assertFalse(adapter.canSlideTo(SlideDirection.Prev));
        assertEquals("正在加载上一个，请稍后", ShadowToast.getTextOfLatestToast());

        // The empty reply ends loading and leaves a ring of videos 1 and 2. So Next from 1 gives
        // 2, Next again wraps round to 1, and Prev goes back to 2.
        reply();
        assertTrue(adapter.canSlideTo(SlideDirection.Next));
        adapter.finishSlide(SlideDirection.Next);
        assertEquals("video 2", page(adapter));
        adapter.finishSlide(SlideDirection.Next);
        assertEquals("video 1", page(adapter));
        adapter.finishSlide(SlideDirection.Prev);
        assertEquals("video 2", page(adapter));
    }

    @Test
    public void aQueueOfOneVideoHasNothingToSlideTo() {
        // With an empty list the queue holds only the starting video.
        SlideFragmentAdapter adapter = (SlideFragmentAdapter) presenter(Collections.emptyList(), null).getAdapter();
        // After the request fails the state is ready, so the refusal shows the no-more-data toast
        // instead of the loading one.
        fail();
        assertFalse(adapter.canSlideTo(SlideDirection.Next));
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownSchemeFallsBackToTheDefaultQueueWhichDiesWithThePresenter() {
        // The unknown scheme is still handed to ARouter as a navigation. The default queue then
        // sends its one HTTP request.
        SmallVideoQueuePresenter presenter = presenter(Arrays.asList(video(1), video(2)), "yymobile://TinyVideo/Queue/None");
        List<Postcard> navigations = ARouter.getInstance().getHostNavigations();
        assertEquals(Uri.parse("yymobile://TinyVideo/Queue/None"), navigations.get(navigations.size() - 1).getUri());
        assertEquals(1, httpRequests().size());

        // Destroying the presenter is expected to stop its repo, so the later reply adds nothing
        // and Next is still refused as loading.
        presenter.onDestroy();
        reply(video(3));
        assertFalse(presenter.getAdapter().canSlideTo(SlideDirection.Next));
        assertEquals("正在加载下一个，请稍后", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSmallVideoPageShowsTheVideoItWasStartedWith() {
        // The starting video goes in as an extra, and the rest of the list goes in as a Gson JSON
        // string.
        Intent intent = new Intent(activity, SmallVideoActivity.class)
                .putExtra("SmallVideoInfo", video(1))
                .putExtra("SmallVideoInfoList", BaseNetDataUtil.getMGson().toJson(Arrays.asList(video(2), video(3))));
        ActivityController<SmallVideoActivity> page = Robolectric.buildActivity(SmallVideoActivity.class, intent).setup();
        // Running the main looper lets the activity add its first page before the test looks it
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = page.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("video 1", ((TextView) fragment.getView()).getText().toString());
        // The page started from the intent is expected to send exactly one HTTP request.
        assertEquals(1, httpRequests().size());
        page.destroy();
    }
}

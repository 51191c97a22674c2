/*
 * Checks the adapter that fills the leave-replay pager. Each test feeds replay entries in through
 * setData, builds rows with instantiateItem and reads their text views. It then clicks a row's
 * image layout and checks the host calls that HostRecorder captured. setUp builds a real leave
 * activity and a new pager for each test.
 */
package com.yy.mobile.ui.mobilelive.replay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayActivity;
import com.yy.mobile.ui.mobilelive.MobileLiveReplayLeaveActivity;
import com.yy.mobile.ui.mobilelive.clipviewpager.ClipViewPager;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.live.LiveCore;
import com.yymobile.core.mobilelive.LeaveReplayInfo.LeaveReplayPageInfo;
import com.yymobile.core.mobilelive.MobileLiveConstant;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LeaveReplayAdapterTest {

    private MobileLiveReplayLeaveActivity page;
    private ClipViewPager pager;
    private LeaveReplayAdapter adapter;

    @Before
    public void setUp() {
        // Resets the recorded host calls so that index 0 of any call list is this test's first
        // call.
        HostRecorder.reset();
        page = Robolectric.buildActivity(MobileLiveReplayLeaveActivity.class).setup().get();
        pager = new ClipViewPager(page);
        adapter = new LeaveReplayAdapter(page, pager);
    }

    /**
     * Every entry gets anchor uid 7, which the click test expects back as the first argument of
     * sendPlayRecord.
     */
    private static LeaveReplayPageInfo replay(String title, int viewers, String liveId) {
        LeaveReplayPageInfo info = new LeaveReplayPageInfo();
        info.title = title;
        info.recordViewer = viewers;
        info.liveId = liveId;
        info.anchorUid = 7;
        info.videoUrl = "http://v/2";
        return info;
    }

    /**
     * Casts without checking, so the id must name a TextView inside the row.
     */
    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowShowsTheReplayAndItsClickOpensIt() {
        // With replay type 1 the click is expected to report event "0003". The second test never
        // sets a type and expects "0009".
        adapter.setReplayType(1);
        adapter.setReplayAnchorName("Ann");
        // The empty title makes the row fall back to the anchor name set above. 15000 viewers
        // print as 1.5W because 15000 / 10000 = 1.5.
        adapter.setData(Collections.singletonList(replay("", 15000, "rp2")));
        View row = (View) adapter.instantiateItem(pager, 0);
        assertEquals("Ann正在直播", text(row, R.id.tv_replayTitle));
        assertEquals("1.5W播放", text(row, R.id.tv_replayNum));

        // One click is expected to send a statistic, finish the leave page, record the play for
        // uid 7, and start the replay activity with the entry's id and the leave path.
        row.findViewById(R.id.image_layout).performClick();
        assertArrayEquals(new Object[]{0L, "50402", "0003"}, HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic").get(0));
        assertTrue(page.isFinishing());
        assertArrayEquals(new Object[]{7L, "rp2"}, HostRecorder.calls(LiveCore.ILiveCore.class, "sendPlayRecord").get(0));
        Intent replay = shadowOf(page).getNextStartedActivity();
        assertEquals(MobileLiveReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("rp2", replay.getStringExtra("data_replay_id"));
        assertEquals(MobileLiveConstant.TO_MOBILE_LIVE_REPLAY_PATH_BY_LEAVE, replay.getIntExtra("to_mobile_live_replay_path", 0));
    }

    @Test
    public void titlesCountsEmptyDataAndClicksDuringAPageChange() {
        adapter.setData(Arrays.asList(replay("", 9990001, "rp2"), replay("Night", 800, "rp3"), replay("Day", 0, "rp4")));
        // An empty list is expected to keep the three entries set just before, so the count stays
        // 3.
        adapter.setData(Collections.<LeaveReplayPageInfo>emptyList());
        assertEquals(3, adapter.getCount());
        View row = (View) adapter.instantiateItem(pager, 0);
        // No anchor name was set, so the empty title falls back to a default name before the live
        // suffix. 9990001 viewers are capped at 999W+.
        assertEquals("手机YY新人正在直播", text(row, R.id.tv_replayTitle));
        assertEquals("999W+播放", text(row, R.id.tv_replayNum));
        View second = (View) adapter.instantiateItem(pager, 1);
        // Counts under ten thousand print as the plain number, so 800 stays 800 and 0 stays 0.
        assertEquals(Arrays.asList("Night", "800播放"), Arrays.asList(text(second, R.id.tv_replayTitle), text(second, R.id.tv_replayNum)));
        assertEquals("0播放", text((View) adapter.instantiateItem(pager, 2), R.id.tv_replayNum));

        row.findViewById(R.id.image_layout).performClick();
        assertEquals("0009", HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic").get(0)[2]);
        // While a drag is under way the click is expected to be ignored, so only the first click's
        // statistic is recorded.
        pager.beginFakeDrag();
        row.findViewById(R.id.image_layout).performClick();
        assertEquals(1, HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic").size());
    }
}

/*
 * Tests EndorsementComponent, a rank list shown in a RecyclerView inside a refresh layout.
 * IShareRankCore answers through HostRecorder: a cached list of two ranks, and a request that
 * stays pending by default. The IO scheduler is swapped for trampoline, so each reply lands on the
 * calling thread before rows() drains the looper and lays the list out. Tests change the request's
 * answer, then trigger a new request with the notice icon or a refresh and read back the row uids
 * and texts.
 */
package com.yy.mobile.ui.richtop.endorsement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.yy.ent.mobile.memeda.domain.mobile.pb.nano.PersonalInfoCardPro.ShareRankRsp;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout;
import com.yy.mobile.ui.richtop.core.IShareRankCore;
import com.yymobile.core.HostRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class EndorsementComponentTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Makes IO work run inline, so a reply is applied within the click or refresh that asked
        // for it; tearDown resets the plugin.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        HostRecorder.answer(IShareRankCore.class, "getCurrentChannelUid", 100L);
        HostRecorder.answer(IShareRankCore.class, "getCacheList", Arrays.asList(rank(1, "A"), rank(2, "B")));
        // Never replies, so the first screen shows only the cached list.
        HostRecorder.answer(IShareRankCore.class, "makeRankListReqAsync", Single.never());
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // commitNow attaches the fragment synchronously, so its views exist once setUp returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, EndorsementComponent.Companion.newInstance()).commitNow();
    }

    @After
    public void tearDown() {
        controller.destroy();
        RxJavaPlugins.reset();
    }

    private static ShareRankRsp.ShareRank rank(long uid, String name) {
        ShareRankRsp.ShareRank rank = new ShareRankRsp.ShareRank();
        rank.uid = uid;
        rank.name = name;
        return rank;
    }

    private static Single<ShareRankRsp> reply(int count) {
        ShareRankRsp rsp = new ShareRankRsp();
        rsp.list = new ShareRankRsp.ShareRank[count];
        for (int i = 0; i < count; i++) {
            rsp.list[i] = rank(i + 1, "U" + (i + 1));
        }
        return Single.just(rsp);
    }

    private RecyclerView rows() {
        // Runs posted updates, then measures and lays out at 1080x5000 so that enough rows are
        // bound for getChildAt to find them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.findViewById(R.id.rv_content_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 5000);
        return rows;
    }

    /** The uids of the rows, in order: 0 for an empty row, -1 for the footer. */
    private List<Long> uids() {
        List<Long> uids = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) rows().getAdapter()).getItems()) {
            long uid = ((ShareRankRsp.ShareRank) item).uid;
            // The footer item carries uid Long.MAX_VALUE.
            uids.add(uid == Long.MAX_VALUE ? -1 : uid);
        }
        return uids;
    }

    private String text(int row, int id) {
        return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theCachedRanksShowAtOnceAndEachAskFillsTheList() {
        // Two cached ranks are followed by three empty rows and the footer.
        assertEquals(Arrays.asList(1L, 2L, 0L, 0L, 0L, -1L), uids());
        assertEquals("2", text(1, R.id.tv_endorsement_rank));
        assertEquals("B", text(1, R.id.tv_endorsement_name));
        // The first request goes out for the current channel uid of 100.
        assertEquals(100L, HostRecorder.calls(IShareRankCore.class, "makeRankListReqAsync").get(0)[0]);

        HostRecorder.answer(IShareRankCore.class, "makeRankListReqAsync", reply(3));
        activity.findViewById(R.id.iv_notice).performClick();
        // Three ranked rows are followed by two empty rows and the footer.
        assertEquals(Arrays.asList(1L, 2L, 3L, 0L, 0L, -1L), uids());
        assertEquals("U3", text(2, R.id.tv_endorsement_name));

        HostRecorder.answer(IShareRankCore.class, "makeRankListReqAsync", reply(7));
        SmartRefreshLayout refresh = activity.findViewById(R.id.list_refresh);
        refresh.autoRefresh();
        // Seven ranked rows are followed by one empty row and the footer.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L, 0L, -1L), uids());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After two seconds the refresh has finished.
        assertEquals(false, refresh.isRefreshing());
        // Three requests: one at start, one from the notice click and one from the refresh.
        assertEquals(3, HostRecorder.calls(IShareRankCore.class, "makeRankListReqAsync").size());
    }

    @Test
    public void aLongListShowsTheFirstTenAndAnErrorShowsEmptyRows() {
        HostRecorder.answer(IShareRankCore.class, "makeRankListReqAsync", reply(12));
        activity.findViewById(R.id.iv_notice).performClick();
        // A reply of twelve shows ranks 1 to 10 only, with no empty rows and no footer.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L), uids());

        HostRecorder.answer(IShareRankCore.class, "makeRankListReqAsync", Single.error(new IOException("offline")));
        activity.findViewById(R.id.iv_notice).performClick();
        // An error replaces the list with five empty rows and the footer; the earlier ranks are
        // not kept.
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, -1L), uids());
    }
}

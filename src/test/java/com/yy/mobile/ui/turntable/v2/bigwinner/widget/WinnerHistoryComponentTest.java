/*
 * Exercises the big-winner history panel: its two tabs, back navigation, the winner lists and
 * their paging. setUp listens on RxBus for TurnTableCommonEvent before adding the component, so
 * the event sent when the panel opens is captured, and adds the panel to the back stack so the
 * back button can pop it. Queries the pages send are read from HostRecorder's log of
 * IBigWinnerCore.queryWinnerHistory calls, and replies are simulated by posting
 * BigWinner_OnQueryWinnerHistory on RxBus. Each page is a child fragment found by the type stored
 * in its arguments.
 */
package com.yy.mobile.ui.turntable.v2.bigwinner.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.smartrefresh.layout.SmartRefreshLayout;
import com.yy.mobile.ui.turntable.bigwinner.IBigWinnerCore;
import com.yy.mobile.ui.turntable.bigwinner.event.BigWinner_OnQueryWinnerHistory;
import com.yy.mobile.ui.turntable.v2.event.TurnTableCommonEvent;
import com.yymobile.core.HostRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class WinnerHistoryComponentTest {

    private final List<TurnTableCommonEvent> turnTableEvents = new ArrayList<>();
    private Disposable subscription;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private WinnerHistoryComponent component;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Disposed in tearDown so this list is not fed by events from later tests.
        subscription = RxBus.getDefault().register(TurnTableCommonEvent.class, true, true).subscribe(turnTableEvents::add);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        component = WinnerHistoryComponent.newInstance();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, component, WinnerHistoryComponent.TAG_HISTORY_COMPONENT).addToBackStack(null).commit();
        idle();
    }

    @After
    public void tearDown() {
        subscription.dispose();
        controller.destroy();
    }

    private void idle() {
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches the child fragment by the type in its arguments; type 1 is the page the my-history
     * tab opens. Throws an AssertionError if no page has that type.
     */
    private View page(int type) {
        for (Fragment page : component.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt(HistoryFragment.Companion.getEXTRA_PARAMS_TYPE()) == type) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private RecyclerView list(int type) {
        return page(type).findViewById(R.id.list);
    }

    /**
     * Builds one reply row with a fixed position and a score of 888; only the name and the time
     * vary, and the time drives both the age label and the filter the tests check.
     */
    private static Map<String, String> row(String name, String time) {
        Map<String, String> row = new HashMap<>();
        row.put("winnerpos", "3");
        row.put("winnernickname", name);
        row.put("winnerscore", "888");
        row.put("time", time);
        return row;
    }

    /**
     * Posts a reply as the core would and flushes the looper so the page has rebuilt its list
     * before the assertions run.
     */
    private void reply(int type, List<Map<String, String>> rows) {
        RxBus.getDefault().post(new BigWinner_OnQueryWinnerHistory(type, rows));
        idle();
    }

    /**
     * Each entry holds one call's arguments, for example [0, 0, 20] for the first page of type 0
     * and [1, 20, 20] for my history's second page, so the middle value advances by 20 per page.
     */
    private List<List<Object>> queries() {
        List<List<Object>> queries = new ArrayList<>();
        for (Object[] call : HostRecorder.calls(IBigWinnerCore.class, "queryWinnerHistory")) {
            queries.add(Arrays.asList(call));
        }
        return queries;
    }

    @Test
    public void thePanelSwitchesItsTabsAndGoesBack() {
        // Opening the panel posted exactly one event, TurnTableCommonEvent(0, false); going back
        // later posts (0, true).
        assertEquals(Arrays.asList(new TurnTableCommonEvent(0, false)), turnTableEvents);
        TextView history = activity.findViewById(R.id.history_btn);
        TextView myHistory = activity.findViewById(R.id.my_history_btn);
        myHistory.performClick();
        idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        // The selected tab is opaque white and the other is white at alpha 0x66.
        assertEquals(0xffffffff, myHistory.getCurrentTextColor());
        assertEquals(0x66ffffff, history.getCurrentTextColor());

        activity.findViewById(R.id.back_btn).performClick();
        idle();
        // The back button pops the panel off the back stack.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(WinnerHistoryComponent.TAG_HISTORY_COMPONENT));
        assertEquals(new TurnTableCommonEvent(0, true), turnTableEvents.get(turnTableEvents.size() - 1));
        component.setUserVisibleHint(false);
        assertFalse(component.getUserVisibleHint());
    }

    @Test
    public void theShownPageListsTheWinnersThatWonThirtySecondsAgoOrMore() {
        // At start only the shown page has queried; my history has not asked yet.
        assertEquals(Arrays.asList(Arrays.<Object>asList(0, 0, 20)), queries());
        // Of rows aged 200 and 10 only the first is listed: 10 is under the thirty seconds the
        // test name gives, and 200 shows as three minutes since 200 / 60 rounds down to 3.
        reply(0, Arrays.asList(row("Tom", "200"), row("Ann", "10")));
        RecyclerView list = list(0);
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.getChildAt(0);
        assertEquals("大赢家 Tom", ((TextView) item.findViewById(R.id.winner_name)).getText().toString());
        assertEquals("总积分：888", ((TextView) item.findViewById(R.id.winner_score)).getText().toString());
        assertEquals("3分钟前", ((TextView) item.findViewById(R.id.time)).getText().toString());

        // Tapping the arrow expands the item; idling one second lets the expansion finish before
        // checking the height of 177 and the score grid of 3 rows holding 9 cells in all.
        item.findViewById(R.id.arrow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(177, item.getLayoutParams().height);
        ViewGroup scores = item.findViewById(R.id.winner_score_list);
        assertEquals(View.VISIBLE, scores.getVisibility());
        assertEquals(3, scores.getChildCount());
        int count = 0;
        for (int i = 0; i < scores.getChildCount(); i++) {
            count += ((ViewGroup) scores.getChildAt(i)).getChildCount();
        }
        assertEquals(9, count);
    }

    @Test
    public void anEmptyListIsRetriedWithATapAndNoNetworkAsksNothing() {
        // An empty reply shows the empty view with its tip, and tapping that view sends a second
        // query for the same page.
        reply(0, Collections.<Map<String, String>>emptyList());
        View empty = page(0).findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("未有历史记录", ((TextView) page(0).findViewById(R.id.empty_tip)).getText().toString());

        empty.performClick();
        idle();
        assertEquals(2, queries().size());
        // A non-empty reply hides the empty view as INVISIBLE.
        reply(0, Arrays.asList(row("Tom", "200")));
        assertEquals(View.INVISIBLE, empty.getVisibility());
        assertEquals(1, list(0).getAdapter().getItemCount());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, switching to my history shows a toast and sends no query, so the
        // count stays at 2.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.my_history_btn).performClick();
        idle();
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertEquals(2, queries().size());

        SmartRefreshLayout refresh = page(1).findViewById(R.id.refresh_layout);
        // Refresh and load-more are started by hand; without a network neither is left running.
        refresh.autoRefresh();
        refresh.autoLoadmore();
        assertFalse(refresh.isRefreshing() || refresh.isLoading());
        // A page that is visible to the user must not have its disposable disposed.
        for (Fragment page : component.getChildFragmentManager().getFragments()) {
            assertFalse(page.getUserVisibleHint() && ((HistoryFragment) page).getDisposable().isDisposed());
        }
    }

    @Test
    public void myHistoryLoadsTheNextPageOnPullUp() {
        activity.findViewById(R.id.my_history_btn).performClick();
        idle();
        // Switching tabs makes my history ask for its first page, recorded at index 1 after page
        // 0's initial query.
        assertEquals(Arrays.<Object>asList(1, 0, 20), queries().get(1));
        List<Map<String, String>> rows = new ArrayList<>();
        // Twenty rows fill a page of 20; the one aged 10 is filtered out, so 19 are listed.
        for (int i = 0; i < 19; i++) {
            rows.add(row("Tom" + i, "100"));
        }
        rows.add(row("Ann", "10"));
        reply(1, rows);
        assertEquals(19, list(1).getAdapter().getItemCount());

        ((SmartRefreshLayout) page(1).findViewById(R.id.refresh_layout)).autoLoadmore();
        // Load-more asks from offset 20, the number of rows received, not the 19 that are listed.
        assertEquals(Arrays.<Object>asList(1, 20, 20), queries().get(2));
        // Two more rows bring the list to 19 + 2 = 21 and end the loading state.
        reply(1, Arrays.asList(row("Bob", "300"), row("Cid", "400")));
        assertEquals(21, list(1).getAdapter().getItemCount());
        assertFalse(((SmartRefreshLayout) page(1).findViewById(R.id.refresh_layout)).isLoading());
    }
}

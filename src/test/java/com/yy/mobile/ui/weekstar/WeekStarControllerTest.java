/*
 * Drives WeekStarController inside a Robolectric FragmentActivity: each test builds the widget
 * into a FrameLayout and feeds it rank or segment updates. It then advances the main looper so the
 * show animations finish, and reads back visibility and the resource ids the drawables were made
 * from. Host calls go through HostRecorder, which is reset before every test, so canned answers
 * and recorded calls from one test never reach the next. The gift icon is cached in ImageLoader
 * under "gift.png", the URL every test passes, so the gift view can be checked by bitmap identity.
 */
package com.yy.mobile.ui.weekstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unionyy.mobile.spdt.annotation.XIAOMI;
import com.yy.mobile.RxBus;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_leaveCurrentChannel_EventArgs;
import com.yy.mobile.plugin.main.events.IGiftUIListener_onGiftButtonClick_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.util.VivoDataReportUtil;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.statistic.IHiidoStatisticNewCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeekStarControllerTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private FrameLayout container;
    private WeekStarController weekStar;
    /**
     * The exact Bitmap put in the ImageLoader cache; theBadgeShowsItsRankAndGoesAwayPastFifty
     * asserts the gift ImageView holds this same instance.
     */
    private Bitmap icon;

    @Before
    public void setUp() {
        // Reset comes first so answers queued by an earlier test cannot reach the controller built
        // below.
        HostRecorder.reset();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The controller is attached to the activity before create builds its views into
        // container. Because container is the content view, activity.findViewById can then reach
        // those views.
        weekStar = new WeekStarController();
        weekStar.attach(activity);
        weekStar.create(null, container);
        icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Caching under the same key the tests pass as the gift URL lets the gift image resolve
        // from the cache rather than a load.
        ImageLoader.addBitmapToCache("gift.png", new BitmapDrawable(activity.getResources(), icon));
    }

    @After
    public void tearDown() {
        // The controller is torn down while its activity is still alive; the activity goes last.
        weekStar.destroy();
        controller.destroy();
    }

    /**
     * Every state check follows this call: five seconds of main-looper time is enough for the show
     * animations in these tests to run to their end.
     */
    private void play() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Returns the resource id behind what a view displays: its background if one is set, otherwise
     * the ImageView drawable. A view with no background that is not an ImageView would fail with
     * ClassCastException.
     */
    private int shown(int id) {
        View view = activity.findViewById(id);
        return view.getBackground() != null ? shadowOf(view.getBackground()).getCreatedFromResId()
                : shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theBadgeShowsItsRankAndGoesAwayPastFifty() {
        // The first child the controller added to container is the badge root whose visibility the
        // test follows.
        View root = container.getChildAt(0);
        // Rank "2" is expected to select the weekstar_bg2 background and the weekstar_n2 level
        // image.
        weekStar.onShowWeekStar("gift.png", "2", "t", "live");
        play();
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.week_star_bg_new).getVisibility());
        assertEquals(R.drawable.weekstar_bg2, shown(R.id.week_star_bg_new));
        assertEquals(R.drawable.weekstar_n2, shown(R.id.week_star_lv));
        assertSame(icon, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.week_star_gift)).getDrawable()).getBitmap());

        // With a null gift URL the badge hides, and getRankNum still reports 2: the rank of this
        // rejected update is not stored.
        weekStar.onShowWeekStar(null, "3", "t", "live");
        play();
        assertEquals(View.GONE, root.getVisibility());
        assertEquals(2, weekStar.getRankNum());

        // Rank 60 is stored, as getRankNum shows, yet the badge stays GONE because ranks above
        // fifty are hidden.
        weekStar.onShowWeekStar("gift.png", "60", "t", "live");
        play();
        assertEquals(View.GONE, root.getVisibility());
        assertEquals(60, weekStar.getRankNum());
    }

    @Test
    public void fiftyIsANormalRankAndEachChangePlaysOnlyItsOwnAnimations() {
        // Ranks 40, 50 and 2 are applied in turn. 50 must still display like any rank, and the
        // final level image comes from the last rank.
        for (String rank : new String[]{"40", "50", "2"}) {
            weekStar.onShowWeekStar("gift.png", rank, "t", "live");
            play();
        }
        assertEquals(R.drawable.weekstar_n2, shown(R.id.week_star_lv));
        // After three changes playAllset holds three child animations, not nine. So each update's
        // animation set carries only that update's animations rather than accumulating.
        assertEquals(3, weekStar.playAllset.getChildAnimations().size());
    }

    @Test
    public void aSegmentShowsItsDanOrTheNoStarPair() {
        // Segment "3" is kept as the dan info string and selects the gold background and content
        // drawables.
        weekStar.onShowSegmentWeekStar("gift.png", "3");
        play();
        assertEquals("3", weekStar.getDanInfo());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
        assertEquals(R.drawable.gold__week_star_bg, shown(R.id.week_star_bg_new));
        assertEquals(R.drawable.gold_content_bg, shown(R.id.week_star_lv));

        // Segment "0" switches to the no-star background and content pair and hides the gift view.
        weekStar.onShowSegmentWeekStar("gift.png", "0");
        play();
        assertEquals(R.drawable.no_week_star_bg, shown(R.id.week_star_bg_new));
        assertEquals(R.drawable.no_week_star_content_bg, shown(R.id.week_star_lv));
        assertEquals(View.GONE, activity.findViewById(R.id.week_star_gift).getVisibility());
    }

    @Test
    public void aClickOpensTheWeekStarPageOfTheAnchor() {
        // appendWeekStarParams answers the page URL and the top mic id is 9. The click is expected
        // to append "?anchoruid=9" and pass the result, with the activity and false, to the web
        // view navigation.
        HostRecorder.answer(EntIdentity.class, "appendWeekStarParams", "https://web.yy.com/weekstar");
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 9L);
        activity.findViewById(R.id.week_star_bg_new).performClick();
        assertEquals(Arrays.<Object>asList(activity, "https://web.yy.com/weekstar?anchoruid=9", false),
                Arrays.asList(HostRecorder.calls(NavigationUtilApi.class, "toJSSupportedWebViewStateBarBlack").get(0)));
        // The click also records one statistics event, whose arguments are a flavor annotation
        // class and two event codes. It sends one report whose first argument is the code string
        // checked next.
        assertEquals(Arrays.<Object>asList(XIAOMI.class, "10201", "0002"),
                Arrays.asList(HostRecorder.calls(IHiidoStatisticNewCore.class, "sendEventStatistic").get(0)));
        assertEquals("001|009|01|112", HostRecorder.calls(VivoDataReportUtil.class, "report").get(0)[0]);
    }

    @Test
    public void theWeeklyGiftsAreAskedOncePerMicUntilTheCoreHasThem() {
        // With top mic 9, two gift-button clicks produce only one weekly-gift query.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 9L);
        RxBus.getDefault().post(new IGiftUIListener_onGiftButtonClick_EventArgs(null));
        RxBus.getDefault().post(new IGiftUIListener_onGiftButtonClick_EventArgs(null));
        assertEquals(1, HostRecorder.calls(IWeekStarCore.class, "queryPMobGetWeeklyGiftReq").size());

        // Leaving the channel calls setGetWeeklyGift once, so the next click queries again and the
        // count reaches two.
        RxBus.getDefault().post(new IChannelLinkClient_leaveCurrentChannel_EventArgs(null));
        assertEquals(1, HostRecorder.calls(IWeekStarCore.class, "setGetWeeklyGift").size());
        RxBus.getDefault().post(new IGiftUIListener_onGiftButtonClick_EventArgs(null));
        assertEquals(2, HostRecorder.calls(IWeekStarCore.class, "queryPMobGetWeeklyGiftReq").size());

        List<Map<String, String>> gifts = Collections.singletonList(Collections.singletonMap("type_weekstar_gift_id", "20"));
        // Once the core answers a gift list, a click on a new mic (10) sends no further query.
        HostRecorder.answer(IWeekStarCore.class, "getGetWeeklyGift", gifts);
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 10L);
        RxBus.getDefault().post(new IGiftUIListener_onGiftButtonClick_EventArgs(null));
        assertEquals(2, HostRecorder.calls(IWeekStarCore.class, "queryPMobGetWeeklyGiftReq").size());
        // The static lookup matches gift ids against the "type_weekstar_gift_id" entries: 20 is
        // listed, 21 is not.
        assertTrue(WeekStarController.getWeekStarGift(20));
        assertFalse(WeekStarController.getWeekStarGift(21));
    }
}

/*
 * Tests the extensible vacancy component, which fills up to three banner slots with pagers of
 * configs fetched through the Spdt flavour mechanism. Each test sets TestConfig.configs, then
 * start() builds an activity and attaches the component with the given arguments; channel state
 * comes from HostRecorder, which setUp answers with In_Channel. Assertions read each slot's pager,
 * indicator and adapter, the page fragments by the tag FragmentPagerAdapter gives them, and the
 * routes ARouter recorded. Auto-scroll is driven by advancing the main looper clock in whole
 * seconds.
 */
package com.yy.mobile.ui.vacancy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onChatInputSwitch_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.vacancy.SpdtExtensibleConfig;
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig;
import com.yy.mobile.ui.vacancy.model.ExtensibleShowTimeConfig;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class ExtensibleVacancyComponentTest {

    /**
     * Slot container ids, indexed by slot number minus one; each container holds a pager as child
     * 0 and an indicator as child 1.
     */
    private static final int[] SLOTS = {R.id.extensible_vacancy1, R.id.extensible_vacancy2, R.id.extensible_vacancy3};

    /**
     * Empty marker class; setting an instance as the current flavour selects TestConfig, and with
     * no flavour set TestConfig is never asked.
     */
    public static class TestFlavor {
    }

    /** The test flavour's actual: answers the configs a test sets. */
    @SpdtActual(TestFlavor.class)
    public static class TestConfig implements SpdtExtensibleConfig {
        /**
         * setUp resets both static fields before each test, since they would otherwise keep the
         * previous test's values.
         */
        static List<ExtensibleConfig> configs = Collections.emptyList();
        static int requests;

        @Override
        public Single<List<ExtensibleConfig>> requestConfig() {
            // Counts every request so tests can assert when the component asks, and answers at
            // once with the current list.
            requests++;
            return Single.just(configs);
        }
    }

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private ExtensibleVacancyComponent component;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Configs are only requested in a channel, so this default is In_Channel; one test
        // overrides it with No_Channel.
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.In_Channel);
        Spdt.setCurrentFlavor(new TestFlavor());
        TestConfig.configs = Collections.emptyList();
        TestConfig.requests = 0;
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Clears the flavour so it does not carry over into other tests.
        Spdt.setCurrentFlavor(null);
    }

    /**
     * Only position, target, sort, action, the yymobile link and the show-time config vary; the
     * other constructor arguments are fixed.
     */
    private static ExtensibleConfig config(int position, int target, int sort, String action, String yyMobile,
                                           ExtensibleShowTimeConfig time) {
        return new ExtensibleConfig(action, 1, 0, 0L, 0, "", 1, position, target, 1, sort, 0L, "", 0, yyMobile, time);
    }

    private static ExtensibleConfig config(int position, int target, int sort) {
        return config(position, target, sort, "", "", new ExtensibleShowTimeConfig());
    }

    /**
     * Each call builds a new activity and controller; a test that starts twice must destroy the
     * first controller itself, since tearDown destroys only the last one.
     */
    private void start(Bundle arguments) {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        component = new ExtensibleVacancyComponent();
        component.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, component).commitNow();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private ViewPager pager(int slot) {
        return (ViewPager) ((ViewGroup) activity.findViewById(SLOTS[slot - 1])).getChildAt(0);
    }

    private View indicator(int slot) {
        return ((ViewGroup) activity.findViewById(SLOTS[slot - 1])).getChildAt(1);
    }

    private PagerAdapter adapter(int slot) {
        return pager(slot).getAdapter();
    }

    /**
     * FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<item id>, so the
     * page at a position is found through that tag.
     */
    private DefaultVacancyFragment page(int slot, int position) {
        ViewPager vp = pager(slot);
        long itemId = ((FragmentPagerAdapter) vp.getAdapter()).getItemId(position);
        return (DefaultVacancyFragment) component.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + vp.getId() + ":" + itemId);
    }

    private Uri lastNavigation() {
        List<Postcard> navigations = ARouter.getInstance().getHostNavigations();
        return navigations.get(navigations.size() - 1).getUri();
    }

    @Test
    public void theConfigsFillTheirSlotsTopSortFirst() {
        // Two configs for slot 1 with sorts 5 and 9, one for slot 2, and one for position 4, which
        // has no slot.
        ExtensibleConfig a = config(1, 3, 5);
        ExtensibleConfig b = config(1, 3, 9);
        TestConfig.configs = Arrays.asList(a, b, config(2, 3, 0), config(4, 3, 0));
        // System.out is swapped for a buffer while the component starts so the invalid-position
        // message can be checked; the finally block restores it even if start fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            start(new Bundle());
        } finally {
            System.setOut(out);
        }

        assertEquals(2, adapter(1).getCount());
        // Higher sort comes first: b with 9 is page 0 and a with 5 is page 1.
        assertSame(b, page(1, 0).getConfig());
        assertSame(a, page(1, 1).getConfig());
        // The indicator is visible for slot 1's two pages and gone for slot 2's single page; slot
        // 3 got no config and so has no adapter.
        assertEquals(View.VISIBLE, indicator(1).getVisibility());
        assertEquals(1, adapter(2).getCount());
        assertEquals(View.GONE, indicator(2).getVisibility());
        assertNull(adapter(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_extensible_vacancy).getVisibility());
        assertTrue(log.toString().contains("Not a valid position: 4"));
    }

    @Test
    public void whoSeesABannerFollowsTheRoleAndTheAnchorOnTheMic() {
        // With empty arguments only the target-4 config gets a pager; as an anchor (isAudience
        // false) with top mic id 1, targets 2 and 1 get one and target 4 does not.
        TestConfig.configs = Arrays.asList(config(1, 4, 0), config(2, 2, 0), config(3, 1, 0));
        start(new Bundle());
        assertNotNull(adapter(1));
        assertNull(adapter(2));
        assertNull(adapter(3));
        // Destroyed here because the next start() replaces the controller that tearDown will
        // destroy.
        controller.destroy();

        Bundle anchor = new Bundle();
        anchor.putBoolean("isAudience", false);
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 1L);
        start(anchor);
        assertNull(adapter(1));
        assertNotNull(adapter(2));
        assertNotNull(adapter(3));
    }

    @Test
    public void theConfigIsAskedForOnlyInTheChannelAndAnEqualOneChangesNothing() {
        // Outside a channel nothing is requested and no slot is filled.
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.No_Channel);
        TestConfig.configs = Arrays.asList(config(1, 3, 0));
        start(new Bundle());
        assertEquals(0, TestConfig.requests);
        for (int slot = 1; slot <= 3; slot++) {
            assertNull(adapter(slot));
        }

        // Joining the channel triggers the first request and fills slot 1.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        idle();
        PagerAdapter first = adapter(1);
        assertEquals(1, first.getCount());

        // A new but equal list leaves slot 1's adapter as the same instance; requests is 2 because
        // the start outside the channel asked nothing.
        TestConfig.configs = Arrays.asList(config(1, 3, 0));
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        idle();
        assertEquals(2, TestConfig.requests);
        assertSame(first, adapter(1));

        // A list that moves the config to slot 2 clears slot 1 and fills slot 2.
        TestConfig.configs = Arrays.asList(config(2, 3, 0));
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        idle();
        assertNull(adapter(1));
        assertEquals(1, adapter(2).getCount());
    }

    @Test
    public void withoutAFlavourThePluginsOwnConfigShowsNoBanner() {
        Spdt.setCurrentFlavor(null);
        TestConfig.configs = Arrays.asList(config(1, 3, 0));
        start(new Bundle());
        assertEquals(0, TestConfig.requests);
        for (int slot = 1; slot <= 3; slot++) {
            assertNull(adapter(slot));
        }
    }

    @Test
    public void clickingABannerGoesToItsYyMobileLinkElseItsAction() {
        ExtensibleShowTimeConfig time = new ExtensibleShowTimeConfig();
        // The first config has both an action and a yymobile link, the second only an action.
        TestConfig.configs = Arrays.asList(config(1, 3, 0, "https://a.example/y", "yymobile://Channel/Live/1", time),
                config(2, 3, 0, "https://a.example/x", "", time));
        start(new Bundle());

        // A non-empty yymobile link wins over the action; with it empty the action URL is routed.
        page(1, 0).getView().performClick();
        assertEquals(Uri.parse("yymobile://Channel/Live/1"), lastNavigation());
        page(2, 0).getView().performClick();
        assertEquals(Uri.parse("https://a.example/x"), lastNavigation());
    }

    @Test
    public void aBannerLoadsTheFirstOfItsImageSizes() throws ReflectiveOperationException {
        // Image sizes are joined with '|' in one string, and the page loads the first of them.
        TestConfig.configs = Arrays.asList(new ExtensibleConfig("", 1, 0, 0L, 0, "http://i/big.png|http://i/small.png", 1, 1, 3, 1,
                0, 0L, "", 0, "", new ExtensibleShowTimeConfig()));
        start(new Bundle());
        // The view's tag holds the image load request, whose private model field is read
        // reflectively to get the URL being loaded.
        Object request = page(1, 0).getView().getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals("http://i/big.png", model.get(request));
    }

    @Test
    public void aViewMadeAgainIsLaidOutAndOnlyItsOwnPagersScroll() {
        // ExtensibleShowTimeConfig(5, 5, 10) on the top banner gives slot 1's pager a 5-second
        // step, so after 6 seconds it is on page 1.
        ExtensibleShowTimeConfig time = new ExtensibleShowTimeConfig(5, 5, 10);
        TestConfig.configs = Arrays.asList(config(1, 3, 9, "", "", time), config(1, 3, 5),
                config(2, 3, 9, "", "", time), config(2, 3, 5));
        Bundle anchor = new Bundle();
        anchor.putBoolean("isAudience", false);
        start(anchor);
        ViewPager old = pager(1);
        // Detaching and attaching destroys and recreates the component's view, leaving the first
        // pager instance outside the new hierarchy.
        activity.getSupportFragmentManager().beginTransaction().detach(component).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(component).commitNow();
        idle();
        // After the view is made again, the normal layout gives the contribution view a top margin
        // of 84 dp, converted with the system display density.
        component.changeVacancyLayoutToNormal();
        assertEquals((int) (84 * Resources.getSystem().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) activity.findViewById(R.id.fl_diamond_contribution).getLayoutParams()).topMargin);
        // Only the new pager scrolls; the old one stays on page 0.
        advance(6);
        assertEquals(1, pager(1).getCurrentItem());
        assertEquals(0, old.getCurrentItem());
    }

    @Test
    public void theBannersHideWhileTheChatInputIsOpen() {
        TestConfig.configs = Arrays.asList(config(1, 3, 0));
        start(new Bundle());
        View root = activity.findViewById(R.id.root_extensible_vacancy);

        // The root is GONE while the chat input is open and VISIBLE again once it closes.
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(true));
        idle();
        assertEquals(View.GONE, root.getVisibility());
        RxBus.getDefault().post(new IChatEmotionClient_onChatInputSwitch_EventArgs(false));
        idle();
        assertEquals(View.VISIBLE, root.getVisibility());
    }

    @Test
    public void theTopBannerSetsTheStepAndThePagerTurnsBackAtTheEnd() {
        // The top banner's show-time config sets a 5-second step; the other two configs sort after
        // it.
        TestConfig.configs = Arrays.asList(config(1, 3, 9, "", "", new ExtensibleShowTimeConfig(5, 10, 10)),
                config(1, 3, 5), config(1, 3, 1));
        start(new Bundle());
        ViewPager vp = pager(1);
        // Each pass checks that the page holds for 4 seconds and turns on the 5th; with three
        // pages the order is 0, 1, 2, 1, so the pager turns back at the last page instead of
        // wrapping to 0.
        for (int expected : new int[]{1, 2, 1}) {
            int before = vp.getCurrentItem();
            advance(4);
            assertEquals(before, vp.getCurrentItem());
            advance(1);
            assertEquals(expected, vp.getCurrentItem());
        }

        // While paused and stopped, 10 seconds pass with no turn; after resuming, 5 seconds take
        // it on from 1 to 0, still moving backwards.
        controller.pause().stop();
        advance(10);
        assertEquals(1, vp.getCurrentItem());
        controller.start().resume();
        advance(5);
        assertEquals(0, vp.getCurrentItem());
    }

    @Test
    public void withoutATimeTheStepIsTenSecondsAndOneSecondDoesNotScroll() {
        // A first value of 0 leaves the default 10-second step.
        ExtensibleShowTimeConfig time = new ExtensibleShowTimeConfig(0, 1, 10);
        TestConfig.configs = Arrays.asList(config(1, 3, 9, "", "", time), config(1, 3, 5),
                config(2, 3, 9, "", "", time), config(2, 3, 5));
        start(new Bundle());
        // Slot 1 holds through 9 seconds and turns on the 10th.
        advance(9);
        assertEquals(0, pager(1).getCurrentItem());
        advance(1);
        assertEquals(1, pager(1).getCurrentItem());
        // Twenty more seconds still leave slot 2 on its first page.
        advance(20);
        assertEquals(0, pager(2).getCurrentItem());
    }
}

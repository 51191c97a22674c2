/*
 * Drives the treasure chest fragment inside a Robolectric activity and checks what it shows,
 * reports and opens. Before each test, setUp clears HostRecorder, makes the chest core answer both
 * image queries with an inline PNG data URI, and attaches a fresh component to the activity's
 * content view; tearDown destroys the activity. Assertions read views by id, the calls
 * HostRecorder logged against host interfaces, fragments found by tag, and the routes ARouter
 * recorded. Image and animation loading is awaited with waitFor, and dialog transactions are
 * flushed with idle before the dialogs are looked up.
 */
package com.yy.mobile.ui.treasurechest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.LinkUriProvider;
import com.yymobile.core.statistic.IDataReportCore;
import com.yymobile.core.treasurechest.ITreasureChestCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TreasureChestComponentTest {

    /**
     * One inline PNG data URI, returned for both the image URL and the SVGA URL so the component
     * always has a source to load.
     */
    private static final String PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private TreasureChestComponent component;

    @Before
    public void setUp() {
        // Cleared first so the call counts asserted below only cover calls made in this test.
        HostRecorder.reset();
        HostRecorder.answer(ITreasureChestCore.class, "getImageUrl", PNG);
        HostRecorder.answer(ITreasureChestCore.class, "getSvgaUrl", PNG);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        component = new TreasureChestComponent();
        // An empty Bundle rather than none, so the fragment's getArguments() returns a Bundle
        // instead of null.
        component.setArguments(new Bundle());
        // commitNow attaches the fragment synchronously, so its views exist as soon as setUp
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, component).commitNow();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private View find(int id) {
        return activity.findViewById(id);
    }

    /**
     * Polls the condition up to 500 times, sleeping 10 ms and then running queued main-looper
     * tasks between checks, which gives loading work about five seconds to post its result; the
     * final assertTrue fails the test if the condition never held.
     */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs pending fragment transactions first and then the main looper, so a dialog the component
     * has just shown is added before it is looked up.
     */
    private void idle() {
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theEntranceShowsOnlyInPortrait() throws InterruptedException {
        // Before the component is made visible, the chest image view is not in the hierarchy at
        // all.
        assertNull(find(R.id.iv_treasure_chest));

        component.setComponentVisibility(true);
        View container = find(R.id.fl_treasure_container);
        // Visibility is applied to the container's parent, and the container gets a top margin of
        // 280.
        assertEquals(View.VISIBLE, ((View) container.getParent()).getVisibility());
        assertEquals(280, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
        // Showing the entrance reports exactly one show event.
        assertEquals(1, HostRecorder.calls(IDataReportCore.class, "reportOnShowTreasureChest").size());
        // The image comes from the data URI answered in setUp and is only checked once waitFor
        // sees a drawable.
        waitFor(() -> ((ImageView) find(R.id.iv_treasure_chest)).getDrawable() != null);

        // Even with roll time available, the orientation flag true hides the entrance, and a later
        // visibility request neither shows it again nor reports a second show.
        HostRecorder.answer(ITreasureChestCore.class, "hasRollTime", true);
        component.onOrientationChanged(true);
        assertEquals(View.GONE, ((View) container.getParent()).getVisibility());
        component.setComponentVisibility(true, true);
        assertEquals(View.GONE, ((View) container.getParent()).getVisibility());
        assertEquals(1, HostRecorder.calls(IDataReportCore.class, "reportOnShowTreasureChest").size());
    }

    @Test
    public void theCountdownShowsItsTextUnlessOnlyThePictureShows() {
        // Without an isOnlyPic answer the timer is shown with the text passed to updateTimerView.
        component.setTimerVisibility(true);
        component.updateTimerView("02:31");
        TextView timer = (TextView) find(R.id.tv_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("02:31", timer.getText().toString());

        // Once the core reports only a picture, the timer becomes INVISIBLE rather than GONE, so
        // it keeps its layout space.
        HostRecorder.answer(ITreasureChestCore.class, "isOnlyPic", true);
        component.setTimerVisibility(true);
        assertEquals(View.INVISIBLE, timer.getVisibility());
    }

    @Test
    public void theAnimationSwapsTheImageAndAClickReachesThePresenter() throws InterruptedException {
        component.setComponentVisibility(true);
        SVGAImageView svga = (SVGAImageView) find(R.id.iv_treasure_chest_svga);
        // The test waits for the SVGA view to become visible before checking that the static image
        // is gone and the animation runs.
        component.startTreasureAnimation();
        waitFor(() -> svga.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, find(R.id.iv_treasure_chest).getVisibility());
        assertTrue(svga.isAnimating());

        // A click on the animated view is forwarded once to the chest core's onTreasureChestClick.
        svga.performClick();
        assertEquals(1, HostRecorder.calls(ITreasureChestCore.class, "onTreasureChestClick").size());

        // Stopping reverses the swap: SVGA view gone, static image back, animation halted.
        component.stopTreasureAnimation();
        assertEquals(View.GONE, svga.getVisibility());
        assertEquals(View.VISIBLE, find(R.id.iv_treasure_chest).getVisibility());
        assertFalse(svga.isAnimating());
    }

    /**
     * Flushes transactions first so a dialog just shown can be found by its tag.
     */
    private TreasureChestH5Dialog h5Dialog() {
        idle();
        return (TreasureChestH5Dialog) activity.getSupportFragmentManager().findFragmentByTag("TreasureChestH5Dialog");
    }

    @Test
    public void theDialogsOpenTheH5PageWithTheirQuery() {
        // Each H5 dialog appends its own query to the page URL: type=prize here, then type=tip
        // with follow=1, then type=rule.
        component.showRollResultDialog("https://h5/chest");
        TreasureChestH5Dialog dialog = h5Dialog();
        assertEquals("https://h5/chest?type=prize", shadowOf((WebView) dialog.getView()).getLastLoadedUrl());
        // The prize dialog starts out intercepting, and setIntercept on the component is passed
        // through to the open dialog.
        assertTrue(dialog.isIntercepted());
        component.setIntercept(false);
        assertFalse(dialog.isIntercepted());

        // With the second argument true the query gains follow=1; this URL is checked through the
        // dialog's H5_URL argument rather than the WebView.
        component.showUnfinishedDialog("https://h5/chest", true);
        assertEquals("https://h5/chest?type=tip&follow=1", h5Dialog().getArguments().getString("H5_URL"));
        assertFalse(h5Dialog().isIntercepted());

        component.showIntroduceDialog("https://h5/chest");
        assertEquals("https://h5/chest?type=rule", h5Dialog().getArguments().getString("H5_URL"));
    }

    @Test
    public void theTicketDialogGoesToTheRollDialog() {
        // Tapping go-roll dismisses the ticket dialog and routes to the roll dialog link through
        // ARouter.
        component.showObtainTicketDialog();
        idle();
        ObtainTicketDialog dialog = (ObtainTicketDialog) activity.getSupportFragmentManager().findFragmentByTag("ObtainTicketDialog");
        dialog.getDialog().findViewById(R.id.btn_go_roll).performClick();
        idle();
        assertFalse(dialog.isAdded());
        // The index of the newest host navigation is kept so the later size check can show that
        // navigation() added none.
        int last = ARouter.getInstance().getHostNavigations().size() - 1;
        assertEquals(Uri.parse(LinkUriProvider.TREASURE_CHEST_ROLL_DIALOG), ARouter.getInstance().getHostNavigations().get(last).getUri());

        // A web URL goes to NavigationUtilApi.toJSSupportedWebView, with the URL as the call's
        // second argument, instead of through ARouter.
        component.navigation("https://h5/roll");
        assertEquals("https://h5/roll", HostRecorder.calls(NavigationUtilApi.class, "toJSSupportedWebView").get(0)[1]);
        assertEquals(last + 1, ARouter.getInstance().getHostNavigations().size());
    }
}

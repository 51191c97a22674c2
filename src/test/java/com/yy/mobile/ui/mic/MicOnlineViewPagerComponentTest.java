/*
 * Checks the MicOnlineViewPagerComponent dialog: which mic-order page it shows, how it closes, and
 * what it reports on the plugin bus. show() gives the popup a component root whose only behavior
 * is the given IMicBehavior object, or null, then idles the main looper so the dialog and its
 * child pages exist. setUp subscribes to online-show-state events and collects their flags in
 * shownStates, so each test can assert exactly what the popup announced. tearDown disposes that
 * subscription before destroying the activity.
 */
package com.yy.mobile.ui.mic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.duowan.mobile.entlive.events.IMicAudienceClient_onOnlineShowState_EventArgs;
import com.yy.live.module.miclist.LiveMicOrderAdapter;
import com.yy.live.module.miclist.LiveMicOrderComponent;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicchanneltemplate.component.IComponentRoot;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.mic.uicore.IMicBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MicOnlineViewPagerComponentTest {

    /**
     * Show flags from every IMicAudienceClient_onOnlineShowState event posted while a test runs,
     * in posting order.
     */
    private final List<Boolean> shownStates = new ArrayList<>();
    private Disposable subscription;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // HostRecorder is reset before the subscription and activity are made, so answers from an
        // earlier test such as getMicOrder do not leak in.
        HostRecorder.reset();
        subscription = PluginBus.INSTANCE.get().register(IMicAudienceClient_onOnlineShowState_EventArgs.class, true, true)
                .subscribe(event -> shownStates.add(event.getShow()));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        subscription.dispose();
        controller.destroy();
    }

    private MicOnlineViewPagerComponent show(Object micBehavior) {
        MicOnlineViewPagerComponent popup = MicOnlineViewPagerComponent.newInstance();
        popup.setRoot(new IComponentRoot() {
            @Override
            public <T> T getComponentBehavior(Class<T> behavior) {
                // Only IMicBehavior lookups get the given object; every other behavior lookup
                // returns null, and a null micBehavior makes the IMicBehavior lookup null too.
                return behavior == IMicBehavior.class ? behavior.cast(micBehavior) : null;
            }

            @Override
            public void applyContainer(int containerId, Object container) {
            }

            @Override
            public void clear() {
            }
        });
        popup.show(activity.getSupportFragmentManager(), MicOnlineViewPagerComponent.TAG);
        // Showing a DialogFragment is asynchronous; idling the main looper commits it so getDialog
        // and the child fragments are available.
        shadowOf(Looper.getMainLooper()).idle();
        return popup;
    }

    private Fragment page(MicOnlineViewPagerComponent popup) {
        // The page under test is the first fragment in the popup's child manager; this throws if
        // the popup added no child fragment.
        return popup.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void thePopupPagesTheDefaultMicOrderAndClosesWithBack() {
        // With no mic behavior, the popup falls back to a MicOrderComponent page.
        MicOnlineViewPagerComponent popup = show(null);
        assertTrue(page(popup) instanceof MicOrderComponent);

        // The back button dismisses the popup, which then has no fragment under its tag, and
        // exactly one show state, false, is posted.
        popup.getDialog().findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MicOnlineViewPagerComponent.TAG));
        assertEquals(Arrays.asList(false), shownStates);
    }

    @Test
    public void aClickInTheMicOrderClosesThePopupHalfASecondLater() {
        MicOnlineViewPagerComponent popup = show(null);
        // A click notification on the default RxBus closes the popup after a 500 ms delay: it is
        // still added at 400 ms and gone at 500 ms, again posting a single false.
        RxBus.getDefault().post(new IProfileBasicClient_notifyMicOrderComponentOnClickEvent_EventArgs());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(popup.isAdded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(popup.isAdded());
        assertEquals(Arrays.asList(false), shownStates);
    }

    @Test
    public void theSocialMicOrderIsPagedWithItsArguments() {
        // The host answers a mic order of two uids, so the list adapter should hold 2 rows with 22
        // as the second.
        HostRecorder.answer(IChannelLinkCore.class, "getMicOrder", Arrays.asList(11L, 22L));
        // A LiveMicOrderComponent given as the mic behavior becomes the page itself, not a copy.
        LiveMicOrderComponent micOrder = new LiveMicOrderComponent();
        Bundle args = new Bundle();
        args.putBoolean("anchorCardNoble", false);
        micOrder.setArguments(args);

        MicOnlineViewPagerComponent popup = show(micOrder);
        assertSame(micOrder, page(popup));
        LiveMicOrderAdapter adapter = (LiveMicOrderAdapter) ((ListView) micOrder.getView()).getAdapter();
        // The argument set before show (anchorCardNoble false) survives, while the contribution
        // and true-love flags read true on the adapter.
        assertTrue(adapter.anchorCardShowContribution && adapter.anchorCardTrueLove);
        assertFalse(adapter.anchorCardNoble);
        assertEquals(2, adapter.getCount());
        assertEquals(Long.valueOf(22), adapter.getItem(1));
    }
}

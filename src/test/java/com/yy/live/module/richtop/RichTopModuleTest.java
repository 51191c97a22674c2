/*
 * Tests RichTopModule inside a Robolectric FragmentActivity that holds a view-less fragment tagged
 * "live". It checks that the module adds its entry view to a parent once, forwards gift requests,
 * hides the entry only for its own activity, and routes each channel, rank, ad and week-star event
 * to its access until it is disposed. RecordingAccess is put in through a createAccess override
 * and records handler names in handled. setUp subscribes showGifts to forwarded gift requests.
 * tearDown disposes every module that start made, then the subscription, then the activity.
 */
package com.yy.live.module.richtop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.duowan.mobile.entlive.events.*;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.ui.richtop.RichTopAccess;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.gift.ShowGiftCompoentEventArgs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RichTopModuleTest {

    /**
     * Handler names in arrival order, duplicates kept, so a size check can catch an event that
     * reached a handler twice.
     */
    private final List<String> handled = new ArrayList<>();
    /**
     * Every ShowGiftCompoentEventArgs posted on the default RxBus while a test runs.
     */
    private final List<ShowGiftCompoentEventArgs> showGifts = new ArrayList<>();
    private Disposable subscription;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * Every module that start made, so tearDown can dispose them even when a test fails partway.
     */
    private final List<RichTopModule> modules = new ArrayList<>();

    /** Keeps the name of each handler that an event reaches. */
    private class RecordingAccess extends RichTopAccess {
        RecordingAccess() {
            super(EnvType.LIVE);
        }

        /**
         * No override calls super, so none of the access's own handling runs and only the name is
         * recorded.
         */
        @Override public void onJoinChannelSuccess(IChannelLinkClient_onJoinChannelSuccess_EventArgs a) { handled.add("onJoinChannelSuccess"); }
        @Override public void onLeaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs a) { handled.add("onLeaveCurrentChannel"); }
        @Override public void leaveCurrentChannel(IChannelLinkClient_leaveCurrentChannel_EventArgs a) { handled.add("leaveCurrentChannel"); }
        @Override public void onQueryAnchorRoomId(ITrueLoveClient_onQueryAnchorRoomId_EventArgs a) { handled.add("onQueryAnchorRoomId"); }
        @Override public void updateCurrentChannelMicQueue(IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs a) { handled.add("updateCurrentChannelMicQueue"); }
        @Override public void onKickOff(IAuthClient_onKickOff_EventArgs a) { handled.add("onKickOff"); }
        @Override public void onQueryHourRankInfoRsp(IRichTopClient_onQueryHourRankInfoRsp_EventArgs a) { handled.add("onQueryHourRankInfoRsp"); }
        @Override public void updateAd(IAdvertisementClient_updateAd_EventArgs a) { handled.add("updateAd"); }
        @Override public void removeAd(IAdvertisementClient_removeAd_EventArgs a) { handled.add("removeAd"); }
        @Override public void onWeekStarRankRsp(IWeekStarClient_onWeekStarRankRsp_EventArgs a) { handled.add("onWeekStarRankRsp"); }
        @Override public void onQueryWeekTotalRsp(IRichTopClient_onQueryWeekTotalRsp_EventArgs a) { handled.add("onQueryWeekTotalRsp"); }
        @Override public void onQueryLiveCountRsp(IRichTopClient_onQueryLiveCountRsp_EventArgs a) { handled.add("onQueryLiveCountRsp"); }
        @Override public void onQueryLiveCountError(IRichTopClient_onQueryLiveCountError_EventArgs a) { handled.add("onQueryLiveCountError"); }
        @Override public void onWeekStarRankNotify(IWeekStarClient_onWeekStarRankNotify_EventArgs a) { handled.add("onWeekStarRankNotify"); }
    }

    @Before
    public void setUp() {
        HostRecorder.reset();
        // Subscribes before any module starts, so every gift request a module forwards ends up in
        // showGifts.
        subscription = RxBus.getDefault().register(ShowGiftCompoentEventArgs.class, true, true).subscribe(showGifts::add);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // commitNow adds the fragment at once, so start can find it by the "live" tag straight
        // away.
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "live").commitNow();
    }

    @After
    public void tearDown() {
        for (RichTopModule module : modules) {
            // Modules are disposed before the activity is destroyed, while their fragment and
            // views still exist.
            module.onDispose();
        }
        subscription.dispose();
        controller.destroy();
    }

    /** A module as the live template starts it, with `parent` as its view 0. */
    private RichTopModule start(FrameLayout parent) {
        // An anonymous subclass whose only change is handing the module a RecordingAccess.
        RichTopModule module = new RichTopModule() {
            @Override
            protected RichTopAccess createAccess() {
                return new RecordingAccess();
            }
        };
        modules.add(module);
        // The parent goes to the context as its third argument, and the tests check it to see
        // where the entry view is added.
        module.init(new ELModuleContext(activity.getSupportFragmentManager().findFragmentByTag("live"), null, parent), "live");
        return module;
    }

    @Test
    public void theEntryComesOnceForwardsGiftRequestsAndHidesForItsActivity() {
        FrameLayout parent = new FrameLayout(activity);
        RichTopModule module = start(parent);
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        // Two join-success events still leave exactly one child, so a second join does not add the
        // entry again.
        assertEquals(1, parent.getChildCount());
        // The first recorded setLiveMode call passes false.
        assertEquals(false, HostRecorder.calls(IWeekStarCore.class, "setLiveMode").get(0)[0]);

        View entry = parent.getChildAt(0);
        PluginBus.INSTANCE.get().post(new IRichTopClient_showGift_EventArgs());
        // A showGift request on PluginBus comes back on the default RxBus as
        // ShowGiftCompoentEventArgs with loadBagFirst false.
        assertFalse(showGifts.get(0).loadBagFirst);

        // Visibility requests are keyed by activity hashCode: an id one higher than this
        // activity's leaves the entry visible, and the exact id hides it.
        module.setComponentVisibility(activity.hashCode() + 1, View.GONE);
        assertEquals(View.VISIBLE, entry.getVisibility());
        module.setComponentVisibility(activity.hashCode(), View.GONE);
        assertEquals(View.GONE, entry.getVisibility());

        module.onDispose();
        // Disposing takes the entry back out of the parent.
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void inAChannelTheEntryIsThereAtOnceAndItsHandlersTakeTheirEvents() {
        // With the channel state answered as In_Channel, init adds the entry by itself and no join
        // event is needed.
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.In_Channel);
        FrameLayout parent = new FrameLayout(activity);
        RichTopModule module = start(parent);
        assertEquals(1, parent.getChildCount());

        // Five channel and auth events go on the default RxBus.
        for (Object event : Arrays.asList(new IChannelLinkClient_onJoinChannelSuccess_EventArgs(),
                new IChannelLinkClient_leaveCurrentChannel_EventArgs(null), new ITrueLoveClient_onQueryAnchorRoomId_EventArgs(),
                new IChannelLinkClient_updateCurrentChannelMicQueue_EventArgs(), new IAuthClient_onKickOff_EventArgs())) {
            RxBus.getDefault().post(event);
        }
        // Eight rank, ad and week-star events go on PluginBus.
        for (Object event : Arrays.asList(new IRichTopClient_onQueryHourRankInfoRsp_EventArgs(),
                new IAdvertisementClient_updateAd_EventArgs(), new IAdvertisementClient_removeAd_EventArgs(),
                new IWeekStarClient_onWeekStarRankRsp_EventArgs(), new IRichTopClient_onQueryWeekTotalRsp_EventArgs(),
                new IRichTopClient_onQueryLiveCountRsp_EventArgs(), new IRichTopClient_onQueryLiveCountError_EventArgs(),
                new IWeekStarClient_onWeekStarRankNotify_EventArgs())) {
            PluginBus.INSTANCE.get().post(event);
        }
        // Lets queued deliveries reach the handlers before handled is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new HashSet<>(Arrays.asList("onJoinChannelSuccess", "onLeaveCurrentChannel", "leaveCurrentChannel",
                "onQueryAnchorRoomId", "updateCurrentChannelMicQueue", "onKickOff", "onQueryHourRankInfoRsp", "updateAd",
                "removeAd", "onWeekStarRankRsp", "onQueryWeekTotalRsp", "onQueryLiveCountRsp", "onQueryLiveCountError",
                "onWeekStarRankNotify")), new HashSet<>(handled));
        // Thirteen events give fourteen names because one leave event reaches both
        // onLeaveCurrentChannel and leaveCurrentChannel. Fourteen entries that are also fourteen
        // distinct names mean each handler ran exactly once.
        assertEquals(14, handled.size());

        module.onDispose();
        handled.clear();
        // After onDispose, a kick-off no longer reaches the access, so handled stays empty.
        RxBus.getDefault().post(new IAuthClient_onKickOff_EventArgs());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(handled.isEmpty());
    }
}

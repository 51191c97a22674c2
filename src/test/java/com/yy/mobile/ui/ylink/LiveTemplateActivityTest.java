/*
 * Tests LiveTemplateActivity opened the way the plug-in starts it. setUp initialises the plug-in
 * entry point, and enter() runs the "/Live/Template" BusinessService with sid 1 and ssid 2, then
 * builds the activity from the intent that route started. Tests check which component fragment
 * sits in which container, for the default and an alternate flavor. They also check how joins, the
 * chat input, the anchor card and a PK MVP act on the room, through views and recorded host calls.
 * tearDown resets the process-wide registries a test can touch (flavor, network warning state, the
 * PK core client, Darts, ARouter and CoreApiManager) so the next test does not see them.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.mobile.entlive.events.ChannelPKMvpMarqueeMsg;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.android.small.plugin.PluginManager;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.live.livetemplate.LiveComponent;
import com.yy.mobile.RxBus;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.user.PersonalInfoCardShowApi;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChatEmotionClient_onShowChatInputBroadcast_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginEntryPoint;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basefunction.BasicFuncitonComponent;
import com.yy.mobile.ui.basefunction.LiveNoticeComponent;
import com.yy.mobile.ui.basicfunction.ActionInfo;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.chatemotion.ChatEmotionComponent;
import com.yy.mobile.ui.dialog.IUnionDialogCore;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.AudienceVideoViewFragment;
import com.yy.mobile.ui.meidabasicvideoview.compat.component.TestLiveParamSwitchComponent;
import com.yy.mobile.ui.mic.MicAdminComponent;
import com.yy.mobile.ui.mic.MicFreedomComponent;
import com.yy.mobile.ui.pk.NewPkActivitiesComponent;
import com.yy.mobile.ui.pk.giftmodule.NewPkActivitiesGiftComponent;
import com.yy.mobile.ui.plugins.components.GuestPluginsComponent;
import com.yy.mobile.ui.profile.CustomFunctionComponent;
import com.yy.mobile.ui.profile.InteractiveExpandComponent;
import com.yy.mobile.ui.publicchat.model.SpdtChatNotice;
import com.yy.mobile.ui.touch.TouchComponent;
import com.yy.mobile.ui.treasurechest.TreasureChestComponent;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.live.module.giftdanmu.LiveChannelDanMuComponent;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.artist.IArtistCore;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import io.reactivex.Flowable;

@RunWith(RobolectricTestRunner.class)
public class LiveTemplateActivityTest {

    private ActivityController<LiveTemplateActivity> room;

    @Before
    public void setUp() {
        HostRecorder.reset();
        PluginEntryPoint.INSTANCE.initialize(PluginManager.INSTANCE);
    }

    @After
    public void tearDown() {
        // A test may already have destroyed the room itself, so destroy is called only if it has
        // not been.
        if (!room.get().isDestroyed()) {
            room.destroy();
        }
        Spdt.setCurrentFlavor(null);
        // Clearing the flag makes the next test's mobile-data join ask again.
        NetworkWarningDialogState.INSTANCE.setContinueClicked(false);
        // Unregisters the PK core that was added as a client while the room ran.
        ICoreManagerBase.removeClient(ICoreManagerBase.getCore(IPkCore.class));
        DartsApi.reset();
        ARouter.getInstance().reset();
        CoreApiManager.getInstance().reset();
    }

    /** Enters a channel through the plug-in's route and opens the room with the intent it starts. */
    private LiveTemplateActivity enter() {
        Context app = RuntimeEnvironment.getApplication();
        Bundle channel = new Bundle();
        channel.putLong("channel_sid", 1);
        channel.putLong("channel_ssid", 2);
        ((BusinessService) ARouter.getInstance().build("/Live/Template").navigation()).run(null, app, channel);
        // The activity is built from the intent the route started, so its extras are the ones the
        // route wrote.
        room = Robolectric.buildActivity(LiveTemplateActivity.class, shadowOf((android.app.Application) app).getNextStartedActivity()).setup();
        return room.get();
    }

    /**
     * Returns the arguments of the most recent recorded call to the method; it throws if there was
     * none.
     */
    private static Object[] last(Class<?> type, String method) {
        List<Object[]> calls = HostRecorder.calls(type, method);
        return calls.get(calls.size() - 1);
    }

    /**
     * Returns whatever fragment the activity's manager holds in the container with this id, or
     * null.
     */
    private static Fragment in(LiveTemplateActivity activity, int id) {
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    @Test
    public void theRoomShowsTheEntertainmentComponentsInTheirViews() {
        LiveTemplateActivity activity = enter();
        // The ssid from the route's bundle reaches the activity's intent.
        assertEquals(2L, activity.getIntent().getLongExtra("channel_ssid", 0));
        assertTrue(in(activity, R.id.basic_live_video_component) instanceof AudienceVideoViewFragment);
        assertTrue(in(activity, R.id.basic_live_touch_component) instanceof TouchComponent);
        assertTrue(in(activity, R.id.show_screen_elements) instanceof BasicFuncitonComponent);
        assertTrue(in(activity, R.id.basic_live_chat_component) instanceof LiveChannelDanMuComponent);
        assertTrue(in(activity, R.id.basic_live_host_mic_component) instanceof MicAdminComponent);
        assertTrue(in(activity, R.id.basic_live_free_mic_component) instanceof MicFreedomComponent);
        assertTrue(in(activity, R.id.basic_live_notice_component) instanceof LiveNoticeComponent);
        assertTrue(in(activity, R.id.basic_play_center_plugin) instanceof GuestPluginsComponent);
        assertTrue(in(activity, R.id.basic_live_custom_func_component) instanceof CustomFunctionComponent);
        assertTrue(in(activity, R.id.basic_new_pk_activities_component) instanceof NewPkActivitiesComponent);
        assertTrue(in(activity, R.id.basic_new_pk_activities_gift_component) instanceof NewPkActivitiesGiftComponent);
        assertTrue(in(activity, R.id.basic_treasure_chest_component) instanceof TreasureChestComponent);
        assertTrue(in(activity, R.id.basic_live_chat_emotion_component) instanceof ChatEmotionComponent);
        assertTrue(in(activity, R.id.basic_interactive_expand_component) instanceof InteractiveExpandComponent);
        assertTrue(in(activity, R.id.basic_live_module_component) instanceof LiveComponent);
        // The fifteen fragments checked above are all the fragments the manager holds.
        assertEquals(15, activity.getSupportFragmentManager().getFragments().size());
        // The leave button is attached to the window together with the components.
        assertTrue(activity.findViewById(R.id.img_leave_channel).isAttachedToWindow());
    }

    @Test
    public void underVivoTheRoomShowsTheVivoComponentsAndClearsThemWhenItGoes() {
        // The flavor is set before enter() so the activity picks that flavor's component set.
        Spdt.setCurrentFlavor(new VIVO());
        LiveTemplateActivity activity = enter();
        assertTrue(in(activity, R.id.vivo_live_param_switch_component) instanceof TestLiveParamSwitchComponent);
        assertTrue(in(activity, R.id.basic_treasure_chest_component) instanceof TreasureChestComponent);
        assertTrue(in(activity, R.id.basic_live_notice_component) instanceof LiveNoticeComponent);
        FragmentManager manager = activity.getSupportFragmentManager();
        // This flavor gives eight fragments. After destroy the same manager reports none.
        assertEquals(8, manager.getFragments().size());

        room.destroy();
        assertTrue(manager.getFragments().isEmpty());
    }

    @Test
    public void aJoinOnMobileDataAsksAndLeavingFinishesTheRoom() {
        LiveTemplateActivity activity = enter();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected mobile connection before the joins.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        // Two joins on mobile data open the dialog only once. Argument 4 is a button label, and
        // the room stays open while the dialog is up.
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        List<Object[]> asked = HostRecorder.calls(IUnionDialogCore.class, "showOkCancelDialog");
        assertEquals(1, asked.size());
        assertEquals("退出观看", asked.get(0)[4]);
        assertFalse(activity.isFinishing());
        ((OkCancelDialogListener) asked.get(0)[7]).onCancel();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aJoinShowsTheRichTopEntryOfTheLiveModulesWhichReportsItsClicks() {
        // The module component's view has no children until a join adds exactly one entry.
        ViewGroup modules = (ViewGroup) in(enter(), R.id.basic_live_module_component).getView();
        assertEquals(0, modules.getChildCount());
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        assertEquals(1, modules.getChildCount());
        modules.getChildAt(0).performClick();
        // Clicking that entry records a statistics event whose first three arguments are 0L and
        // two event codes.
        assertEquals(Arrays.asList(0L, "51001", "0018"), Arrays.asList(last(IHiidoStatisticCore.class, "sendEventStatistic")).subList(0, 3));
    }

    @Test
    public void theChatInputHidesTheWeekStarEntriesWhileItIsOpen() {
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 1;
        channel.channelType = ChannelInfo.ChannelType.ENTERTAINMENT;
        // An entertainment channel with top sid 1 and an empty chat-notice stream are set up
        // before entering.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        HostRecorder.answer(SpdtChatNotice.class, "getChatNotice", Flowable.just(Collections.<String>emptyList()));
        enter();
        RxBus.getDefault().post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        shadowOf(Looper.getMainLooper()).idle();
        // The join records two setAction calls. The view each callback builds is read back:
        // chuanYunJian first, then weekCard.
        List<Object[]> actions = HostRecorder.calls(IBasicFunctionCore.class, "setAction");
        View chuanYunJian = ((ActionInfo) actions.get(0)[0]).mActionViewCallBack.onSetView();
        View weekCard = ((ActionInfo) actions.get(1)[0]).mActionViewCallBack.onSetView();
        // Opening the chat input makes both views INVISIBLE and closing it makes them VISIBLE
        // again, checked in that order.
        for (boolean open : new boolean[]{true, false}) {
            RxBus.getDefault().post(new IChatEmotionClient_onShowChatInputBroadcast_EventArgs(open, false));
            shadowOf(Looper.getMainLooper()).idle();
            int shown = open ? View.INVISIBLE : View.VISIBLE;
            assertEquals(shown, chuanYunJian.getVisibility());
            assertEquals(shown, weekCard.getVisibility());
        }
    }

    @Test
    public void theAnchorCardTheHostOpensReportsItselfAndAsksTheAnchorsSignInfo() {
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 5;
        // Top sid 5 lets the statistic below carry the channel alongside the anchor uid.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        LiveTemplateActivity activity = enter();
        CoreApiManager.getInstance().getApi(PersonalInfoCardShowApi.class)
                .showAnchorPersonalCard(activity.getSupportFragmentManager(), 7, null);
        shadowOf(Looper.getMainLooper()).idle();
        Object[] report = last(IHiidoStatisticCore.class, "sendEventStatistic");
        assertEquals(Arrays.asList(0L, "51004", "0022"), Arrays.asList(report).subList(0, 3));
        // In the recorded map, key1 is the anchor uid 7, key2 the top sid 5, and key3 is 1.
        assertEquals("{key1=7, key2=5, key3=1}", report[3].toString());
        // The sign-info request carries a set whose element is the anchor uid as Uint32.
        Set<?> uids = (Set<?>) last(IArtistCore.class, "questArtistSignInfo")[1];
        assertEquals(7L, ((Uint32) uids.iterator().next()).longValue());
    }

    /** Posts a PK MVP in the room and counts the bullets its danmu view shows. */
    private int bulletsAfterAPkMvp() throws InterruptedException {
        LiveTemplateActivity activity = enter();
        // The event names "Tom" with the value 2000.
        RxBus.getDefault().post(new ChannelPKMvpMarqueeMsg("Tom", 2000));
        ViewGroup danmu = (ViewGroup) in(activity, R.id.basic_live_chat_component).getView();
        int shown = 0;
        // Polls up to 20 rounds and stops at the first round that finds a bullet. It returns 0
        // when none appears, which takes the full 20 rounds.
        for (int wait = 0; wait < 20 && shown == 0; wait++) {
            Thread.sleep(100); // the danmu worker
            // After the real-time sleep, the main looper is advanced 300 ms so views handed to it
            // can be laid out and drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            for (int i = 0; i < danmu.getChildCount(); i++) {
                // Every child of the danmu view is expected to be an ImageView; a child counts
                // once its drawable is set.
                shown += ((ImageView) danmu.getChildAt(i)).getDrawable() != null ? 1 : 0;
            }
        }
        return shown;
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeAPkMvpShowsOneBulletInTheDanmuView() throws InterruptedException {
        assertEquals(1, bulletsAfterAPkMvp());
    }

    @Test
    public void inPortraitAPkMvpShowsNoBullet() throws InterruptedException {
        // In the default portrait layout no bullet appears in all 20 rounds.
        assertEquals(0, bulletsAfterAPkMvp());
    }
}

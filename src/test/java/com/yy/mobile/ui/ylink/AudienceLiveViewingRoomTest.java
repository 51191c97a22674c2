/*
 * Tests AudienceLiveViewingRoom built over the IViewingRoom that HostRecorder.of returns. Its
 * getActivity and getDialogManager answer with the Robolectric activity and a DialogLinkManager on
 * it. Each test posts host events on RxBus and idles the main looper so handlers run. It then
 * inspects recorded core calls, toasts, dialogs and the chat notices sent through
 * IChatEmotionCore. Setup logs in as uid 11, places the user in top channel 1, sub channel 2, and
 * registers ForbidTextCore with DartsApi. The room is bound before each test and unbound after it.
 * The tests therefore use 11 as "me" and 1/2 as "this channel" in the events they post.
 */
package com.yy.mobile.ui.ylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.duowan.mobile.basemedia.watchlive.activity.IViewingRoom;
import com.duowan.mobile.entlive.events.LiveActivityFinshEventArgs;
import com.duowan.mobile.entlive.events.ShowBindPhoneDialogEventArgs;
import com.example.configcenter.ConfigServer;
import com.example.configcenter.Publess;
import com.yy.android.sniper.api.darts.Darts;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.android.sniper.api.darts.DartsFactory;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.chatemotion.uicore.IChatEmotionCore;
import com.yy.mobile.plugin.main.events.IAuthClient_onLoginFail_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onChannelRolesChange_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onCommonAuthUnicast_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableAllText_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onDisableText_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onForbiddenUserText_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onJoinChannelSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs;
import com.yy.mobile.plugin.main.events.IChannelLinkClient_updateCurrentChannelInfo_EventArgs;
import com.yy.mobile.plugin.main.events.IConnectivityClient_onConnectivityChange_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.chatemotion.ForbidTextCore;
import com.yy.mobile.ui.dialog.IUnionDialogCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogListener;
import com.yy.mobile.ui.violent.ViolentHintsInjector;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.basechannel.event.ChannelMicKickEvent;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.config.model.MobileLiveConfigData;
import com.yymobile.core.live.template.LiveTemplateLoginFailCore;
import com.yymobile.core.redpacket.newuserpacket.event.ReceiveLiveRedPacketEventArgs;
import com.yymobile.core.role.RoleModuleCore;
import com.yymobile.core.user.IUserCore;
import com.yymobile.core.user.UserInfo;
import com.yymobile.core.utils.IConnectivityCore.ConnectivityState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AudienceLiveViewingRoomTest {

    /**
     * One shared DefaultForbidText is returned by the Darts provider on every lookup of
     * ForbidTextCore.
     */
    private static final ForbidTextCore FORBID_TEXT = new ViewingRoomForbidTextBroadcastProxy.DefaultForbidText();

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private AudienceLiveViewingRoom room;

    @Before
    public void setUp() {
        HostRecorder.reset();
        // uid 11 is the logged-in user; forbid and mic-kick events carrying 11 are treated as
        // aimed at this user.
        LoginUtil.logIn(11);
        // DartsApi is initialised with a single mapping, ForbidTextCore to FORBID_TEXT, under the
        // factory name the methods below return.
        DartsApi.init(new DartsFactory() {
            @Override
            public Map<Class, Darts> getDartsMap() {
                return Collections.singletonMap(ForbidTextCore.class, new Darts(true, () -> FORBID_TEXT));
            }

            @Override
            public String getDartsFactoryName() {
                return "pluginunionlive";
            }
        });
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // Both answers must exist before the room is constructed, since the room is given the
        // IViewingRoom from HostRecorder.of.
        HostRecorder.answer(IViewingRoom.class, "getActivity", activity);
        HostRecorder.answer(IViewingRoom.class, "getDialogManager", new DialogLinkManager(activity));
        inChannel(1);
        room = new AudienceLiveViewingRoom(HostRecorder.of(IViewingRoom.class));
        // Binding subscribes the room to the buses. tearDown unbinds so later tests' events don't
        // reach this room.
        room.onEventBind();
    }

    @After
    public void tearDown() {
        room.onEventUnBind();
        // Logging in as 0 undoes the uid 11 login from setUp.
        LoginUtil.logIn(0);
        controller.destroy();
    }

    /**
     * Sets the channel that getCurrentChannelInfo reports; subSid is always 2 and only topSid
     * varies.
     */
    private static void inChannel(long topSid) {
        ChannelInfo info = new ChannelInfo();
        info.topSid = topSid;
        info.subSid = 2;
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", info);
    }

    /**
     * Idling after each post lets handlers that the room delivers on the main thread run before
     * the caller asserts.
     */
    private static void post(Object event) {
        RxBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each element holds the arguments of one sendNoticeToFair call, in order; element [0] is the
     * notice text.
     */
    private static List<Object[]> notices() {
        return HostRecorder.calls(IChatEmotionCore.class, "sendNoticeToFair");
    }

    private String string(int id) {
        return activity.getString(id);
    }

    @Test
    public void theRoomFinishesOnThePluginBusOnlyWhileBound() {
        // While unbound, neither the plugin-bus finish event nor the role unicast has any effect.
        room.onEventUnBind();
        PluginBus.INSTANCE.get().post(new LiveActivityFinshEventArgs());
        post(new IChannelLinkClient_onCommonAuthUnicast_EventArgs());
        assertFalse(activity.isFinishing());
        assertEquals(0, HostRecorder.calls(RoleModuleCore.class, "onCommonAuthUnicast").size());

        // After rebinding, the same finish event finishes the activity once the looper is idled.
        // This event goes through PluginBus, not RxBus, so it is idled separately.
        room.onEventBind();
        PluginBus.INSTANCE.get().post(new LiveActivityFinshEventArgs());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roleBroadcastsReachTheRoleCore() {
        post(new IChannelLinkClient_onChannelRolesChangeFeedback_EventArgs("n"));
        post(new IChannelLinkClient_onCommonAuthUnicast_EventArgs());
        post(new IChannelLinkClient_onChannelRolesChange_EventArgs(5, 3, true));
        // Each role event is forwarded with the activity prepended. The 5 in the event arrives as
        // 5L, so that id reaches the role core as a long.
        assertEquals(Arrays.asList(activity, "n"),
                Arrays.asList(HostRecorder.calls(RoleModuleCore.class, "onChannelRolesChangeFeedback").get(0)));
        assertEquals(activity, HostRecorder.calls(RoleModuleCore.class, "onCommonAuthUnicast").get(0)[0]);
        assertEquals(Arrays.asList(activity, 5L, 3, true),
                Arrays.asList(HostRecorder.calls(RoleModuleCore.class, "onChannelRolesChange").get(0)));
    }

    @Test
    public void roomMessagesShowThePacketTheLoginFailureAndTheToasts() {
        post(new ReceiveLiveRedPacketEventArgs());
        // The packet fragment is added by a transaction, so pending transactions are executed
        // before looking it up by tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("LiveRedPacketComponent"));

        IAuthClient_onLoginFail_EventArgs loginFail = new IAuthClient_onLoginFail_EventArgs();
        post(loginFail);
        // The login-failure event object itself is forwarded as the second argument.
        assertEquals(loginFail, HostRecorder.calls(LiveTemplateLoginFailCore.class, "onLoginFailInLiveRoom").get(0)[1]);

        // Each of these two state pairs shows one toast, and the latest one is not_wifi_hit.
        post(new IConnectivityClient_onConnectivityChange_EventArgs(ConnectivityState.ConnectedViaWifi, ConnectivityState.ConnectedViaMobile));
        post(new IConnectivityClient_onConnectivityChange_EventArgs(ConnectivityState.NetworkUnavailable, ConnectivityState.ConnectedViaMobile));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(string(R.string.not_wifi_hit), ShadowToast.getTextOfLatestToast());
        // A pair where both states are ConnectedViaMobile shows no toast, so the count stays at 2.
        post(new IConnectivityClient_onConnectivityChange_EventArgs(ConnectivityState.ConnectedViaMobile, ConnectivityState.ConnectedViaMobile));
        assertEquals(2, ShadowToast.shownToastCount());

        // A kick naming uid 11, the logged-in user, shows one text; a kick naming 12 shows a
        // different one.
        post(new ChannelMicKickEvent(11));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        post(new ChannelMicKickEvent(12));
        assertEquals("你已被主播移除麦序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBindPhoneDialogLeadsToBinding() {
        // The feedback flag is pushed into the config and published before the event. With
        // showFeedback "1" the bind dialog is expected to show its neutral button.
        ConfigServer.put("MobileLiveConfig", Collections.singletonMap("showFeedback", "1"));
        Publess.of(MobileLiveConfigData.class).update();
        post(new ShowBindPhoneDialogEventArgs());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(string(R.string.mobile_live_bind_tip), shadowOf(dialog).getMessage().toString());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getVisibility());

        // The positive button leads to the bind-phone page, opened with the activity and false.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(activity, false),
                Arrays.asList(HostRecorder.calls(NavigationUtilApi.class, "toBindPhoneNumberActivity").get(0)));
    }

    @Test
    public void forbidTextShowsToastsAndNotices() {
        // Disabling text for uid 11 in channel 1/2 shows a toast. It also sends a chat notice
        // built from the notice prefix and the disable text.
        post(new IChannelLinkClient_onDisableText_EventArgs(1, 2, 11, true));
        assertEquals(string(R.string.str_tip_channel_disable_toast_text), ShadowToast.getTextOfLatestToast());
        assertEquals("通知：" + string(R.string.str_tip_channel_disable_text), notices().get(0)[0]);

        // Re-enabling all text (false) uses the same string for both the toast and the notice.
        post(new IChannelLinkClient_onDisableAllText_EventArgs(1, 2, 0, false));
        assertEquals(string(R.string.str_tip_channel_able_all_text), ShadowToast.getTextOfLatestToast());
        assertEquals("通知：" + string(R.string.str_tip_channel_able_all_text), notices().get(1)[0]);

        UserInfo ann = new UserInfo();
        ann.nickName = "Ann";
        HostRecorder.answer(IUserCore.class, "getCacheUserInfoByUid", ann);
        // User 9 is forbidden and the cache answers a user named Ann, so the notice names her at
        // once.
        post(new IChannelLinkClient_onForbiddenUserText_EventArgs(1, 2, 9, 1, true, 3));
        assertEquals("通知：Ann 被管理员禁言", notices().get(2)[0]);
    }

    @Test
    public void anUncachedForbiddenUserIsNamedByTheReplyWithItsCtx() {
        // getCacheUserInfoByUid has no answer here, so the room asks for user 9 and
        // requestBasicUserInfo returns the context "c". The call carries [9L] and true.
        HostRecorder.answer(IUserCore.class, "requestBasicUserInfo", "c");
        post(new IChannelLinkClient_onForbiddenUserText_EventArgs(1, 2, 9, 1, true, 3));
        assertEquals(Arrays.asList(Collections.singletonList(9L), true),
                Arrays.asList(HostRecorder.calls(IUserCore.class, "requestBasicUserInfo").get(0)));

        UserInfo bob = new UserInfo();
        bob.nickName = "Bob";
        // A reply carrying a different context is ignored even though it holds a user. Only the
        // reply with context "c" produces the notice naming Bob.
        post(new IUserClient_onRequestBasicUserInfo_EventArgs(null, Collections.singletonList(bob), false, null, "other"));
        assertEquals(0, notices().size());
        post(new IUserClient_onRequestBasicUserInfo_EventArgs(null, Collections.singletonList(bob), false, null, "c"));
        assertEquals("通知：Bob 被管理员禁言", notices().get(0)[0]);
    }

    @Test
    public void forbidTextIgnoresOtherChannelsAndMyOwnForbidding() {
        // Forbidding uid 11, the logged-in user, in this channel gives no notice.
        HostRecorder.answer(IUserCore.class, "getCacheUserInfoByUid", new UserInfo());
        post(new IChannelLinkClient_onForbiddenUserText_EventArgs(1, 2, 11, 1, true, 3));
        // After moving to top channel 7, every event below still names channel 1 and so shows
        // neither a toast nor a notice.
        inChannel(7);
        post(new IChannelLinkClient_onDisableText_EventArgs(1, 2, 11, true));
        post(new IChannelLinkClient_onDisableAllText_EventArgs(1, 2, 0, true));
        post(new IChannelLinkClient_onForbiddenUserText_EventArgs(1, 2, 9, 1, true, 3));
        assertEquals(0, notices().size());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void joiningHintsInConfiguredChannelsAndAFailureOffersTheNextRoom() {
        // The config lists top channel 1 with a hint text, and parseViolenHintsChannel loads it
        // before the join.
        ConfigServer.put("violentHintsChannel",
                Collections.singletonMap("violentHintsChannel", "{\"topSids\":[1],\"hint\":\"请文明观看\"}"));
        ViolentHintsInjector.INSTANCE.parseViolenHintsChannel();
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        assertEquals("请文明观看", ShadowToast.getTextOfLatestToast());
        // Joining while in channel 3, which the config does not list, shows no further toast.
        inChannel(3);
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        assertEquals(1, ShadowToast.shownToastCount());

        post(new IChannelLinkClient_onRequestJoinChannelTimeout_EventArgs());
        // The timeout opens an ok/cancel dialog. Argument 2 is its message and argument 7 its
        // listener.
        Object[] shown = HostRecorder.calls(IUnionDialogCore.class, "showOkCancelDialog").get(0);
        assertEquals(string(R.string.str_join_channel_timeout), shown[2]);
        OkCancelDialogListener listener = (OkCancelDialogListener) shown[7];
        // OK swaps to the next channel. Cancel leaves the channel and finishes the activity.
        listener.onOk();
        assertEquals(1, HostRecorder.calls(IViewingRoom.class, "autoSwapToNextChannel").size());
        listener.onCancel();
        assertEquals(1, HostRecorder.calls(IChannelLinkCore.class, "leaveChannel").size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRoomClosingDuringAChannelUpdateLeavesOnTheNextJoin() {
        // A channel update while the activity is open, followed by a join, leaves nothing.
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(new ChannelInfo()));
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        assertEquals(0, HostRecorder.calls(IChannelLinkCore.class, "leaveChannel").size());

        activity.finish();
        // Once the activity is finishing, an update alone does not leave. The next join leaves
        // once, and a second join adds no further leave.
        post(new IChannelLinkClient_updateCurrentChannelInfo_EventArgs(new ChannelInfo()));
        assertEquals(0, HostRecorder.calls(IChannelLinkCore.class, "leaveChannel").size());
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        post(new IChannelLinkClient_onJoinChannelSuccess_EventArgs());
        assertEquals(1, HostRecorder.calls(IChannelLinkCore.class, "leaveChannel").size());
    }
}

package com.yy.mobile.plugin.pluginunionlive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.duowan.mobile.basemedia.watchlive.activity.ViewingRoomProcessor;
import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.android.small.plugin.PluginManager;
import com.yy.android.sniper.api.darts.DartsApi;
import com.yy.live.module.pk.PkCoreImpl;
import com.yy.mobile.android.arouter.facade.Postcard;
import com.yy.mobile.android.arouter.facade.service.BusinessService;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.channeltokenutil.JoinChannelTokenUtil;
import com.yy.mobile.liveapi.pk.IPkCore;
import com.yy.mobile.liveapi.revenue.IRevenueActApi;
import com.yy.mobile.ui.mobilelive.smallvideo.SmallVideoActivity;
import com.yy.mobile.ui.mobilelive.smallvideo.bean.SmallVideoInfo;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.PersonalSmallVideoQueueRepoService;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueuePresenter;
import com.yy.mobile.ui.profile.bead.SendGiftService;
import com.yy.mobile.ui.programinfo.DefaultSecondVideoInfoFactory;
import com.yy.mobile.ui.utils.rest.base.INavRestCore;
import com.yy.mobile.ui.ylink.AudienceLiveViewingRoom;
import com.yy.mobile.ui.ylink.LiveTemplateActivity;
import com.yy.mobile.ui.ylink.NetworkWarningDialogState;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.yyapi.RevenueActApiImpl;
import com.yy.sv.videoinfo.bean.proto.nano.ShortVideoAndShenqu.GetShortVideoAndShenquReq;
import com.yy.yyapi.MI2YYSmallVideoActionImpl;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.ICoreManagerBase;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.cavalier.ICavalierCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.ent.IEntClient;
import com.yymobile.core.ent.IEntCore;
import com.yymobile.core.live.basedata.BaseNetDataUtil;
import com.yymobile.core.parentsmode.IParentsModeCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
public class PluginStartTest {

    private final PluginEntryPoint entry = PluginEntryPoint.INSTANCE;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        HostRecorder.reset();
        LoginUtil.logIn(0);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        entry.initialize(PluginManager.INSTANCE);
    }

    @After
    public void tearDown() {
        ICoreManagerBase.removeClient(ICoreManagerBase.getCore(IPkCore.class));
        DartsApi.reset();
        ARouter.getInstance().reset();
        CoreApiManager.getInstance().reset();
        LoginUtil.logIn(0);
        NetworkWarningDialogState.INSTANCE.setContinueClicked(false);
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void startUpRegistersRoutesApisAndCoresAndAsksTheHostThreeSecondsLater() {
        assertSame(PluginManager.INSTANCE, entry.pluginManager());
        Object gift = ARouter.getInstance().build("/Gift/Send").navigation();
        assertTrue(gift instanceof SendGiftService);
        assertSame(gift, ARouter.getInstance().build("/Gift/Send").navigation());
        assertTrue(CoreApiManager.getInstance().getApi(IRevenueActApi.class) instanceof RevenueActApiImpl);
        assertTrue(ICoreManagerBase.getCore(IPkCore.class) instanceof PkCoreImpl);
        assertEquals(4, HostRecorder.calls(INavRestCore.class, "addMatchList").size());
        assertArrayEquals(new Object[]{AudienceLiveViewingRoom.class},
                HostRecorder.calls(ViewingRoomProcessor.class, "upgradeRoomClz").get(0));

        HostRecorder.answer(IEntCore.class, "getSvcConnectState", IEntClient.SvcConnectState.STATE_READY);
        LoginUtil.logIn(42);
        idle(2);
        assertTrue(HostRecorder.calls(ICavalierCore.class, "reportDeviceId").isEmpty());
        idle(1);
        assertEquals(1, HostRecorder.calls(ICavalierCore.class, "reportDeviceId").size());
        assertEquals(1, HostRecorder.calls(ICavalierCore.class, "onAppStar").size());
        assertEquals(1, HostRecorder.calls(IParentsModeCore.class, "queryIsParentMode").size());

        entry.terminate(PluginManager.INSTANCE);
        assertNull(entry.pluginManager());
    }

    @Test
    public void withoutAReadyServiceAndALoginNothingIsAsked() {
        idle(3);
        assertTrue(HostRecorder.calls(ICavalierCore.class, "reportDeviceId").isEmpty());
        assertTrue(HostRecorder.calls(IParentsModeCore.class, "queryIsParentMode").isEmpty());
    }

    @Test
    public void theRoutesGiveTheirProvidersAndScreens() {
        assertTrue(ARouter.getInstance().build("/SecondVideo/UserInfo/Default").navigation()
                instanceof DefaultSecondVideoInfoFactory);
        String personal = "yymobile://TinyVideo/Queue/Personal";
        Object queue = ARouter.getInstance().build(Uri.parse(personal)).navigation();
        assertTrue(queue instanceof PersonalSmallVideoQueueRepoService);
        assertSame(queue, ARouter.getInstance().build("/TinyVideo/Queue/Personal").navigation());

        HostRecorder.answer(IEntCore.class, "sendAsSingle", Single.never());
        SmallVideoInfo video = new SmallVideoInfo("http://video/1", 100L, "video 1", "http://cover/1", "1", "720p");
        new SmallVideoQueuePresenter(activity, activity.getSupportFragmentManager(), video, Collections.emptyList(), personal);
        assertEquals(100L, ((GetShortVideoAndShenquReq) HostRecorder.calls(IEntCore.class, "sendAsSingle").get(0)[0]).aid);

        MI2YYSmallVideoActionImpl.INSTANCE.toSmallVideoPage(activity, BaseNetDataUtil.getMGson().toJson(video), "[]");
        Intent page = started();
        assertEquals(SmallVideoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(video, page.getParcelableExtra("SmallVideoInfo"));
        assertEquals("[]", page.getStringExtra("SmallVideoInfoList"));

        assertNull(ARouter.getInstance().build("/Live/Unknown").navigation());
        List<Postcard> navigations = ARouter.getInstance().getHostNavigations();
        assertEquals(Uri.parse("/Live/Unknown"), navigations.get(navigations.size() - 1).getUri());
    }

    private Bundle channel() {
        Bundle bundle = new Bundle();
        bundle.putLong("channel_sid", 1);
        bundle.putLong("channel_ssid", 2);
        bundle.putString("channel_templateId", "16777217");
        bundle.putSerializable("channel_mobile_extend_info", new HashMap<>(Collections.singletonMap("k", "v")));
        return bundle;
    }

    private void enter(Context context, Bundle bundle) {
        ((BusinessService) ARouter.getInstance().build("/Live/Template").navigation()).run(null, context, bundle);
    }

    @Test
    public void enteringAChannelJoinsItAndStartsTheTemplate() {
        Context app = RuntimeEnvironment.getApplication();
        enter(app, channel());
        List<Object[]> joins = HostRecorder.calls(IChannelLinkCore.class, "joinChannel");
        assertEquals(Arrays.<Serializable>asList(1L, 2L, "16777217", new HashMap<>(Collections.singletonMap("k", "v"))),
                Arrays.asList(joins.get(0)));
        Intent template = started();
        assertEquals(LiveTemplateActivity.class.getName(), template.getComponent().getClassName());
        assertEquals(2L, template.getLongExtra("channel_ssid", 0));
        assertTrue((template.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        enter(app, null);
        Spdt.setCurrentFlavor(new VIVO());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        enter(app, channel());
        Spdt.setCurrentFlavor(null);
        assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
        assertEquals(1, HostRecorder.calls(IChannelLinkCore.class, "joinChannel").size());
    }

    @Test
    public void inAnotherChannelOnMobileDataTheUserIsAskedFirst() {
        ChannelInfo current = new ChannelInfo();
        current.topSid = 9;
        current.subSid = 9;
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.In_Channel);
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", current);
        HostRecorder.answer(IChannelLinkCore.class, "getReToken", "re");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        enter(activity, channel());
        assertTrue(HostRecorder.calls(IChannelLinkCore.class, "joinChannel").isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertArrayEquals(new Object[]{"re"}, HostRecorder.calls(JoinChannelTokenUtil.class, "createOrSetJoinChannelToken").get(0));

        enter(activity, channel());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, HostRecorder.calls(IChannelLinkCore.class, "joinChannel").size());

        enter(activity, channel());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, HostRecorder.calls(IChannelLinkCore.class, "joinChannel").size());
    }
}

package com.yy.mobile.ui.gift;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.liveapi.help.WebViewEventListener;
import com.yy.mobile.plugin.main.events.*;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.BaseLinkFragment;
import com.yy.mobile.ui.basicchanneltemplate.Temp;
import com.yy.mobile.ui.turntable.core.ITurnTableCore;
import com.yy.mobile.ui.utils.CommonWebPopupComponent;
import com.yy.mobile.ylink.bridge.coreapi.*;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.gift.*;
import com.yymobile.core.noble.*;
import com.yymobile.core.noble.bean.NobleInfoBean;
import com.yymobile.core.scenepacket.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class GiftNobleNewTest {

    private final List<Object> banners = new ArrayList<>();
    private Disposable subscription;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private GiftComponent panel;

    /** The host's web fragment. */
    public static class Web extends BaseLinkFragment implements IWebViewFragmentInterface {
        WebViewEventListener listener;

        public void setEnablePullRefresh(boolean enable) {
        }

        public void setWebViewEventLister(WebViewEventListener listener) {
            this.listener = listener;
        }

        public WebView getWebView() {
            return null;
        }

        public void setUrl(String url, boolean reload) {
        }
    }

    @Before
    public void setUp() {
        HostRecorder.reset();
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", new ChannelInfo());
        HostRecorder.answer(IGiftCore.class, "getGiftContainer", HostRecorder.of(GiftContainer.class));
        EntIdentity.currentNobleGrowthInfo = new EntIdentity.NobleGrowthInfo();
        subscription = RxBus.getDefault().register(Gift_OnGiftBannerStatusListener_args.class).subscribe(banners::add);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        panel = new GiftComponent();
    }

    @After
    public void tearDown() {
        controller.destroy();
        subscription.dispose();
        LoginUtil.logIn(0);
    }

    private void open() {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int progress() {
        return ((SeekBar) activity.findViewById(R.id.noble_progress)).getProgress();
    }

    private static IEntIdentityClient_onNobleHonourChanged_EventArgs honour(long uid, long cur) {
        NobleProtocol.PMobNobelCardHonour rsp = new NobleProtocol.PMobNobelCardHonour();
        rsp.myuid = new Uint32(uid);
        rsp.curHonour = new Uint32(cur);
        rsp.goalHonour = new Uint32(2000);
        return new IEntIdentityClient_onNobleHonourChanged_EventArgs(rsp);
    }

    @Test
    public void theNobleStripShowsMyHonourProgressAndFollowsOnlyMyChanges() {
        LoginUtil.logIn(7);
        HostRecorder.answer(EntIdentity.class, "isEffectiveNoble", true);
        EntIdentity.NobleGrowthInfo growth = EntIdentity.currentNobleGrowthInfo;
        growth.nobelLevel = 1;
        growth.honourLevel = 5;
        growth.curLevelHonour = 1000;
        growth.curHonour = 1500;
        growth.goalHonour = 2000;
        open();
        assertEquals(View.VISIBLE, shown(R.id.noble_layout));
        assertEquals(50, progress());
        assertEquals("5", text(R.id.noble_lv));
        assertEquals("6", text(R.id.noble_next_lv));

        RxBus.getDefault().post(honour(7, 1800));
        assertEquals(80, progress());
        RxBus.getDefault().post(honour(8, 1900));
        assertEquals(80, progress());
    }

    @Test
    public void expAndCommonerNoblesShowTheirViewsAndALoggedOutTapAsksLogin() {
        open();
        assertEquals(View.VISIBLE, shown(R.id.not_noble));
        activity.findViewById(R.id.not_noble).performClick();
        assertSame(activity, HostRecorder.calls(BaseFragmentApi.class, "showLoginDialog").get(0)[0]);

        NobleInfoBean bean = new NobleInfoBean();
        bean.expNoble = 1;
        HostRecorder.answer(INNobleCore.class, "getNobleInfoBean", bean);
        RxBus.getDefault().post(new IEntIdentityClient_onNobelGrowupCardRsp_EventArgs(new NobleProtocol.PMobNobelGrowupCardRsp()));
        assertEquals(View.VISIBLE, shown(R.id.exp_noble_container));
        assertEquals(View.GONE, shown(R.id.not_noble));

        bean.expNoble = 0;
        bean.type = 1;
        RxBus.getDefault().post(new IEntIdentityClient_onNobelGrowupCardRsp_EventArgs(new NobleProtocol.PMobNobelGrowupCardRsp()));
        assertEquals(View.VISIBLE, shown(R.id.vulgar_layout));
        assertEquals(View.INVISIBLE, shown(R.id.exp_noble_container));
    }

    @Test
    public void theTurntableBannerOpensItsHelpAndStartsTheTurntable() {
        panel.setNeedShowTurntableBanner(true);
        open();
        assertEquals(View.VISIBLE, shown(R.id.turntable_extend_container));
        assertEquals("单笔赠送66-187个幸运之星，可获2张抽奖券", text(R.id.banner_tips));

        FragmentManager fm = activity.getSupportFragmentManager();
        activity.findViewById(R.id.turntable_banner_help).performClick();
        fm.executePendingTransactions();
        assertTrue(fm.findFragmentByTag("TurnTableHolder") instanceof CommonWebPopupComponent);
        RxBus.getDefault().post(new IWebViewClient_closeActWindow_EventArgs("{\"from\":\"turntable\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fm.findFragmentByTag("TurnTableHolder").isAdded());
        RxBus.getDefault().post(new IWebViewClient_closeActWindow_EventArgs("{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fm.findFragmentByTag("TurnTableHolder"));

        activity.findViewById(R.id.turntable_banner_star_tb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isHidden());
        assertTrue(fm.findFragmentByTag("TurnTableLoading").isAdded());
        assertEquals(1, HostRecorder.calls(ITurnTableCore.class, "loadTurnTable").size());
        assertEquals(View.GONE, shown(R.id.turntable_extend_container));
    }

    @Test
    public void theSceneBannerShowsTheWebPageOfTheSceneTypeAndRemovesIt() {
        HostRecorder.answer(Temp.class, "getCurrentBussinessId", "entertainment");
        HostRecorder.answer(IScenePacketCore.class, "getWillShownSceneType", -1);
        HostRecorder.answer(IScenePacketCore.class, "getRechargeBannerUrl", "https://web.yy.com/banner");
        Web web = new Web();
        HostRecorder.answer(WebViewFragmentApi.class, "createWebViewFragment", web);
        open();
        RxBus.getDefault().post(new IGiftUIListener_onGiftUIShow_EventArgs());
        assertEquals(1, HostRecorder.calls(IScenePacketCore.class, "queryScenePacketInfo").size());

        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(1));
        panel.getChildFragmentManager().executePendingTransactions();
        assertSame(web, panel.getChildFragmentManager().findFragmentByTag("WEB_BANNER"));
        assertEquals(R.id.star_task, web.getId());
        assertTrue(((Gift_OnGiftBannerStatusListener_args) banners.get(0)).isShown());
        web.listener.onPageFinished(null, "https://web.yy.com/banner");
        web.listener.onPageFinished(null, "https://web.yy.com/banner");
        assertEquals(1, HostRecorder.calls(IScenePacketCore.class, "recordFirstRechargePacketAccessShownCount1DayOnce").size());

        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(0));
        panel.getChildFragmentManager().executePendingTransactions();
        assertFalse(web.isAdded());
        assertEquals(View.GONE, shown(R.id.star_task));
        assertFalse(((Gift_OnGiftBannerStatusListener_args) banners.get(1)).isShown());

        HostRecorder.answer(IScenePacketCore.class, "getRechargeBannerUrl", "");
        RxBus.getDefault().post(new ScenePacketQueryNotifyEventArgs(2));
        assertEquals(1, HostRecorder.calls(WebViewFragmentApi.class, "createWebViewFragment").size());
        assertEquals(2, banners.size());
    }
}

/*
 * Checks NobleProfileComponet, a fragment that shows the logged-in user's noble growth card, a
 * paged set of flash lights and the renew and more-profile links. setUp logs in as uid 100, clears
 * the static flash light response, fills EntIdentity.currentNobleGrowthInfo and attaches the
 * component with commitNow. Updates arrive as RxBus events, and events carrying another uid do not
 * change the views. Host calls and canned answers go through HostRecorder, and idle() runs the
 * main looper so that posted work finishes before assertions.
 */
package com.yy.live.module.noble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobelActFlastLightRsp_EventArgs;
import com.yy.mobile.plugin.main.events.IEntIdentityClient_onNobelGrowupCardRsp_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.profile.uicore.IProfileBasicCore;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.noble.IEntIdentityCore;
import com.yymobile.core.noble.NobleProtocol;
import com.yymobile.core.statistic.IHiidoStatisticCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NobleProfileComponetTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private NobleProfileComponet component;

    @Before
    public void setUp() {
        HostRecorder.reset();
        LoginUtil.logIn(100);
        // Static fields on EntIdentity outlive a test, so they are reset before the component
        // reads them.
        EntIdentity.pMobNobelActFlastLightRsp = null;
        EntIdentity.NobleGrowthInfo info = new EntIdentity.NobleGrowthInfo();
        info.nick = "A";
        // curHonour 125000 over goalHonour 200000 is shown as "1.2万/2.0万", and the progress is 62,
        // since 62.5 is truncated.
        info.curHonour = 125000;
        info.goalHonour = 200000;
        info.honourLevel = 5;
        // jifen "5000" is shown as "500.0".
        info.jifen = "5000";
        info.nobleEndTime = 200000;
        info.hasHonourCap = 1;
        info.hasSeat = true;
        EntIdentity.currentNobleGrowthInfo = info;
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        component = new NobleProfileComponet();
        // commitNow runs the transaction at once, so the component's views exist when setUp
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, component).commitNow();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Logging back in as 0 keeps uid 100 from carrying into other tests.
        LoginUtil.logIn(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Only uid is set, because the component matches it against the logged-in uid.
     */
    private static NobleProtocol.PMobNobelGrowupCardRsp growupCard(long uid) {
        NobleProtocol.PMobNobelGrowupCardRsp rsp = new NobleProtocol.PMobNobelGrowupCardRsp();
        rsp.uid = new Uint32(uid);
        return rsp;
    }

    @Test
    public void theGrowthCardShowsTheNobleAndRendersAgainOnItsOwnCard() {
        assertEquals("A", text(R.id.tv_name));
        assertEquals("1.2万/2.0万", text(R.id.tv_honor));
        assertEquals(62, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        assertEquals("LV5", text(R.id.tv_jingqi));
        assertEquals("500.0", text(R.id.tv_point));
        assertEquals("2天后到期", text(R.id.tv_data_info));
        assertEquals(View.VISIBLE, visibility(R.id.icon_update));
        assertEquals(View.VISIBLE, visibility(R.id.iv_super));
        assertEquals(View.GONE, visibility(R.id.layout_expire));
        // With the growth info from setUp, the expire layout is hidden, the super icon is shown
        // and the button reads "续费".
        assertEquals("续费", text(R.id.btn_xufei));

        // The shared info and the answers are changed before the event is posted, so a re-render
        // picks them up.
        EntIdentity.currentNobleGrowthInfo.nick = "B";
        EntIdentity.currentNobleGrowthInfo.nobleEndTime = 0;
        HostRecorder.answer(EntIdentity.class, "isNobleOverDue", true);
        HostRecorder.answer(EntIdentity.class, "getOverDueDateString", "已过期");
        HostRecorder.answer(EntIdentity.class, "isNobleOpen", true);
        RxBus.getDefault().post(new IEntIdentityClient_onNobelGrowupCardRsp_EventArgs(growupCard(101)));
        // Uid 101 is not the logged-in user, so the card is not rendered again and still shows
        // "A".
        assertEquals("A", text(R.id.tv_name));

        RxBus.getDefault().post(new IEntIdentityClient_onNobelGrowupCardRsp_EventArgs(growupCard(100)));
        // The card for uid 100 renders again from currentNobleGrowthInfo: with the overdue answer,
        // the expire layout shows, the super icon hides and the button reads "开通".
        assertEquals("B", text(R.id.tv_name));
        assertEquals("已过期", text(R.id.tv_data_info));
        assertEquals(View.VISIBLE, visibility(R.id.layout_expire));
        assertEquals(View.GONE, visibility(R.id.iv_super));
        assertEquals("开通", text(R.id.btn_xufei));
    }

    /**
     * The uri "logo" + id becomes the logo view's tag, which logo() uses to find it; endTime is
     * fixed at "0".
     */
    private static Map<String, String> flashLight(String id, String type, String state, String level) {
        Map<String, String> item = new HashMap<>();
        item.put("id", id);
        item.put("type", type);
        item.put("state", state);
        item.put("level", level);
        item.put("endTime", "0");
        item.put("uri", "logo" + id);
        return item;
    }

    private static NobleProtocol.PMobNobelActFlastLightRsp flashLights(long uid) {
        NobleProtocol.PMobNobelActFlastLightRsp rsp = new NobleProtocol.PMobNobelActFlastLightRsp();
        rsp.uid = new Uint32(uid);
        // Five lights, and only item 13 has type 1; item 14 alone has state 2 and level 5, and
        // item 11 has state 0.
        rsp.vecInfo.addAll(Arrays.asList(flashLight("10", "0", "1", "1"), flashLight("11", "0", "0", "2"),
                flashLight("12", "0", "1", "3"), flashLight("13", "1", "1", "4"), flashLight("14", "0", "2", "5")));
        return rsp;
    }

    private View logo(String id) {
        return activity.findViewById(R.id.viewpager).findViewWithTag("logo" + id);
    }

    /** The view `id` in the page that holds the logo of flash light `flashId`. */
    private View slot(String flashId, int id) {
        // The logo's grandparent is the page that holds it, and ids such as iv_flag1 or txt_info4
        // name slots within that page.
        return ((View) logo(flashId).getParent().getParent()).findViewById(id);
    }

    private void idle() {
        // Runs every task that is due on the main looper, such as pager layout and posted updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only ACTION_DOWN is dispatched, at the centre of the target, to the popup's root view.
     */
    private void touch(View popupView, View target) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        float x = location[0] + target.getWidth() / 2f;
        float y = location[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        popupView.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void theFlashLightsArePagedAndAnUnlitOneIsSelectedWithATip() {
        // On creation the component queries flash lights once, with the logged-in uid as the only
        // argument.
        assertEquals(Arrays.asList(100L), Arrays.asList(HostRecorder.calls(IEntIdentityCore.class, "queryNobelActFlastLight").get(0)));
        // The response for uid 101 is posted first; the page count below still matches a single
        // five-item response.
        RxBus.getDefault().post(new IEntIdentityClient_onNobelActFlastLightRsp_EventArgs(flashLights(101)));
        RxBus.getDefault().post(new IEntIdentityClient_onNobelActFlastLightRsp_EventArgs(flashLights(100)));
        idle();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Five lights make two pages and two indicator dots; page 1 is current once the data
        // arrives.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.layout_indicate)).getChildCount());
        assertEquals(1, pager.getCurrentItem());
        // Item 14 shows its flag and "LV5", item 11 shows a lock, and item 13, the one with type
        // 1, reads "活动".
        assertEquals(View.VISIBLE, slot("14", R.id.iv_flag1).getVisibility());
        assertEquals("LV5", ((TextView) slot("14", R.id.txt_info1)).getText().toString());
        assertEquals(View.VISIBLE, slot("11", R.id.iv_lock2).getVisibility());
        assertEquals("活动", ((TextView) slot("13", R.id.txt_info4)).getText().toString());

        // Switches to page 0 without animation, then idles so the page is laid out before its
        // logos are clicked.
        pager.setCurrentItem(0, false);
        idle();
        logo("10").performClick();
        assertTrue(component.mPopWindow.isShowing());
        // Clicking item 10 shows the popup and sends setNobelActFlastLight(100, 10); after one
        // second of looper time the popup hides.
        assertEquals(Arrays.asList(100L, 10L), Arrays.asList(HostRecorder.calls(IEntIdentityCore.class, "setNobelActFlastLight").get(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(component.mPopWindow.isShowing());

        logo("13").performClick();
        logo("14").performClick();
        assertTrue(component.mPopWindow.isShowing());
        // Clicking items 13 and 14 shows the popup but sends no second set call.
        assertEquals(1, HostRecorder.calls(IEntIdentityCore.class, "setNobelActFlastLight").size());

        // the pages were built current page first, so the logos' order is not the data's
        touch(component.mContentView, logo("11"));
        // A touch on item 11's logo dismisses the popup without a further set call.
        assertFalse(component.mPopWindow.isShowing());
        assertEquals(1, HostRecorder.calls(IEntIdentityCore.class, "setNobelActFlastLight").size());
    }

    @Test
    public void flashLightsWithNoneLitMayComeBeforeTheGrowthCard() {
        // No growth card is set, so the flash lights must render without it.
        EntIdentity.currentNobleGrowthInfo = null;
        NobleProtocol.PMobNobelActFlastLightRsp rsp = flashLights(100);
        // Removes item 14, the only one with state 2.
        rsp.vecInfo.remove(4);
        RxBus.getDefault().post(new IEntIdentityClient_onNobelActFlastLightRsp_EventArgs(rsp));
        idle();
        View dot = ((LinearLayout) activity.findViewById(R.id.layout_indicate)).getChildAt(0);
        // The first dot has the selected background, so page 0 is current.
        assertEquals(R.drawable.noble_profile_dot_bg_selected, shadowOf(dot.getBackground()).getCreatedFromResId());
        logo("10").performClick();
        // Here a click on item 10 sends no set call.
        assertTrue(HostRecorder.calls(IEntIdentityCore.class, "setNobelActFlastLight").isEmpty());
    }

    @Test
    public void renewingOpensTheRechargePageOnlyWithATopMic() {
        View renew = activity.findViewById(R.id.btn_xufei);
        renew.performClick();
        // Clicking renew hides the personal page first, passing the button to it, even when no
        // page is opened afterwards.
        assertEquals(renew, HostRecorder.calls(IProfileBasicCore.class, "hidePersonalPageComponent").get(0)[0]);
        assertEquals("正在获取麦序...", ShadowToast.getTextOfLatestToast());
        // With no channel or top mic answered, the component only shows the "正在获取麦序..." toast and
        // opens no page.
        assertTrue(HostRecorder.calls(NavigationUtilApi.class, "toJSSupportedWebView").isEmpty());

        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 5;
        channel.subSid = 6;
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 9L);
        HostRecorder.answer(EntIdentity.class, "appendUrlParams", "https://noble/page");
        renew.performClick();
        // The URL is built from the entry, the top mic id, topSid, subSid and the uid, in that
        // order.
        assertEquals(Arrays.asList(EntIdentity.WebEntry.channelNobleRecharge, 9L, 5L, 6L, 100L),
                Arrays.asList(HostRecorder.calls(EntIdentity.class, "appendUrlParams").get(0)));
        assertEquals(Arrays.asList(activity, "https://noble/page"),
                Arrays.asList(HostRecorder.calls(NavigationUtilApi.class, "toJSSupportedWebView").get(0)));
        Object[] hiido = HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic").get(0);
        // The first three statistic arguments are the uid, the event id and the label.
        assertEquals(Arrays.asList(100L, "51007", "0002"), Arrays.asList(hiido).subList(0, 3));

        activity.findViewById(R.id.tv_more_profile).performClick();
        assertEquals(EntIdentity.WebEntry.noble_center, HostRecorder.calls(EntIdentity.class, "appendUrlParams").get(1)[0]);
        // The more-profile link builds a noble_center URL the same way and opens a second page.
        assertEquals(2, HostRecorder.calls(NavigationUtilApi.class, "toJSSupportedWebView").size());
    }
}

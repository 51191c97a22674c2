/*
 * Tests WeekStarModule's slide-menu actions and its web-view event handling in a Robolectric
 * FragmentActivity. init registers the chuanyunjian action and then the week-card action through
 * IBasicFunctionCore.setAction. The tests take each ActionInfo back from HostRecorder, build its
 * view, and drive it with clicks, login state and bus events. setUp answers a channel with top sid
 * 100 and sub sid 200 in the In_Channel state before init, and those numbers reappear in recorded
 * calls. The helpers turn recorded calls into plain lists, and tearDown disposes the module and
 * logs back out.
 */
package com.yy.live.module.weekstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.entlive.events.IWeekStarClient_onMobStarActRsp_EventArgs;
import com.yy.live.basic.module.management.ELModuleContext;
import com.yy.live.module.weekstar.message.WeekStarChuanYunJianMessage;
import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IWebViewClient_applyTreasureDiaglog_EventArgs;
import com.yy.mobile.plugin.main.events.IWebViewClient_showPublicChatMessage_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.PluginBus;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yy.mobile.ui.basicfunction.ActionInfo;
import com.yy.mobile.ui.basicfunction.uicore.IBasicFunctionCore;
import com.yy.mobile.ui.truelove.TreasureNewMainEntrance;
import com.yy.mobile.ui.weekstar.core.IWeekStarCore;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.basechannel.IChannelLinkCore;
import com.yymobile.core.channel.ChannelInfo;
import com.yymobile.core.channel.ChannelMessage;
import com.yymobile.core.channel.ChannelState;
import com.yymobile.core.noble.EntIdentity;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.weekstartcard.WeekStarCardEventArgs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeekStarModuleTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    /**
     * The fragment given to the module's context; dialogs the module opens add fragments to its
     * child manager, which is where the true-love test looks.
     */
    private Fragment component;
    private WeekStarModule module;

    @Before
    public void setUp() {
        HostRecorder.reset();
        ChannelInfo channel = new ChannelInfo();
        channel.topSid = 100;
        channel.subSid = 200;
        // Both answers must exist before init so the module sees a joined channel from the start.
        HostRecorder.answer(IChannelLinkCore.class, "getCurrentChannelInfo", channel);
        HostRecorder.answer(IChannelLinkCore.class, "getChannelState", ChannelState.In_Channel);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        component = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(component, "live").commitNow();
        module = new WeekStarModule();
        module.init(new ELModuleContext(component, null), "live");
    }

    @After
    public void tearDown() {
        module.onDispose();
        controller.destroy();
        // Sets the login uid back to 0, so the uid 7 from logIn does not carry over to the next
        // test.
        LoginUtil.logIn(0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the uid that shows up as 7 in recorded calls, and makes LoginApi.isLogined answer true.
     */
    private void logIn() {
        LoginUtil.logIn(7);
        HostRecorder.answer(LoginApi.class, "isLogined", true);
    }

    /**
     * The ActionInfo of the index-th setAction call; registration order makes 0 chuanyunjian and 1
     * the week card.
     */
    private ActionInfo action(int index) {
        return (ActionInfo) HostRecorder.calls(IBasicFunctionCore.class, "setAction").get(index)[0];
    }

    /**
     * Flattens each recorded call: a one-argument call becomes that argument, and others become a
     * list, e.g. queryPMobStartActReq(7, 9, 100, 200) gives [7, 9, 100, 200].
     */
    private List<Object> args(Class<?> type, String method) {
        List<Object> args = new ArrayList<>();
        for (Object[] call : HostRecorder.calls(type, method)) {
            args.add(call.length == 1 ? call[0] : Arrays.asList(call));
        }
        return args;
    }

    @Test
    public void chuanYunJianAsksForLoginAnAnchorThenStartsTheActivity() {
        ActionInfo chuanYunJian = action(0);
        // Chuanyunjian sits at position 1, index 4.
        assertEquals(Arrays.asList(1, 4, "chuanyunjian"), Arrays.asList(chuanYunJian.position, chuanYunJian.index, chuanYunJian.actionTag));
        View entry = chuanYunJian.mActionViewCallBack.onSetView();
        // While logged out, a click only asks the host to show the login dialog for this activity.
        entry.performClick();
        assertEquals(Arrays.<Object>asList(activity), args(BaseFragmentApi.class, "showLoginDialog"));

        logIn();
        // Once logged in with no top mic id answered yet, the click shows the not-on-mic toast and
        // sends no activity request.
        entry.performClick();
        assertEquals("主播当前不在麦，请在主播上麦后开启", ShadowToast.getTextOfLatestToast());
        assertTrue(HostRecorder.calls(IWeekStarCore.class, "queryPMobStartActReq").isEmpty());

        HostRecorder.answer(IChannelLinkCore.class, "getCurrentTopMicId", 9L);
        // The request comes from the slide-action event after the top mic id is answered, not from
        // another click.
        RxBus.getDefault().post(new WeekStartCXJSlideActionEvent());
        idle();
        // Arguments are uid 7, top mic 9, then the channel's 100 and 200 from setUp.
        assertEquals(Arrays.<Object>asList(Arrays.asList(7L, 9L, 100L, 200L)), args(IWeekStarCore.class, "queryPMobStartActReq"));
        assertEquals(Arrays.<Object>asList(Arrays.asList(7L, "51001", "0061")), args(IHiidoStatisticCore.class, "sendEventStatistic"));
        // Counts every hideSlideFunctionsComponent call since setUp, which is two by this point.
        assertEquals(2, HostRecorder.calls(IBasicFunctionCore.class, "hideSlideFunctionsComponent").size());

        // A response code of 1 gives the already-started toast, and a code of 2 gives the failure
        // toast.
        PluginBus.INSTANCE.get().post(new IWeekStarClient_onMobStarActRsp_EventArgs(1));
        idle();
        assertEquals("您已经开启了穿云箭活动，请勿重复开启！", ShadowToast.getTextOfLatestToast());
        PluginBus.INSTANCE.get().post(new IWeekStarClient_onMobStarActRsp_EventArgs(2));
        idle();
        assertEquals("开启穿云箭活动失败，请重试！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWeekCardEntryShowsItsRedDotsAndOpensTheCardPage() {
        ActionInfo card = action(1);
        // The week card sits at position 1, index 8.
        assertEquals(Arrays.asList(1, 8, "week_card_entry"), Arrays.asList(card.position, card.index, card.actionTag));
        View entry = card.mActionViewCallBack.onSetView();
        // A count of 1 shows the entry's red point and adds the WEEKSTARCARD_REDDOT slide-menu
        // dot; a count of 0 hides the point and removes that dot.
        RxBus.getDefault().post(new WeekStarCardEventArgs(1));
        idle();
        assertEquals(View.VISIBLE, entry.findViewById(R.id.red_point).getVisibility());
        assertEquals(Arrays.<Object>asList("WEEKSTARCARD_REDDOT"), args(IBasicFunctionCore.class, "addSlideMenuRedDot"));
        RxBus.getDefault().post(new WeekStarCardEventArgs(0));
        idle();
        assertEquals(View.GONE, entry.findViewById(R.id.red_point).getVisibility());
        assertEquals(Arrays.<Object>asList("WEEKSTARCARD_REDDOT"), args(IBasicFunctionCore.class, "removeSlideMenuRedDot"));

        logIn();
        entry.performClick();
        // Opens the week-card page in a JS-capable web view, with this activity as the first
        // argument.
        assertEquals(Arrays.<Object>asList(Arrays.asList(activity, "https://web.yy.com/weekCard/index.html")),
                args(NavigationUtilApi.class, "toJSSupportedWebView"));

        module.onDispose();
        // Disposing removes both actions by tag, in the order they were registered.
        assertEquals(Arrays.<Object>asList("chuanyunjian", "week_card_entry"), args(IBasicFunctionCore.class, "removeActionByTag"));
    }

    @Test
    public void aWebPageOffersTheTrueLoveGroupAndPutsANoticeInThePublicChat() {
        // The URL the treasure entrance must end up with.
        HostRecorder.answer(EntIdentity.class, "appendTreasureUrlParams", "https://web.yy.com/truelove");
        RxBus.getDefault().post(new IWebViewClient_applyTreasureDiaglog_EventArgs());
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("加入主播珍爱团后才可以参与本活动，是否现在开通？",
                ((TextView) dialog.findViewById(R.id.message_content_apply_common)).getText().toString());
        TextView ok = dialog.findViewById(R.id.btn_ok_apply_common);
        assertEquals("开通", ok.getText().toString());
        // Confirming the dialog adds a TreasureNewMainEntrance under "truelove_tag" to the
        // component's child fragments, with the answered URL as its "url" argument.
        ok.performClick();
        idle();
        TreasureNewMainEntrance entrance = (TreasureNewMainEntrance) component.getChildFragmentManager().findFragmentByTag("truelove_tag");
        assertEquals("https://web.yy.com/truelove", entrance.getArguments().getString("url"));

        // Uid 5, the name and the text become one notice message passed to appendChannelMsg.
        RxBus.getDefault().post(new IWebViewClient_showPublicChatMessage_EventArgs(5, "Bob", " opened"));
        idle();
        WeekStarChuanYunJianMessage message = (WeekStarChuanYunJianMessage) HostRecorder.calls(IChannelLinkCore.class, "appendChannelMsg").get(0)[0];
        assertEquals(ChannelMessage.ChannelMsgType.NOTICE_MESSAGE_TYPE, message.channelMessageType);
        assertEquals(5L, message.uid);
        // The name and the text are joined with nothing in between, giving "Bob opened".
        assertEquals("Bob opened", message.spannable.toString());
        ForegroundColorSpan[] spans = message.spannable.getSpans(0, message.spannable.length(), ForegroundColorSpan.class);
        // Only the first ForegroundColorSpan is checked, and it uses #6DEAFF.
        assertEquals(Color.parseColor("#6DEAFF"), spans[0].getForegroundColor());
    }
}

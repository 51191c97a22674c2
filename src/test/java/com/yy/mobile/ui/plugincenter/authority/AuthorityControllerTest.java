/*
 * Robolectric tests that drive the authority dialog only through RxBus events and view clicks,
 * then check its views, its toasts and the host calls that HostRecorder lists. setUp logs in as
 * uid 11 and subscribes to three event types the dialog posts, so tests can assert their order in
 * posted. It then shows the dialog on a bare FragmentActivity and drains the main looper, which
 * makes the first list request. Each test posts result events and checks the reload path, how
 * users are merged, how the tabs and cancel button track each other, and how back closes the
 * dialog. The static flags isClose and isShow outlive a test, so setUp resets isClose.
 */
package com.yy.mobile.ui.plugincenter.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yy.mobile.RxBus;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_getOwUserSuccess_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_goToAddUserTab_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onCancelClick_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onGetOwUserError_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onOwRightChange_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onSetOwUsersError_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_onSetOwUsers_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_refreshUI_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_setCancelViewState_EventArgs;
import com.yy.mobile.plugin.main.events.IPluginCenterClient_setViewPagerIndex_EventArgs;
import com.yy.mobile.plugin.main.events.IUserClient_onRequestBasicUserInfo_EventArgs;
import com.yy.mobile.plugin.pluginunionlive.R;
import com.yymobile.core.HostRecorder;
import com.yymobile.core.plugincenter.AuthorityUtil;
import com.yymobile.core.plugincenter.IPluginCenterCore;
import com.yymobile.core.plugincenter.PluginInfo;
import com.yymobile.core.statistic.IHiidoStatisticCore;
import com.yymobile.core.user.Gender;
import com.yymobile.core.user.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AuthorityControllerTest {

    /**
     * Receives only refreshUI, onCancelClick and goToAddUserTab events, in arrival order; tests
     * read it by index, so an extra event of these types would shift the positions they assert.
     */
    private final List<Object> posted = new ArrayList<>();
    /**
     * Kept so tearDown can drop the RxBus subscriptions; otherwise a later test's events would
     * still reach an earlier instance's list.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private ActivityController<FragmentActivity> controller;
    private AuthorityController authority;

    @Before
    public void setUp() {
        // Clears recorded calls and answers, so counts such as requests() start from zero in every
        // test.
        HostRecorder.reset();
        // Uid 11 is the value the tab-switch statistic is expected to carry as its first argument.
        LoginUtil.logIn(11);
        // isClose is static and the last test sets it false before each back click, so it is reset
        // here so that no earlier value leaks into this test.
        AuthorityController.isClose = true;
        for (Class<?> type : Arrays.asList(IPluginCenterClient_refreshUI_EventArgs.class,
                IPluginCenterClient_onCancelClick_EventArgs.class, IPluginCenterClient_goToAddUserTab_EventArgs.class)) {
            // Every event of the listed types is added to posted as it is delivered.
            subscriptions.add(RxBus.getDefault().register(type, true, true).subscribe(posted::add));
        }
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        authority = new AuthorityController();
        // The dialog is shown under TAG because the closing check later looks the fragment up by
        // that same tag.
        authority.show(controller.get().getSupportFragmentManager(), AuthorityController.TAG);
        // Draining the looper attaches the fragment and inflates its view; the first test relies
        // on this producing exactly one list request.
        idle();
    }

    @After
    public void tearDown() {
        subscriptions.clear();
        controller.destroy();
        // Logging out stops uid 11 from reaching tests in other classes.
        LoginUtil.logIn(0);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T find(int id) {
        // The return type is inferred at the call site, so asking for the wrong view type fails
        // there with a ClassCastException.
        return authority.getView().findViewById(id);
    }

    private int requests() {
        // Counts the list requests HostRecorder listed for AuthorityUtil; the show in setUp
        // accounts for the first one.
        return HostRecorder.calls(AuthorityUtil.class, "requestGetOwUserList").size();
    }

    private void loaded() {
        // idle is needed because the success handling updates the views through the main looper.
        RxBus.getDefault().post(new IPluginCenterClient_getOwUserSuccess_EventArgs());
        idle();
    }

    @Test
    public void loadingShowsTheTabsOrAReloadButton() {
        assertEquals(1, requests());
        loaded();
        ViewGroup tabs = find(R.id.top_tabs_authority);
        assertEquals("可添加用户", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("已有权限用户", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(View.INVISIBLE, find(R.id.layout_loading).getVisibility());

        // The failure path is asserted without idle, so the reload view and the toast change right
        // away on the error event.
        RxBus.getDefault().post(new IPluginCenterClient_onGetOwUserError_EventArgs(null));
        assertEquals(View.VISIBLE, find(R.id.need_reload).getVisibility());
        assertEquals("获取权限列表失败", ShadowToast.getTextOfLatestToast());
        // Clicking the error text retries: the count goes from 1 to 2, the reload view hides and
        // the loading view shows again.
        find(R.id.error_text).performClick();
        assertEquals(2, requests());
        assertEquals(View.INVISIBLE, find(R.id.need_reload).getVisibility());
        assertEquals(View.VISIBLE, find(R.id.layout_loading).getVisibility());
    }

    @Test
    public void resultsRequestAgainToastFailuresAndFillUserInfo() {
        // A set result whose first value is 0 and a rights change each start a new list request,
        // so the count goes 1 → 2 → 3.
        RxBus.getDefault().post(new IPluginCenterClient_onSetOwUsers_EventArgs(0, "ok", 7, 1, 2));
        RxBus.getDefault().post(new IPluginCenterClient_onOwRightChange_EventArgs(7, 1, 2, 1));
        assertEquals(3, requests());
        // A non-zero first value only shows a toast, and the error event after it does the same;
        // neither makes a request, so the count stays at 3.
        RxBus.getDefault().post(new IPluginCenterClient_onSetOwUsers_EventArgs(1, "no", 7, 1, 2));
        assertEquals("变更权限失败", ShadowToast.getTextOfLatestToast());
        RxBus.getDefault().post(new IPluginCenterClient_onSetOwUsersError_EventArgs(null));
        assertEquals("添加权限失败", ShadowToast.getTextOfLatestToast());
        assertEquals(3, requests());

        // ann has an empty nick, so the nick, gender and icons all come from the user info; known
        // keeps its nick "Old", yet its sex is still rewritten.
        PluginInfo.AuthorityInfo ann = new PluginInfo.AuthorityInfo();
        ann.nick = "";
        ann.sex = -1;
        PluginInfo.AuthorityInfo known = new PluginInfo.AuthorityInfo();
        known.nick = "Old";
        known.sex = -1;
        Map<Long, PluginInfo.AuthorityInfo> users = new HashMap<>();
        users.put(7L, ann);
        users.put(8L, known);
        // The core's uid map lets the user-info event find the AuthorityInfo objects for uids 7
        // and 8 and change them in place.
        HostRecorder.answer(IPluginCenterCore.class, "getUserInfos", users);
        UserInfo annInfo = new UserInfo();
        annInfo.nickName = "Ann";
        annInfo.gender = Gender.Female;
        annInfo.iconIndex = 3;
        annInfo.iconUrl = "http://i/a.png";
        annInfo.iconUrl_100_100 = "http://i/a100.png";
        UserInfo newInfo = new UserInfo();
        newInfo.nickName = "New";
        // Uids and infos pair by position: 7 gets annInfo (Female gives sex 2) and 8 gets newInfo,
        // whose unset gender gives sex 1.
        RxBus.getDefault().post(new IUserClient_onRequestBasicUserInfo_EventArgs(Arrays.asList(7L, 8L),
                Arrays.asList(annInfo, newInfo), false, null, null));
        idle();
        assertEquals("Ann", ann.nick);
        assertEquals(2, ann.sex);
        assertEquals(3, ann.iconIndex);
        assertEquals("http://i/a.png", ann.iconUrl);
        assertEquals("http://i/a100.png", ann.iconUrl100x100);
        assertEquals("Old", known.nick);
        assertEquals(1, known.sex);
        // Index 0 holds because nothing else reached posted earlier in this test; merging the user
        // infos posts refreshUI.
        assertTrue(posted.get(0) instanceof IPluginCenterClient_refreshUI_EventArgs);
    }

    @Test
    public void tabsCancelAndBackControlThePopup() {
        loaded();
        ViewPager pager = find(R.id.authority_pager);
        ViewGroup tabs = find(R.id.top_tabs_authority);
        // Selecting page 1 also selects the second tab and sends one statistic whose arguments are
        // uid 11 and two codes.
        RxBus.getDefault().post(new IPluginCenterClient_setViewPagerIndex_EventArgs(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertEquals(Arrays.asList(11L, "51710", "0014"),
                Arrays.asList(HostRecorder.calls(IHiidoStatisticCore.class, "sendEventStatistic").get(0)));

        View cancel = find(R.id.authority_cancel);
        // The cancel view follows the page: page 0 hides it and going back to page 1 shows it
        // again; clicking it hides it and posts onCancelClick.
        RxBus.getDefault().post(new IPluginCenterClient_setCancelViewState_EventArgs(View.VISIBLE));
        assertEquals(View.VISIBLE, cancel.getVisibility());
        RxBus.getDefault().post(new IPluginCenterClient_setViewPagerIndex_EventArgs(0));
        assertEquals(View.INVISIBLE, cancel.getVisibility());
        RxBus.getDefault().post(new IPluginCenterClient_setViewPagerIndex_EventArgs(1));
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        assertEquals(View.INVISIBLE, cancel.getVisibility());
        assertTrue(posted.get(0) instanceof IPluginCenterClient_onCancelClick_EventArgs);

        RxBus.getDefault().post(new IPluginCenterClient_setViewPagerIndex_EventArgs(0));
        // On page 0 a back click only posts goToAddUserTab and sets isClose; clearData is not
        // called and the dialog stays open.
        AuthorityController.isClose = false;
        find(R.id.img_back).performClick();
        assertTrue(posted.get(1) instanceof IPluginCenterClient_goToAddUserTab_EventArgs);
        assertTrue(AuthorityController.isClose);
        assertTrue(HostRecorder.calls(IPluginCenterCore.class, "clearData").isEmpty());

        RxBus.getDefault().post(new IPluginCenterClient_setViewPagerIndex_EventArgs(1));
        // On page 1 a back click closes the dialog. clearData runs once, isShow is cleared and,
        // after idle, the fragment is gone. No new event is captured, so posted still holds two.
        AuthorityController.isClose = false;
        AuthorityController.isShow = true;
        find(R.id.img_back).performClick();
        idle();
        assertEquals(2, posted.size());
        assertEquals(1, HostRecorder.calls(IPluginCenterCore.class, "clearData").size());
        assertFalse(AuthorityController.isShow);
        assertTrue(AuthorityController.isClose);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(AuthorityController.TAG));
    }
}
